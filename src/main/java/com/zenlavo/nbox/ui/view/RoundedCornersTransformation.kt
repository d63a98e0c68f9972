/*
 * Produces the rounded picture in Glide's transform step. The picture is first centre-cropped to
 * the requested size, then painted through a BitmapShader into a pooled ARGB_8888 bitmap as a
 * rounded rectangle, and the unrounded corners are squared afterwards. The radius is converted to
 * pixels once, at construction. Glide compares and caches transformations by equals, hashCode and
 * the disk cache key, and all three come from one string of the class ID, the pixel radius and the
 * four corner flags. Two instances with the same settings therefore share cached results.
 */
package com.zenlavo.nbox.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * A Glide transformation that centre-crops the picture and rounds the corners chosen with
 * setCorners (all four by default) with a radius given in dp.
 */
class RoundedCornersTransformation(context: Context, radius: Float) : BitmapTransformation() {

    /**
     * Pixels at this screen's density, e.g. 8dp at density 3 gives 24px.
     */
    private val radiusPx = radius * context.resources.displayMetrics.density
    private var leftTop = true
    private var rightTop = true
    private var leftBottom = true
    private var rightBottom = true

    fun setCorners(leftTop: Boolean, rightTop: Boolean, leftBottom: Boolean, rightBottom: Boolean) {
        this.leftTop = leftTop
        this.rightTop = rightTop
        this.leftBottom = leftBottom
        this.rightBottom = rightBottom
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        val width = source.width.toFloat()
        val height = source.height.toFloat()
        val result = pool.get(source.width, source.height, Bitmap.Config.ARGB_8888)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The result has the cropped picture's size, so the shader maps the picture's pixels one
        // to one onto the canvas.
        paint.shader = BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val canvas = Canvas(result)
        canvas.drawRoundRect(RectF(0f, 0f, width, height), radiusPx, radiusPx, paint)
        // The corners left square are painted over with plain quarters of the picture.
        if (!leftTop) canvas.drawRect(0f, 0f, radiusPx, radiusPx, paint)
        if (!rightTop) canvas.drawRect(width - radiusPx, 0f, width, radiusPx, paint)
        if (!leftBottom) canvas.drawRect(0f, height - radiusPx, radiusPx, height, paint)
        if (!rightBottom) canvas.drawRect(width - radiusPx, height - radiusPx, width, height, paint)
        return result
    }

    /**
     * A call to setCorners changes this string too, so the new corner choice gets its own cache
     * entries.
     */
    private fun key(): String = "$ID:$radiusPx:$leftTop:$rightTop:$leftBottom:$rightBottom"

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // CHARSET is the UTF-8 charset from Glide's Key interface.
        messageDigest.update(key().toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean = other is RoundedCornersTransformation && other.key() == key()

    override fun hashCode(): Int = key().hashCode()

    companion object {
        private const val ID = "com.zenlavo.nbox.ui.view.RoundedCornersTransformation"
    }
}

/*
 * Draws a moving gradient stroke around a hexagon outline fitted to the view. onSizeChanged builds
 * the hexagon path from the new size and starts a Timer. Every 10 ms the timer task advances a
 * start and a stop length along the path, copies that stretch into mDstPath and requests a redraw,
 * which onDraw strokes with the shared paint. The timer is cancelled on detach and restarted on
 * attach once a path exists.
 */
package com.zenlavo.nbox.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.ImageView
import java.util.Timer
import java.util.TimerTask
import kotlin.math.sqrt

class SearchDevicePathView(context: Context?, attrs: AttributeSet?) : ImageView(context, attrs) {
    // view的宽和高
    var mWidth = 0
    var mHeight = 0

    var mDstPath // 当前绘制的片段path
            : Path? = null
    var mPath // 六边形的path
            : Path? = null
    private var mStartPosition = 0f
    /**
     * Along with mStartPosition this bounds the drawn stretch. The 350 set in init is replaced by
     * the edge length once onSizeChanged runs.
     */
    private var mStopPosition = 0f // distance
    var mPaint: Paint?
    private var mTimer: Timer? = null
    private var mDistance = 0.0


    var mOutPathWidth: Int = 2 // Path宽
    var mOutPath: Path? = Path()
    var mPathMeasure: PathMeasure? = null

    init {
        // 设置画笔的基本属性
        mPaint = Paint()
        mPaint!!.setStrokeWidth(2f) //划线宽度

        mPaint!!.setStyle(Paint.Style.STROKE) // 是否填充

        // 线性渐变
        val mShader =
            LinearGradient(0f, 0f, 200f, 0f, Color.GREEN, Color.TRANSPARENT, Shader.TileMode.REPEAT)
        mPaint!!.setStrokeWidth(5f)
        mPaint!!.setShader(mShader)

        // distance
        mStopPosition = 350f
    }


    // 宽和高发生改变时重建路径并启动动画
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mWidth = w
        mHeight = h

        // For a 200x400 view the points are top (100,0), upper and lower left (1,100) and (1,300),
        // upper and lower right (200,100) and (200,300), and bottom (100,400).
        val point1 = PointF(mWidth / 2f, 0f)
        val point2 = PointF(1f, mHeight / 4f)
        val point3 = PointF(1f, mHeight / 4 * 3f)
        val point4 = PointF(mWidth.toFloat(), mHeight / 4f)
        val point5 = PointF(mWidth.toFloat(), mHeight / 4 * 3f)
        val point6 = PointF(mWidth / 2f, mHeight.toFloat())

        // This uses integer division, so for 200x400 it is sqrt(100*100 + 100*100) ≈ 141.4, the
        // slanted edge length. It is the starting stop position, and 6 * distance is the wrap
        // point, treating the outline as six such edges.
        val distance = sqrt((mWidth / 2 * (mWidth / 2) + mHeight / 4 * (mHeight / 4)).toDouble())

        mStopPosition = distance.toFloat()

        // 外部六边形
        mPath = Path()

        mPath!!.moveTo(point1.x, point1.y) // 使用path进行绘制路径
        mPath!!.lineTo(point4.x, point4.y)
        mPath!!.lineTo(point5.x, point5.y)
        mPath!!.lineTo(point6.x, point6.y)
        mPath!!.lineTo(point3.x, point3.y)
        mPath!!.lineTo(point2.x, point2.y)
        mPath!!.lineTo(point1.x, point1.y)
        // The path passes point1 and runs on to point4 again, repeating the first edge before it
        // is closed.
        mPath!!.lineTo(point4.x, point4.y)
        mPath!!.close() // 使这些点构成封闭的路径


        // 当前绘制的片段
        mDstPath = Path()

        startAnimation(distance)
    }

    private fun startAnimation(distance: Double) {
        // Cancelling the old timer stops a second size change from leaving two timers advancing
        // the positions.
        mTimer?.cancel()
        mDistance = distance
        mTimer = Timer()
        var timerTask: TimerTask = object : TimerTask() {
            override fun run() {
                // Each position wraps to 0 once it passes 6 * distance, with start and stop
                // checked separately.
                if (mStartPosition > distance * 6) {
                    mStartPosition = 0f
                }
                mStartPosition++

                if (mStopPosition > distance * 6) {
                    mStopPosition = 0f
                }
                mStopPosition++

                mPathMeasure =
                    PathMeasure(mPath!!, true) // 第二个参数是path是否闭合。第二个参数对我们测量的结果很重要。
                // Get the segment of the path according to the incoming length
                mDstPath = Path()
                // Passing true begins the extracted segment with a moveTo, so it is not joined to
                // anything earlier.
                mPathMeasure!!.getSegment(mStartPosition, mStopPosition, mDstPath, true)

                // postInvalidate is used because this runs on the Timer thread, not the UI thread.
                postInvalidate()
            }
        }
        mTimer!!.schedule(timerTask, 0, 10)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The animation restarts only after onSizeChanged has built the path and no timer is
        // running, which is the case after a detach.
        if (mPath != null && mTimer == null) {
            startAnimation(mDistance)
        }
    }

    override fun onDetachedFromWindow() {
        mTimer?.cancel()
        mTimer = null
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // 绘制当前片段
        canvas!!.drawPath(mDstPath!!, mPaint!!)
    }
}

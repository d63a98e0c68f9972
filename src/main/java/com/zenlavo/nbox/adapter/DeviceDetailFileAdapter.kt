/*
 * Binds DeviceDetailFileBean items into list rows in two modes. A row whose item reports
 * isFirstItem, or which sits at position 0, shows a live box snapshot with a REC/LIVE state and an
 * elapsed-time clock. Every other row shows a recorded file with its name, creation time, size,
 * thumbnail and an upload state taken from getCheckState. Taps on a row's two-sided toggle go to
 * the onCheckClickListener with the side and the row position. The row whose position equals the
 * shared DeviceDetailActivity.mBeforeControlPosition is drawn highlighted.
 */
package com.zenlavo.nbox.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.DeviceDetailFileBean
import com.zenlavo.nbox.ui.activity.DeviceDetailActivity
import com.zenlavo.nbox.ui.view.CircularProgressView
import com.zenlavo.nbox.ui.view.MyClickButton
import com.zenlavo.nbox.util.File2Util

class DeviceDetailFileAdapter(
    var layout: Int,
    var list: List<DeviceDetailFileBean>,
    var listener: onCheckClickListener,
    var controlPosition: Int
) : BaseQuickAdapter<DeviceDetailFileBean, BaseViewHolder>(layout, list) {
    override fun convert(helper: BaseViewHolder?, item: DeviceDetailFileBean) {

        // Every row is given one background or the other, because recycled views would otherwise
        // keep the highlight from an earlier bind.
        if (helper != null && helper.position == DeviceDetailActivity.mBeforeControlPosition) {
            helper.getView<View>(R.id.device_file_item_layout)
                .setBackgroundResource(R.drawable.device_detail_video_touch_bg)
        } else if (helper != null) {
            helper.getView<View>(R.id.device_file_item_layout)
                ?.setBackgroundResource(R.drawable.device_detail_video_untouch_bg)
        }
        // The file branch runs only when the item is not marked first and the row is not at
        // position 0; either condition sends the row to the live-snapshot branch.
        if (!item.isFirstItem() && helper?.position != 0) {
            helper?.getView<TextView>(R.id.adapter_device_rec_live_time_tx)?.visibility =
                View.GONE
            helper?.getView<TextView>(R.id.adapter_device_detail_state_tx)?.visibility = View.GONE
            helper?.getView<View>(R.id.adapter_device_file_time_layout)?.visibility = View.VISIBLE
            val checkBt = helper?.getView<MyClickButton>(R.id.adapter_device_detail_check_bt)
            val uploadTv = helper?.getView<ImageView>(R.id.adapter_device_detail_upload_tag)
            val progressView =
                helper?.getView<CircularProgressView>(R.id.adapter_device_detail_progress_view)
            // The position is read when the click happens, not when the row is bound, so the
            // listener gets the row's current position.
            checkBt?.setOnMbClickListener(object : MyClickButton.OnMClickListener {
                override fun onClick(isLeft: Boolean) {
                    listener.onCheck(isLeft, helper?.position!!)
                }

            })
            // Registers the layout as a child-click target, so the adapter's item-child click
            // listener receives taps on it.
            helper?.addOnClickListener(R.id.adapter_video_live_check_ly)
            // Check-state mapping: -1 means not uploaded (upload icon, no toggle); 0 means
            // uploaded with the toggle on the left; 1 means uploaded with the toggle on the right;
            // -2 shows the progress ring. The toggle is moved only when it is not already on the
            // required side.
            if (item.getCheckState() == -1) {
                uploadTv?.visibility = View.VISIBLE
                uploadTv?.setImageResource(R.mipmap.upload_bt)
                progressView?.visibility = View.GONE
                checkBt?.visibility = View.GONE
            } else if (item.getCheckState() == 0) {
                uploadTv?.visibility = View.VISIBLE
                uploadTv?.setImageResource(R.mipmap.uploaded_bt)
                progressView?.visibility = View.GONE
                checkBt?.visibility = View.VISIBLE
                if (checkBt?.isOpen()!!) {
                    checkBt?.goLeft()
                }

            } else if (item.getCheckState() == 1) {
                uploadTv?.visibility = View.VISIBLE
                uploadTv?.setImageResource(R.mipmap.uploaded_bt)
                progressView?.visibility = View.GONE
                checkBt?.visibility = View.VISIBLE
                if (!checkBt?.isOpen()!!) {
                    checkBt?.goRight()
                }
            } else if (item.getCheckState() == -2) {
                // uploading: show the progress ring instead of the buttons
                uploadTv?.visibility = View.GONE
                checkBt?.visibility = View.GONE
                progressView?.visibility = View.VISIBLE
                // In the uploading state the progress ring is driven from the item's time field.
                progressView?.setProgress(item.getTime()!!, 0)
            }
            helper?.setText(R.id.adapter_video_name, item.getFileBean()?.getName())
            helper?.setText(R.id.adapter_video_create_time, item.getFileBean()?.getCreate_time())
            helper?.setText(
                R.id.adapter_video_file_size,
                File2Util.onFormatFileSize(item.getFileBean()?.getSize_bytes()!!)
            )
            Glide.with(mContext)
                .load("${item.getVideoPath()}/thumbnail/${item.getFileBean()?.getThumbnail_name()}.jpg")
                .into(helper?.getView<ImageView>(R.id.adapter_video_img)!!)
        } else {
            // first item: live snapshot of the box with its recording/streaming state
            val iv = helper?.getView<ImageView>(R.id.adapter_video_img)
            // The image already shown becomes the placeholder, so the previous snapshot stays on
            // screen while the new one loads instead of going blank.
            val drawable = iv!!.drawable
            // The current-time query parameter makes each URL distinct, so Glide fetches a fresh
            // snapshot on each bind instead of reusing a cached one.
            Glide.with(mContext)
                .load("http://${item.getIp()}/tmp/sbox-snapshot/sbox-quarter.jpg?v=${System.currentTimeMillis()}")
                .apply(RequestOptions.bitmapTransform(RoundedCorners(15)).placeholder(drawable))
                .into(iv)
            Log.d("---", "convert: ${helper?.position}--$item")
            val checkBt = helper?.getView<MyClickButton>(R.id.adapter_device_detail_check_bt)
            checkBt?.visibility = View.GONE
            val progressView =
                helper?.getView<CircularProgressView>(R.id.adapter_device_detail_progress_view)
            // The clock font is loaded from the app assets on every bind of this row.
            val typeface = Typeface.createFromAsset(mContext.assets, "fonts/time.ttf")
            helper?.getView<View>(R.id.adapter_device_detail_check_bt)?.visibility = View.GONE
            val stateTv = helper?.getView<TextView>(R.id.adapter_device_detail_state_tx)
            stateTv?.visibility = View.VISIBLE
            helper?.getView<View>(R.id.adapter_device_detail_upload_tag)?.visibility = View.GONE
            val recLiveTiem = helper?.getView<TextView>(R.id.adapter_device_rec_live_time_tx)
            helper?.getView<View>(R.id.adapter_device_file_time_layout)?.visibility = View.INVISIBLE
            recLiveTiem?.visibility = View.VISIBLE
            recLiveTiem?.typeface = typeface
            // Rec state 0 gives a red REC, 1 gives a green LIVE, and any other value gives a grey
            // REC with the clock at 00:00:00.
            if (item.getRecState() == 0) {
                stateTv?.setTextColor(Color.parseColor("#CC3431"))
                stateTv?.text = "REC"
                helper?.setText(R.id.adapter_video_name, "拍摄监看")
                //获取秒数
                val secTotal = item.getTime()!! / 1000
                val sec = secTotal % 60
                val min = (secTotal / 60) % 60
                val hour = secTotal / (60 * 60)
                var hourStr = hour.toString()
                var minStr = min.toString()
                var secStr = sec.toString()
                hourStr = if (hourStr?.length == 1) "0$hour" else "$hour"
                minStr = if (minStr?.length == 1) "$hourStr:0$min" else "$hourStr:$min"
                secStr = if (secStr?.length == 1) "$minStr:0$sec" else "$minStr:$sec"
                recLiveTiem?.setTextColor(Color.parseColor("#CC3431"))
                recLiveTiem?.text = secStr
            } else if (item.getRecState() == 1) {
                stateTv?.setTextColor(Color.parseColor("#10CE4D"))
                stateTv?.text = "LIVE"
                helper?.setText(R.id.adapter_video_name, "拍摄直播")
                //获取秒数
                val secTotal = item.getTime()!! / 1000
                val sec = secTotal % 60
                val min = (secTotal / 60) % 60
                val hour = secTotal / (60 * 60)
                var hourStr = hour.toString()
                var minStr = min.toString()
                var secStr = sec.toString()
                hourStr = if (hourStr?.length == 1) "0$hour" else "$hour"
                minStr = if (minStr?.length == 1) "$hourStr:0$min" else "$hourStr:$min"
                secStr = if (secStr?.length == 1) "$minStr:0$sec" else "$minStr:$sec"
                recLiveTiem?.setTextColor(Color.parseColor("#10CE4D"))
                recLiveTiem?.text = secStr
            } else {
                stateTv?.setTextColor(Color.parseColor("#cccccc"))
                stateTv?.text = "REC"
                helper?.setText(R.id.adapter_video_name, "拍摄录制")
                recLiveTiem?.setTextColor(Color.parseColor("#cccccc"))
                recLiveTiem?.text = "00:00:00"
            }
            progressView?.visibility = View.GONE
        }


    }

    /**
     * Implemented by the screen that owns the list. isLeft tells which side of the toggle was
     * tapped.
     */
    interface onCheckClickListener {
        fun onCheck(isLeft: Boolean, position: Int)
    }


}

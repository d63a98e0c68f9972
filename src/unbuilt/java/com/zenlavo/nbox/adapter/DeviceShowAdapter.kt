/*
 * Binds each DeviceLocalBean to one device row in a BaseQuickAdapter list. convert fills in the
 * name, a snapshot fetched over HTTP from the box's Wi-Fi IP, an upload speed, recording and live
 * timers, and the menu that fits the connection state. Upload speed comes from the last sent byte
 * count, which is stored per device IP in SharedPreHelper, so each bind of a row computes a
 * difference from the bind before it. Clickable children are registered on the holder for the host
 * to handle. Each bind then reports the delete button's state and the row position through
 * OnDeleteOpenListener.
 */
package com.zenlavo.nbox.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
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
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.entity.DeviceLocalBean
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.File2Util
import com.zenlavo.nbox.util.SharedPreHelper
import com.zenlavo.nbox.util.Utils

/**
 * listener receives one deleteBtState call per bound row and is the only callback this adapter
 * invokes directly.
 */
class DeviceShowAdapter(
        layout: Int,
        list: MutableList<DeviceLocalBean>,
        var listener : OnDeleteOpenListener
) : BaseQuickAdapter<DeviceLocalBean, BaseViewHolder>(layout, list) {

    var count : Int  = 0

    /**
     * Runs on every bind or rebind of a row. helper is nullable, so every view lookup is nullable
     * too and is written through safe calls.
     */
    override fun convert(helper: BaseViewHolder?, item: DeviceLocalBean) {

        // Both typefaces are created from assets again on every bind, not cached on the adapter.
        val typeTime = Typeface.createFromAsset(mContext.assets,"fonts/time.ttf")
        val typeNum = Typeface.createFromAsset(mContext.assets,"fonts/number.ttf")

        val recTimeView : TextView? = helper?.getView(R.id.device_rec_time_tx)
        val liveTimeView : TextView? = helper?.getView(R.id.device_live_time_tx)
        val speedView : TextView? = helper?.getView(R.id.device_upload_speed)

        val deviceShowImgView : ImageView? = helper?.getView(R.id.device_show_img)
        val recTitleView : TextView? = helper?.getView(R.id.device_rec_title_tx)
        val liveTitleView : TextView? = helper?.getView(R.id.device_live_title_tx)
        val uploadTitleView : TextView? = helper?.getView(R.id.device_upload_title_tx)

        val bleMenuLayout : View? = helper?.getView(R.id.device_ble_menu_layout)
        val dcMenuLayout : View? = helper?.getView(R.id.device_disconnect_menu_layout)
        val cnMenuLayout : View? = helper?.getView(R.id.device_connect_menu_layout)
        val recLiveBt : View? = helper?.getView(R.id.device_rec_live_bt)
        val uploadHistoryBt : View? = helper?.getView(R.id.device_upload_history_bt)
        val settingBt : View? = helper?.getView(R.id.device_setting_bt)

        val recTagView : View? = helper?.getView(R.id.rec_tag_view)
        val liveTagView : View? = helper?.getView(R.id.live_tag_view)
        val uploadTagView : View? = helper?.getView(R.id.upload_tag_view)
        val deviceNetImg : ImageView? = helper?.getView(R.id.device_net_tag_img)
        val deviceBoxPausePlay : View? = helper?.getView(R.id.device_box_play_pause)

        recTimeView?.typeface = typeTime
        liveTimeView?.typeface = typeTime
        speedView?.typeface = typeNum

        // The preference store name joins Constant.CURRENTUSERID with "speed", so stored byte
        // counts are kept apart per user value.
        val sp = SharedPreHelper(NBoxApplication.getApplicationContext(),Constant.CURRENTUSERID+"speed")

        // The speed branch needs at least one media file. Only the first file's send_size_bytes is
        // ever used.
        if (item.nboxFileStatus != null && (item.nboxFileStatus?.media_files?.size ?: 0) > 0){
            // The previous count is stored under the device IP and defaults to 0L. So the first
            // bind of a device reports its whole sent total as the speed.
            val send_size_bytes = sp.getSharedPreference(item.device_wifi_ip.toString(),0L).toString().toLong()

            Log.d("---", "convert: "+sp.getSharedPreference(item.device_wifi_ip.toString(),0L))

            // Example: a stored 1,000,000 and a current 1,500,000 give 500,000, formatted by
            // File2Util and shown with a "/s" suffix.
            val speecVal = item.nboxFileStatus?.media_files?.get(0)!!.send_size_bytes-send_size_bytes
            // When the count has not changed, the tag background and speed text are not set on
            // this bind.
            if (speecVal != 0L){
                uploadTagView?.setBackgroundResource(R.drawable.box_state_blue)
                speedView?.text = File2Util.onFormatFileSizeBMBKB(speecVal)+"/s"
            }

            // Saves the current count, which becomes the baseline for the next bind of this
            // device.
            sp.put(item.device_wifi_ip.toString(),item.nboxFileStatus?.media_files?.get(0)!!.send_size_bytes)
        }else{
            uploadTagView?.setBackgroundResource(R.drawable.box_state_gray)
            speedView?.text = "0kb/s"

            // Resetting to 0L means the next status with media files measures from zero again.
            sp.put(item.device_wifi_ip.toString(),0L)
        }

        helper?.setText(R.id.device_box_device_name_tx,item.device_name+"("+item.device_sn+")")


        val drawable : Drawable? = deviceShowImgView?.drawable
        // The v= timestamp makes each request URL unique, so Glide does not reuse a cached
        // snapshot.
        val _url = "http://"+item.device_wifi_ip+"/tmp/sbox-snapshot/sbox-quarter.jpg?v="+System.currentTimeMillis()
        // The drawable already on screen serves as the placeholder, which keeps the last snapshot
        // visible while the new one loads. The !! throws if the layout has no device_show_img
        // view.
        Glide.with(mContext).load(_url)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(15)).placeholder(drawable)).into(deviceShowImgView!!)

        helper?.addOnClickListener(R.id.device_box_play_pause)

        if (item.nboxFileStatus != null){
            if (item.nboxFileStatus?.media_files != null && item.nboxFileStatus?.media_files?.size!! >0){
                val tx = TextView(mContext)
                tx.setText(item.nboxFileStatus?.media_files!!.get(0).send_size_bytes.toString()+"")
            }
        }

        if (item.nbox_state != null){

            // 录制状态
            if (item.nbox_state?.rec_status != null && item.nbox_state?.rec_status!!.result == 27){
                recTagView?.setBackgroundResource(R.drawable.box_state_red)


                // Example: run_ms 3,725,000 gives 3725 s, which yields sec 5, min 2 and hour 1,
                // shown as "01:02:05". Hours do not wrap, so 100 h shows as "100".
                val rec_timer: Int =item.nbox_state?.rec_status!!.run_ms / 1000
                val sec = rec_timer % 60
                val min = rec_timer / 60 % 60
                val hour = rec_timer / 3600

                var newSec : String = sec.toString()
                var newMin : String = min.toString()
                var newHour : String = hour.toString()

                if (newHour.length == 1){
                    newHour = "0"+newHour
                }

                if (newMin.length == 1){
                    newMin = "0"+newMin
                }

                newSec = if (newSec.length == 1){
                    "0"+newSec
                }else{
                    newSec
                }

                val st1 = "$newHour:$newMin"
                val timestr = "$st1:$newSec"
                // The title borrows the upload title's colour list, which keeps active titles
                // matching it.
                recTitleView?.setTextColor(uploadTitleView?.textColors)
                recTimeView?.setTextColor(Color.parseColor("#FFFFFF"))
                recTimeView?.text = timestr
            }else{
                recTagView?.setBackgroundResource(R.drawable.box_state_gray)
                recTitleView?.setTextColor(Color.parseColor("#B8BEC6"))
                recTimeView?.setTextColor(Color.parseColor("#4A5362"))
                recTimeView?.text = "00:00:00"
            }

            // 直播状态
            if (item.nbox_state?.live_status != null && item.nbox_state?.live_status!!.result == 22 || item.nbox_state?.live_status?.result ==23){
                liveTagView?.setBackgroundResource(R.drawable.box_state_green)


                val live_timer: Int = item.nbox_state?.live_status!!.run_ms / 1000
                val sec = live_timer % 60
                val min = live_timer / 60 % 60
                val hour = live_timer / 3600

                var newSec : String = sec.toString()
                var newMin : String = min.toString()
                var newHour : String = hour.toString()

                if (newHour.length == 1){
                    newHour = "0$newHour"
                }

                if (newMin.length == 1){
                    newMin = "0$newMin"
                }

                newSec = if (newSec.length == 1){
                    "0$newSec"
                }else{
                    newSec
                }

                val st1 = "$newHour:$newMin"
                val timestr = "$st1:$newSec"
                // The live title borrows its colour from the upload title, in the same way as the
                // recording title.
                liveTitleView?.setTextColor(uploadTitleView?.textColors)
                liveTimeView?.setTextColor(Color.parseColor("#FFFFFF"))
                liveTimeView?.text = timestr
            }else{
                liveTagView?.setBackgroundResource(R.drawable.box_state_gray)
                liveTitleView?.setTextColor(Color.parseColor("#B8BEC6"))
                liveTimeView?.setTextColor(Color.parseColor("#4A5362"))
                liveTimeView?.text = "00:00:00"
            }

        }

        // This runs after the status blocks. For "ble" and "disconnect" it greys all three tags
        // and zeroes both timers, overriding what was set above. Any other net_state value leaves
        // menu visibility as it was.
        when (item.net_state) {
            "ble" -> {
                recTagView?.setBackgroundResource(R.drawable.box_state_gray)
                liveTagView?.setBackgroundResource(R.drawable.box_state_gray)
                uploadTagView?.setBackgroundResource(R.drawable.box_state_gray)


                deviceNetImg?.setImageResource(R.mipmap.device_state_ble)
                bleMenuLayout?.visibility = View.VISIBLE
                dcMenuLayout?.visibility = View.GONE
                cnMenuLayout?.visibility = View.GONE
                // In BLE mode the whole BLE menu layout is the click target.
                helper?.addOnClickListener(R.id.device_ble_menu_layout)
                deviceBoxPausePlay?.visibility = View.GONE

                liveTimeView?.text = "00:00:00"
                recTimeView?.text = "00:00:00"
            }
            "connect" -> {
                bleMenuLayout?.visibility = View.GONE
                dcMenuLayout?.visibility = View.GONE
                cnMenuLayout?.visibility = View.VISIBLE

                deviceNetImg?.setImageResource(R.mipmap.wifi_icon)
                // These three targets are registered again below for every state.
                helper?.addOnClickListener(R.id.device_rec_live_bt)
                helper?.addOnClickListener(R.id.device_upload_history_bt)
                helper?.addOnClickListener(R.id.device_setting_bt)

                deviceBoxPausePlay?.visibility = View.VISIBLE
            }
            "disconnect" -> {
                recTagView?.setBackgroundResource(R.drawable.box_state_gray)
                liveTagView?.setBackgroundResource(R.drawable.box_state_gray)
                uploadTagView?.setBackgroundResource(R.drawable.box_state_gray)

                deviceNetImg?.setImageResource(R.mipmap.device_state_disconnect)
                bleMenuLayout?.visibility = View.GONE
                dcMenuLayout?.visibility = View.VISIBLE
                cnMenuLayout?.visibility = View.GONE
                // While disconnected, the whole disconnect menu layout is the click target.
                helper?.addOnClickListener(R.id.device_disconnect_menu_layout)
                deviceBoxPausePlay?.visibility = View.GONE

                liveTimeView?.text = "00:00:00"
                recTimeView?.text = "00:00:00"
            }
        }

        // These registrations run whatever net_state is, so the listed children are click targets
        // in every state.
        helper?.addOnClickListener(R.id.device_rec_live_bt)
        helper?.addOnClickListener(R.id.device_upload_history_bt)
        helper?.addOnClickListener(R.id.device_setting_bt)
        helper?.addOnClickListener(R.id.right_delete_bt)

        val deleteView : View? = helper?.getView(R.id.right_delete_bt)

        // The Boolean from Utils.getLocalVisibleRect for the delete button is passed on unchanged
        // as the isOpen argument.
        val visibleRect = Utils.getLocalVisibleRect(mContext, deleteView, 0)
        // The !! throws if helper is null. The position passed is the holder's adapter position
        // for this bind.
        listener.deleteBtState(visibleRect,helper?.position!!)

        // For devices flagged by is_other_device, the history and setting buttons get isClickable
        // = false and a grey text colour. This comes after their click targets were registered
        // above.
        if (item.is_other_device()){
            val uploadHistoryBt : TextView? = helper?.getView(R.id.device_upload_history_bt)
            val settingBt : TextView? = helper?.getView(R.id.device_setting_bt)
            uploadHistoryBt!!.isClickable = false
            uploadHistoryBt.setTextColor(Color.parseColor("#736D6D"))
            settingBt!!.isClickable = false
            settingBt.setTextColor(Color.parseColor("#736D6D"))
        }


    }

    /**
     * 监听器
     */
    interface  OnDeleteOpenListener{
        /**
         * Called once per convert with the delete-button visibility result and the row position.
         */
        fun deleteBtState(isOpen : Boolean,position : Int)
    }
}

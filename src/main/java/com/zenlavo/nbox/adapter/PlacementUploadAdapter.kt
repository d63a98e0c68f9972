/*
 * Binds each FileHistoryBean to one row of an upload list. The item's upload state and pause flag
 * pick the description text and its colour. The file name and placement name are filled in, and a
 * rounded thumbnail is loaded from the local file path. The delete and restart buttons are
 * registered as child click targets, so taps reach the host through the adapter's child-click
 * callback. The restart button is shown only for failed uploads.
 */
package com.zenlavo.nbox.adapter

import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.FileHistoryBean
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.FormatUtils
import java.io.File

/**
 * //  卡点上传
 *
 */
class PlacementUploadAdapter(var layout :Int, var list : List<FileHistoryBean>) :BaseQuickAdapter<FileHistoryBean, BaseViewHolder>(layout,list) {

    override fun convert(helper : BaseViewHolder? , item: FileHistoryBean?) {
        helper?.setText(R.id.adapter_placement_upload_name,item?.fileName)
        val type = helper?.getView<TextView>(R.id.adapter_placement_upload_des)
        // Set the colour on every bind because recycled holders may still carry the failure colour
        // from an earlier row.
        type?.setTextColor(Color.parseColor("#9090A6"))
        Log.d(TAG, "convert: ${item?.errDes}")
        val uploadState = item?.fileUploadState
        when(uploadState){
            // A completed upload shows only the formatted total size.
            Constant.uploadCompleteState()->{
                // fileSize must be non-null in every branch below, otherwise the !! throws during
                // binding.
                type?.setText(FormatUtils.formatSize(item?.fileSize!!.toDouble()))
            }

            // A failed upload shows the size followed by errDes, in the failure colour.
            Constant.uploadFailState()->{
                //上传失败
                type?.setTextColor(Color.parseColor("#F13E49"))
                type?.setText(FormatUtils.formatSize(item?.fileSize!!.toDouble())+"· ${item?.errDes}")
            }
            Constant.uploadingState()->{
                //上传中
                if(item!!.fileIsPause){
                    if (type != null) {
                        type.setText(FormatUtils.formatSize(item.fileSpeed.toDouble()) + "/" + FormatUtils.formatSize(item.fileSize!!.toDouble()) + " · 已暂停")
                    }
                }else{
                    if (type != null) {
                        type.setText(FormatUtils.formatSize(item.fileSpeed.toDouble()) + "/" + FormatUtils.formatSize(item.fileSize!!.toDouble()))
                    }
                }
            }
            else->{
                // Any other state shows the size plus either the pause suffix or the label that
                // Constant.uploadStateText returns for that state.
                if(item!!.fileIsPause){
                    type?.setText(FormatUtils.formatSize(item.fileSize!!.toDouble())+"· 已暂停")
                }else{
                    type?.setText(FormatUtils.formatSize(item!!.fileSize!!.toDouble())+"·"+Constant.uploadStateText(item.fileUploadState))
                }
            }


        }
        helper?.setText(R.id.adapter_placement_upload_placement_name,item?.placementName)
        // Registering these ids sends taps on them to the child-click listener instead of the row
        // click.
        helper?.addOnClickListener(R.id.adapter_placement_upload_delete_task)
        helper?.addOnClickListener(R.id.adapter_placement_upload_restart_task)

        val file = File(item?.filePath)
        // The placeholder is shown until Glide decodes the local file.
        com.bumptech.glide.Glide.with(mContext).load(Uri.fromFile(file)).apply(
                RequestOptions.bitmapTransform(RoundedCorners(10)).placeholder(R.mipmap.look_back_adapter_placeholder_img)
                )
                .into(helper?.getView<ImageView>(R.id.adapter_placement_upload_img) as ImageView)


        // Both branches set visibility so that a recycled row never keeps a restart button from an
        // earlier failed item.
        if(item?.fileUploadState==Constant.uploadFailState()){
            helper?.getView<ImageView>(R.id.adapter_placement_upload_restart_task)?.setVisibility(View.VISIBLE)
        }else{
            helper?.getView<ImageView>(R.id.adapter_placement_upload_restart_task)?.setVisibility(View.GONE)
        }

    }


}

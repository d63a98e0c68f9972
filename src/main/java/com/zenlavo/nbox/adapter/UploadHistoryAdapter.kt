/*
 * Fills upload-history rows for two kinds of item: manually uploaded media files (UploadFileBean)
 * and automatically uploaded files (AutoUploadBean). Each row has a progress ring, a delete icon,
 * a thumbnail, a project name, a file name and a size/status line. Manual items drive the ring
 * from send_status and load a thumbnail from a folder under their path. Automatic items choose the
 * status text and colour from fileState through the Constant values. Only automatic items in the
 * upload-error state show the delete icon, and taps on it are reported through the adapter's
 * child-click mechanism.
 */
package com.zenlavo.nbox.adapter

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.AutoUploadBean
import com.zenlavo.nbox.entity.UploadFileBean
import com.zenlavo.nbox.ui.view.CircularProgressView
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.File2Util
import java.io.File

/**
 * T has no bound, so convert only fills a row when the item is an UploadFileBean or an
 * AutoUploadBean; any other item leaves the row's views as they were.
 */
class UploadHistoryAdapter<T> (var layout :Int , var list :List<T>) :BaseQuickAdapter<T , BaseViewHolder>(layout,list){
    override fun convert(helper: BaseViewHolder?, item: T) {
        //上传进度
        var adapterUploadHistoryPlanView = helper?.getView<CircularProgressView>(R.id.adapter_upload_history_plan_view)
        //取消
        var adapterUploadHistoryDel = helper?.getView<ImageView>(R.id.adapter_upload_history_del)
        //图标
        var adapterUploadHistoryImg = helper?.getView<ImageView>(R.id.adapter_upload_history_img)
        //项目名称
        var adapterUploadHistoryProjectName = helper?.getView<TextView>(R.id.adapter_upload_history_project_name)
        //文件名称
        var adapterUploadHistoryVideoName = helper?.getView<TextView>(R.id.adapter_upload_history_video_name)
        //大小 状态
        var adapterUploadHistoryErrTx = helper?.getView<TextView>(R.id.adapter_upload_history_err_tx)
        //手动上传bean
        if (item is UploadFileBean){
            // The project name view is hidden for manual uploads, even though its text is still
            // filled in just below.
            adapterUploadHistoryProjectName?.visibility = View.GONE
            adapterUploadHistoryDel?.visibility = View.GONE
            adapterUploadHistoryProjectName?.text = item.projectName
            // Only send_status 2 shows the ring, passing plan and 1000 to setProgress. Every other
            // status hides the ring, so a recycled row never shows stale progress.
            if (item.mediaFileBean?.send_status==2){
                adapterUploadHistoryPlanView?.setProgress(item.plan,1000)
                adapterUploadHistoryPlanView?.visibility = View.VISIBLE
            }else if (item.mediaFileBean?.send_status ==3){
                adapterUploadHistoryPlanView?.visibility =View.GONE
            }else if (item.mediaFileBean?.send_status ==4){
                adapterUploadHistoryPlanView?.visibility =View.GONE

            }else{
                adapterUploadHistoryPlanView?.visibility =View.GONE
            }

            adapterUploadHistoryErrTx?.setTextColor(android.graphics.Color.parseColor("#808692"))
            Log.d(TAG, "convert: "+item.mediaFileBean)
            Log.d(TAG, "convert: "+item.uploadFileBean)
            // Formats size_bytes into a num/unit pair, which the next line writes as the number
            // immediately followed by the unit.
            val size = item.mediaFileBean?.let { File2Util.onFormatOtherFileSize(it.size_bytes) }
            adapterUploadHistoryErrTx?.text = "${size?.num}${size?.unit}"
            if (adapterUploadHistoryVideoName!=null) {
                adapterUploadHistoryVideoName.text = item.mediaFileBean?.name
            }
            var drawable = adapterUploadHistoryImg?.getDrawable()
            // The thumbnail path is built as path + "/thumbnail/" + thumbnail_name + ".jpg"; for
            // example, path "/a" and name "x" give "/a/thumbnail/x.jpg". The image the view
            // already holds is used as the placeholder, so a recycled row keeps showing its old
            // image until the load finishes.
            mContext.let { Glide.with(it).load(item.path +"/thumbnail/" + item.mediaFileBean?.thumbnail_name +".jpg").apply(RequestOptions().placeholder(drawable)) }?.into(adapterUploadHistoryImg!!)


        }else if (item is AutoUploadBean){
            adapterUploadHistoryProjectName?.visibility = View.VISIBLE
            // Joins the project and placement names with a middle dot; for example, "A" and "B"
            // become "A · B".
            adapterUploadHistoryProjectName?.text = item.projectName +" · "+item.placementName
            adapterUploadHistoryVideoName?.text = item.fileName
            // Automatic uploads show the local file at item.path itself as the image, not a
            // separate thumbnail.
            Glide.with(mContext).load(Uri.fromFile(File(item.path))).into(adapterUploadHistoryImg!!)
            adapterUploadHistoryDel?.visibility = View.GONE
            // Each branch sets the text colour again because rows are recycled. Waiting and failed
            // states use red and show errorDes, while the other states use grey.
            if (item.fileState == Constant.WAIT_WIFI){
                //等待Wi-Fi
                adapterUploadHistoryErrTx?.setTextColor(android.graphics.Color.parseColor("#F13E49"))
                adapterUploadHistoryErrTx?.text = item.errorDes
            }else if (item.fileState == Constant.WAIT_UPLOAD){
                //等待传输
                adapterUploadHistoryErrTx?.setTextColor(android.graphics.Color.parseColor("#F13E49"))
                adapterUploadHistoryErrTx?.text = item.errorDes
            }else if (item.fileState == Constant.UPLOADING){
                //传输中
                adapterUploadHistoryErrTx?.setTextColor(android.graphics.Color.parseColor("#808692"))
                var formatSize = File2Util.onFormatOtherFileSize(item.fileSize)
                var formatSize1 = File2Util.onFormatOtherFileSize(item.fileProgress)
                // Shows the formatted fileProgress, a slash, then the formatted fileSize, so the
                // sent amount reads against the total.
                adapterUploadHistoryErrTx?.text = "${formatSize1?.num}${formatSize1?.unit}/${formatSize?.num}${formatSize?.unit}"
            }else if (item.fileState == Constant.HAS_PAUSE){
                //已暂停
                adapterUploadHistoryErrTx?.setTextColor(android.graphics.Color.parseColor("#808692"))
                adapterUploadHistoryErrTx?.text = Constant.getFileStateText(item.fileState)
            }else if (item.fileState == Constant.TRANSCODING){
                //转换中...
                adapterUploadHistoryErrTx?.setTextColor(android.graphics.Color.parseColor("#808692"))
                var formatSize = File2Util.onFormatOtherFileSize(item.fileSize)
                adapterUploadHistoryErrTx?.text = "${formatSize?.num}${formatSize?.unit}"
            }else if (item.fileState == Constant.UPLOAD_ERR){
                //传输失败
                adapterUploadHistoryErrTx?.setTextColor(android.graphics.Color.parseColor("#F13E49"))
                adapterUploadHistoryErrTx?.text = item.errorDes
                adapterUploadHistoryDel?.visibility = View.VISIBLE
                helper?.addOnClickListener(R.id.adapter_upload_history_del)
            }else{
                adapterUploadHistoryDel?.visibility = View.GONE
                adapterUploadHistoryErrTx?.setTextColor(android.graphics.Color.parseColor("#808692"))
                var formatSize = File2Util.onFormatOtherFileSize(item.fileSize)
                adapterUploadHistoryErrTx?.text = "${formatSize?.num}${formatSize?.unit}"
            }
            // Registers the delete view with BaseQuickAdapter, so taps on it reach the adapter's
            // item-child click listener; the icon can only be tapped while it is visible in the
            // error state.
            helper?.addOnClickListener(R.id.adapter_upload_history_del)
        }
    }

}

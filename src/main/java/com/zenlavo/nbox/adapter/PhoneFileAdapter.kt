/*
 * Shows each AutoUploadBean from the phone as a row with its file name, file creation time,
 * project and placement, a thumbnail and an upload state. convert highlights the row whose
 * position equals the shared selectedIndex. It then shows either a circular progress view while
 * uploading or a state icon for the listed end and error states. Taps on that icon go to the
 * adapter's child-click listener.
 */
package com.zenlavo.nbox.adapter

import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.AutoUploadBean
import com.zenlavo.nbox.ui.view.CircularProgressView
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.File2Util
import com.zenlavo.nbox.util.FileUtil
import java.io.File

class PhoneFileAdapter(var layout:Int, var list : MutableList<AutoUploadBean>)
    : BaseQuickAdapter<AutoUploadBean, BaseViewHolder>(layout,list) {


    /**
     * selectedIndex lives in the companion object, so it is shared by every PhoneFileAdapter
     * instance and starts at row 0. Rows only repaint when they are rebound, so a change needs a
     * notify call before it shows.
     */
    companion object {
        //选中的状态
        var selectedIndex = 0
    }
    override fun convert(helper: BaseViewHolder?, item: AutoUploadBean?) {
        //设置背景
        var bgLayout = helper?.getView<View>(R.id.adapter_phone_file_ly)
        if (selectedIndex == helper?.position){
            bgLayout?.setBackgroundResource(R.drawable.device_detail_video_touch_bg)
        }else{
            bgLayout?.setBackgroundResource(R.drawable.device_detail_video_untouch_bg)
        }
        //文件名称
        helper?.setText(R.id.adapter_phone_file_name_tx,item?.fileName)
        //创建时间
        helper?.setText(R.id.adapter_phone_file_create_time_tx, FileUtil.getFileCreateTime(File(item?.path)))
        //项目名称
        helper?.setText(R.id.adapter_phone_file_placement_name_tx,item?.projectName+" · "+item?.placementName)
        //文件图片
        Glide.with(mContext).load(Uri.fromFile(File(item?.path))).into(helper?.getView<View>(R.id.adapter_phone_file_img) as ImageView)

        var progressView = helper?.getView<CircularProgressView>(R.id.adapter_phone_file_progress)
        var stateImg = helper?.getView<ImageView>(R.id.adapter_phone_file_state)

        if (item?.fileState == Constant.FILE_UPLOADING){
            progressView!!.visibility = View.VISIBLE
            stateImg!!.visibility = View.GONE
            // Progress is fileProgress as a percentage of the file's current size on disk. For
            // example, 512 of 2048 gives 512*100/2048 = 25.
            var allSize = File2Util.getFileSizeLong(item?.path.toString())
            progressView.progress = (item!!.fileProgress*100/allSize).toInt()
        }else if(item?.fileState == Constant.FILE_UPLOAD_ERROR){
            progressView!!.visibility = View.GONE
            stateImg!!.visibility = View.VISIBLE
            stateImg.setImageResource(R.mipmap.app_upload_err)
        }else if(item?.fileState == Constant.FILE_RECEIPT_ERR){
            progressView!!.visibility = View.GONE
            stateImg!!.visibility = View.VISIBLE
            stateImg.setImageResource(R.mipmap.app_upload_err)
        }else if(item?.fileState == Constant.FILE_AFFIRM_ERROR){
            progressView!!.visibility = View.GONE
            stateImg!!.visibility = View.VISIBLE
            stateImg.setImageResource(R.mipmap.app_upload_err)
        }else if(item?.fileState == Constant.FILE_NO_SELECT){
            progressView!!.visibility = View.GONE
            stateImg!!.visibility = View.VISIBLE
            stateImg.setImageResource(R.mipmap.app_no_upload)
        }else if(item?.fileState == Constant.FILE_AFFIRM_SUCCESS){
            progressView!!.visibility = View.GONE
            stateImg!!.visibility = View.VISIBLE
            stateImg.setImageResource(R.mipmap.app_uploading)
        }

        helper?.addOnClickListener(R.id.adapter_phone_file_state)

    }


}

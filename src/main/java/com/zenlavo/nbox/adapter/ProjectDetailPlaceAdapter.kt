/*
 * Binds each PlacementBean to a project-detail card. The card shows the name, the file count with
 * total size, a live badge and a rounded cover image loaded from cover_img, with the default image
 * used while loading and on error. Several child views are registered so that taps reach the host
 * through the child-click listener, and the type label is always hidden.
 */
package com.zenlavo.nbox.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.PlacementBean
import com.zenlavo.nbox.util.FormatUtils

/**
 * //  项目卡点说明
 */

class ProjectDetailPlaceAdapter(layout :Int, list : List<PlacementBean>) :BaseQuickAdapter<PlacementBean, BaseViewHolder>(layout,list){

    override fun convert(helper: BaseViewHolder?, item: PlacementBean?) {

        helper?.setText(R.id.project_detail_placement_placement_name_tx,item?.name)
        // For file_count 3 this reads "3个文件/" followed by the formatted size. A null file_size
        // makes the !! throw.
        helper?.setText(R.id.project_detail_placement_device_storage_tx,"${item?.file_count}个文件/" + FormatUtils.formatSize(item?.file_size!!.toDouble()))


        helper?.addOnClickListener(R.id.device_to_connect_more_layout)
        helper?.addOnClickListener(R.id.device_to_upload_layout)
        helper?.addOnClickListener(R.id.device_to_live_layout)


        var type = helper?.getView<View>(R.id.project_detail_placement_live_tx)
        // The badge is hidden only when is_live is exactly 0. Any other value, or a null item,
        // leaves it visible.
        if(item?.is_live==0){
            //没有直播
            type?.setVisibility(View.GONE)
        }else{
            type?.setVisibility(View.VISIBLE)
        }
        // The same variable is reused for the cover ImageView and later for the type label.
        type = helper?.getView<ImageView>(R.id.project_detail_placement_device_img)!!
        com.bumptech.glide.Glide.with(mContext).load(item?.cover_img).apply(
                RequestOptions.bitmapTransform(RoundedCorners(20))
                        .placeholder(R.mipmap.placement_default).error(R.mipmap.placement_default)
        )
                .into(type)

        helper?.addOnClickListener(R.id.project_detail_placement_device_more)


        // Hidden on every bind regardless of the item.
        type = helper?.getView<TextView>(R.id.project_detail_placement_device_type_tx)
        type?.setVisibility(View.GONE)


    }


}

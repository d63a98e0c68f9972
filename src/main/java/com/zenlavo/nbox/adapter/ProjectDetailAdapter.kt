/*
 * Binds each ShootBean to a project row: its shoot name, a description of video count plus
 * formatted total file size, and a click listener on the settings button.
 */
package com.zenlavo.nbox.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.util.File2Util

class ProjectDetailAdapter(var layout: Int,var list:List<ShootBean>)
    :BaseQuickAdapter<ShootBean, BaseViewHolder>(layout,list){
    override fun convert(helper: BaseViewHolder, item: ShootBean) {
        helper.setText(R.id.project_detail_tx, item.shoot_name)
        helper.setText(R.id.project_detail_project_des,
            "${item.file_count}个视频/${File2Util.onFormatFileSize(item.file_size)}")
        // Clicks on this child view go to the adapter's item-child click listener, not the row's
        // item click listener.
        helper.addOnClickListener(R.id.project_detail_to_project_setting)
    }
}

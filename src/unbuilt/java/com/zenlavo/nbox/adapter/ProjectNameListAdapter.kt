/*
 * Shows each project name with a selection tag that is visible only while isSelect is true.
 */
package com.zenlavo.nbox.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.ProjectNameBean

class ProjectNameListAdapter(layout:Int,list:List<ProjectNameBean>)
    :BaseQuickAdapter<ProjectNameBean,BaseViewHolder>(layout,list){
    override fun convert(helper: BaseViewHolder?, item: ProjectNameBean?) {
        helper?.setText(R.id.adapter_project_name_tx, item?.projectName)

        val select_img = helper?.getView<View>(R.id.adapter_project_name_select_tag)

        // helper is null-checked, but item!! throws on a null item. INVISIBLE keeps the tag's
        // space, so the row does not shift when the selection changes.
        if (item!!.isSelect){
            select_img?.visibility = View.VISIBLE
        }else{
            select_img?.visibility = View.INVISIBLE
        }
    }
}

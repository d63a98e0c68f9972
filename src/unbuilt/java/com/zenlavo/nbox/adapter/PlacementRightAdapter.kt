/*
 * Binds each PlacementControlBean to a row showing its placement name and time, with the row
 * background chosen by isSelect.
 */
package com.zenlavo.nbox.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.PlacementControlBean

class PlacementRightAdapter(layout: Int, list: MutableList<PlacementControlBean>) : BaseQuickAdapter<PlacementControlBean, BaseViewHolder>(layout,list){
    override fun convert(helper: BaseViewHolder?, item: PlacementControlBean?) {
        helper?.setText(R.id.adapter_placement_name,item?.placementName)
        helper?.setText(R.id.adapter_placement_time,item?.time)
        // Selected rows get a slightly lighter background than unselected ones. The !! on isSelect
        // makes a null item throw here.
        if (item?.isSelect!!){
            helper?.setBackgroundColor(R.id.adapter_placement_layout, Color.parseColor("#05080F"))
        }else{
            helper?.setBackgroundColor(R.id.adapter_placement_layout, Color.parseColor("#020307"))
        }
    }

}

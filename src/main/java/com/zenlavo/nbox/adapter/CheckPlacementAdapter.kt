package com.zenlavo.nbox.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R

/**
 * The device names listed in MainActivity's device-owner check dialog, one row each.
 */
class CheckPlacementAdapter(layout: Int, list: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layout, list) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.adapter_check_placement_name_tx, item)
    }
}

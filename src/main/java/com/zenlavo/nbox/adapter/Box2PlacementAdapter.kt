package com.zenlavo.nbox.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.DeviceBean

/**
 * The placements of one shoot row in Box2ShootAdapter (the NBox 2 / phone binding list); the
 * chosen placement is marked.
 */
class Box2PlacementAdapter(layout: Int, list: List<DeviceBean>?) :
    BaseQuickAdapter<DeviceBean, BaseViewHolder>(layout, list) {

    companion object {
        /** Id of the chosen placement, shared by every instance (one list is expanded at a time). */
        var placementId = ""
    }

    override fun convert(helper: BaseViewHolder, item: DeviceBean) {
        helper.setText(R.id.adapter_box2_placement_name, item.name)
        helper.getView<View>(R.id.adapter_box2_placement_selected).visibility =
            if (item.id.toString() == placementId) View.VISIBLE else View.GONE
    }
}

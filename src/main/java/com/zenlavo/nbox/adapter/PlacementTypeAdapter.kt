package com.zenlavo.nbox.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.TypeDeviceBean

/**
 * 机位类型列表: one row per device type; the row whose name is the current type is marked.
 */
class PlacementTypeAdapter(layout: Int, list: List<TypeDeviceBean>) :
    BaseQuickAdapter<TypeDeviceBean, BaseViewHolder>(layout, list) {

    override fun convert(helper: BaseViewHolder, item: TypeDeviceBean) {
        helper.setText(R.id.adapter_placement_type_name, item.name)
        helper.getView<View>(R.id.adapter_placement_type_select).visibility =
            if (item.name == currentType) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        /** The type of the placement being edited, set before the list is shown. */
        private var currentType: String? = null

        @JvmStatic
        fun setCurrentType(type: String?) {
            currentType = type
        }
    }
}

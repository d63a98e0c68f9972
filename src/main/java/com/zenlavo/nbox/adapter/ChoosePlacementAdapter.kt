package com.zenlavo.nbox.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.PlacementBean
import com.zenlavo.nbox.entity.ShootBean

/**
 * The two lists of the project & placement chooser dialog: projects (ShootBean, by name) and the
 * placements of the tapped project (PlacementBean, the current one marked).
 */
class ChoosePlacementAdapter<T>(layoutResId: Int, data: List<T>) :
    BaseQuickAdapter<T, BaseViewHolder>(layoutResId, data) {

    companion object {
        /** Id of the placement the device is bound to, marked in the placement list. */
        @JvmField
        var placementId: String = ""

        fun setPlacementId(id: String) {
            placementId = id
        }
    }

    override fun convert(helper: BaseViewHolder, item: T) {
        if (item is ShootBean) {
            helper.setText(R.id.adapter_choose_placement_project_name, item.shoot_name)
        } else if (item is PlacementBean) {
            helper.setText(R.id.adapter_choose_placement_placement_name, item.name)
            helper.getView<View>(R.id.adapter_choose_placement_placement_select).visibility =
                if (item.id.toString() == placementId) View.VISIBLE else View.GONE
        }
    }
}

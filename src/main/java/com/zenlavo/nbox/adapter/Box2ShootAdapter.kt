/*
 * Binds shoot rows that each show a name, a selection marker and a nested placement list that
 * appears only when the row is expanded. The two companion fields hold the expanded and selected
 * shoot numbers for every instance, so the owning screen sets them and must rebind rows before the
 * change shows. A tap on a placement goes to the listener with the parent shoot and that
 * placement. The create-placement button is only registered here, so its taps reach the adapter's
 * item-child-click handler.
 */
package com.zenlavo.nbox.adapter

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.listener.Box2ShootPlacementListener

public class Box2ShootAdapter(var layout: Int, var list: MutableList<ShootBean>, var listener: Box2ShootPlacementListener) :
    BaseQuickAdapter<ShootBean, BaseViewHolder>(layout, list) {
    /**
     * Companion fields are shared by every Box2ShootAdapter instance; expandedShootNumber picks the
     * expanded row and selectedShootNumber the selected row, both matched against shoot_number.
     */
    companion object {
        //父条目
        var expandedShootNumber = ""
        var selectedShootNumber = ""
    }

    override fun convert(helper: BaseViewHolder?, item: ShootBean?) {
        helper?.setText(R.id.adapter_box2_shoot_name, item?.shoot_name)
        var placementLayout = helper?.getView<View>(R.id.adapter_box2_shoot_placement_ly)
        // Only the row whose shoot_number equals expandedShootNumber shows its placements; each
        // bind builds a new child adapter.
        if (expandedShootNumber == item?.shoot_number) {
            var placementRecycler = helper?.getView<RecyclerView>(R.id.adapter_box2_shoot_placement_recycler)
            val placementAdapter = Box2PlacementAdapter(R.layout.adapter_box2_placement, item?.list)
            placementRecycler?.layoutManager = LinearLayoutManager(mContext)
            placementRecycler?.adapter = placementAdapter
            placementLayout?.visibility = View.VISIBLE
            // The position is an index into this shoot's own list, so the listener gets the parent
            // shoot and the placement tapped inside it.
            placementAdapter.setOnItemClickListener { _, _, position ->
                listener.onItemClick(item, item?.list!![position])
            }
        } else {
            placementLayout?.visibility = View.GONE
        }

        var selectedView = helper?.getView<View>(R.id.adapter_box2_shoot_selected)
        // Selection is checked apart from expansion, so one row can be both expanded and selected,
        // or only one of them.
        if (selectedShootNumber == item?.shoot_number) {
            selectedView?.visibility = View.VISIBLE
        } else {
            selectedView?.visibility = View.GONE
        }

        // Registering the view makes BaseQuickAdapter route its taps to the owner's
        // item-child-click listener.
        helper?.addOnClickListener(R.id.adapter_box2_shoot_create_placement)
    }


}

/*
 * Binds PlacementBean entries into device rows, each with a type icon, a name, a file size and a
 * file count. The "more" area of each row is registered as a child-click target, so the owner
 * handles it through the adapter's child-click listener.
 */
package com.zenlavo.nbox.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.PlacementBean

class DeviceListAdapter(var layout: Int, var lists: List<PlacementBean>) :
    BaseQuickAdapter<PlacementBean, BaseViewHolder>(layout, lists) {

    override fun convert(helper: BaseViewHolder, item: PlacementBean) {
        val iv = helper.getView<ImageView>(R.id.phone_device_item_img)
        helper.addOnClickListener(R.id.phone_device_more_layout)
        // Only the two listed type strings set an icon; any other type leaves the image untouched.
        if (item.getType().equals("App_Protake")) {
            iv.setImageResource(R.drawable.protake_icon)
        }else if (item.getType().equals("App_Phone")){
            iv.setImageResource(R.drawable.phone_icon)
        }
        helper.setText(R.id.phone_device_item_name_tx,item.getName())
        // The size and the count are shown as raw number strings, without any unit formatting.
        helper.setText(R.id.phone_device_item_des_tx,item.getFile_size().toString())
        helper.setText(R.id.phone_device_item_content_tx,item.getFile_count().toString())
    }
}

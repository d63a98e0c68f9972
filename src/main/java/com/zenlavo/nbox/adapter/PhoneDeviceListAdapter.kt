/*
 * Binds each PhoneDeviceBean to a list row, setting its image and name, then styling the row from
 * two flags. The selection flag picks the check icon and background, and the created flag is
 * applied afterwards so it can override that styling.
 */
package com.zenlavo.nbox.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.PhoneDeviceBean

class PhoneDeviceListAdapter(var layout: Int, var beans :MutableList<PhoneDeviceBean>) : BaseQuickAdapter<PhoneDeviceBean, BaseViewHolder>(layout, beans){
    override fun convert(helper: BaseViewHolder, item: PhoneDeviceBean) {
        helper.getView<ImageView>(R.id.phone_device_img).setImageResource(item.img)
        helper.setText(R.id.phone_device_name_tx,item.name)

        val check = helper.getView<View>(R.id.phone_device_item_check_img)
        val bg  =helper.getView<View>(R.id.phone_device_item_bg)
        val alreadyCreate = helper.getView<View>(R.id.phone_device_already_create)
        // Both branches set visibility explicitly because row views are reused, so a row must not
        // keep the state of an earlier item.
        if (item.isSelect)
        {
            check.visibility = View.VISIBLE
            alreadyCreate.visibility = View.GONE
            check.setBackgroundResource(R.mipmap.phone_device_select_tag)
            bg.setBackgroundResource(R.drawable.phone_device_device_item_select_bg)
        }
        else{
            check.visibility = View.VISIBLE
            alreadyCreate.visibility = View.GONE
            check.setBackgroundResource(R.mipmap.phone_device_unselect_tag)
            bg.setBackgroundResource(R.drawable.phone_device_unselect_bg)
        }

        // This runs after the selection styling, so with isSelect and isCreated both true the
        // check is hidden and the limit background replaces the selected one.
        if (item.isCreated)
        {
            check.visibility = View.GONE
            alreadyCreate.visibility = View.VISIBLE
            bg.setBackgroundResource(R.drawable.phone_device_limit_bg)
        }



    }
}

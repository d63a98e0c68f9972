/*
 * Shows each discovered device by serial number with a fixed icon. A device that isCreated()
 * reports as created gets the created background, grey text and a visible marker. Any other device
 * gets the default background, white text and a hidden marker.
 */
package com.zenlavo.nbox.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.SearchDeviceShowBean

import java.util.ArrayList

class SearchTagDeviceAdapter(var layout:Int,var lists:ArrayList<SearchDeviceShowBean>)
    :BaseQuickAdapter<SearchDeviceShowBean,BaseViewHolder>(layout,lists){
    override fun convert(helper: BaseViewHolder, item: SearchDeviceShowBean) {
        val tx = helper.getView<TextView>(R.id.search_tag_device_name)
        tx.text = item.foundBoxBean.serialnumber
        val layout = helper.getView<View>(R.id.search_tag_layout)
        val isCreated = helper.getView<View>(R.id.search_tag_isCreated)
        // Both branches set the background, text color and marker visibility. This matters because
        // recycled rows keep the previous item's look otherwise.
        if (item.isCreated()){
            layout.setBackgroundResource(R.drawable.search_tag_device_created)
            tx.setTextColor(Color.parseColor("#5D6574"))

            isCreated.visibility = View.VISIBLE
        }else{
            layout.setBackgroundResource(R.drawable.search_tag_device_item_bg)
            tx.setTextColor(Color.parseColor("#FFFFFF"))
            isCreated.visibility = View.GONE
        }
        val tag_img = helper.getView<ImageView>(R.id.search_tag_device_img)

        tag_img.setImageResource(R.mipmap.nbox_icon)
    }
}

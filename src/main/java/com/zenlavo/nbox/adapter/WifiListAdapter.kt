/*
 * Shows Wi-Fi names in a list and highlights every row whose name equals the shared curName, using
 * a visible tag and a lighter background.
 */
package com.zenlavo.nbox.adapter

import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.WifiBean

class WifiListAdapter (layoutResId: Int, data:List<WifiBean>?): BaseQuickAdapter<WifiBean, BaseViewHolder>(layoutResId, data){
    companion object{
        /**
         * Kept in the companion object, so a single value is shared by every WifiListAdapter; a
         * change only appears in rows when they are next bound.
         */
        var curName = ""
    }
    override fun convert(helper: BaseViewHolder, item: WifiBean) {

        helper.setText(R.id.adapter_wifi_name,item.wifiName)
        val mSelectTag = helper.getView<View>(R.id.adapter_wifi_select_tag)
        val wifiLayout = helper.getView<View>(R.id.adapter_wifi_layout)

        // Both branches set the tag and the background, so recycled rows don't keep a stale
        // highlight.
        if (curName.equals(item.wifiName)){
            mSelectTag.visibility = View.VISIBLE
            wifiLayout.setBackgroundColor(Color.parseColor("#1A2131"))
        }else{
            mSelectTag.visibility = View.GONE
            wifiLayout.setBackgroundColor(Color.parseColor("#111622"))
        }
    }
}

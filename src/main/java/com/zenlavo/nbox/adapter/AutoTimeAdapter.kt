/*
 * Binds each AutoTimerBean to a row's text view, labelling it with its time followed by "min" and
 * switching the background to mark whether the entry is selected.
 */
package com.zenlavo.nbox.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.AutoTimerBean

class AutoTimeAdapter (layoutResId: Int, data:List<AutoTimerBean>): BaseQuickAdapter<AutoTimerBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: AutoTimerBean?) {
        var tx = helper?.getView<TextView>(R.id.adapter_auto_time_tx)
        var isSelect = item?.isSelect!!
        // Both branches set a background, so a recycled row never keeps the previous item's
        // selected look.
        if (isSelect){
            tx?.setBackgroundResource(R.mipmap.create_device_pop_clear_item_bg)
        }else{
            tx?.setBackgroundResource(R.drawable.create_device_item_no_choose_bg)
        }
        tx?.text = "${item?.time}"+"min"
    }
}

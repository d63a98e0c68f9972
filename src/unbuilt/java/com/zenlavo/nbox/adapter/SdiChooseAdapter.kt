package com.zenlavo.nbox.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R

class SdiChooseAdapter(var layout:Int,var list:List<String>)
    :BaseQuickAdapter<String,BaseViewHolder>(layout,list){
    /**
     * Each string is shown as given, with no formatting.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.adapter_sdi_name_tx,item)
    }
}

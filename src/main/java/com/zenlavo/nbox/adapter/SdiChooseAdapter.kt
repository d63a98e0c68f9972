package com.zenlavo.nbox.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R

class SdiChooseAdapter(var layout:Int,var list:List<String>)
    :BaseQuickAdapter<String,BaseViewHolder>(layout,list){
    companion object {
        /** The chosen brand: 1, 2, 3 for rows 0, 1, 2; any other value marks no row. */
        private var sdiCode = -1

        fun setSdiCode(code: Int) {
            sdiCode = code
        }
    }

    /**
     * Each string is shown as given, with no formatting; the chosen brand's row is highlighted.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.adapter_sdi_name_tx,item)
        helper?.getView<TextView>(R.id.adapter_sdi_name_tx)?.setTextColor(
            if (data.indexOf(item) + 1 == sdiCode) Color.parseColor("#3468FE") else Color.WHITE)
    }
}

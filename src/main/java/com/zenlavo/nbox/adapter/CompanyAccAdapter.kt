package com.zenlavo.nbox.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.CompanyInfoBean

/**
 * The company picker's rows: one company name each (row 0 is the personal workspace that
 * CompanyAccActivity puts first).
 */
class CompanyAccAdapter(var layout: Int, var list: List<CompanyInfoBean>)
    : BaseQuickAdapter<CompanyInfoBean, BaseViewHolder>(layout, list) {
    override fun convert(helper: BaseViewHolder?, item: CompanyInfoBean?) {
        helper?.setText(R.id.adapter_company_switch_name_tx, item?.company_name)
    }
}

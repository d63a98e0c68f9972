package com.zenlavo.nbox.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.SwitchEnvironmentBean

/**
 * The environment switch dialog's rows (Constant.environmentList, SwitchEnvironmentBean items):
 * the environment's name and its API address.
 */
class SwitchEnvironmentAdapter(var layout: Int, var list: List<Any>)
    : BaseQuickAdapter<Any, BaseViewHolder>(layout, list) {
    override fun convert(helper: BaseViewHolder?, item: Any?) {
        val environment = item as SwitchEnvironmentBean
        helper?.setText(R.id.adapter_switch_environment_name_tx, environment.name)
        helper?.setText(R.id.adapter_switch_environment_url_tx, environment.url)
    }
}

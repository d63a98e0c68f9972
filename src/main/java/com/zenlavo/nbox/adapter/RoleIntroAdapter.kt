package com.zenlavo.nbox.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.RoleInfoBean

/**
 * Binds one role of the permission introduction: its name and what it may do.
 */
class RoleIntroAdapter(var layout: Int, var list: MutableList<RoleInfoBean>) :
    BaseQuickAdapter<RoleInfoBean, BaseViewHolder>(layout, list) {
    override fun convert(helper: BaseViewHolder, item: RoleInfoBean) {
        helper.setText(R.id.role_intro_name_tx, item.role_name)
        helper.setText(R.id.role_intro_des_tx, item.description)
    }
}

package com.zenlavo.nbox.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.CompanyInfoBean
import com.zenlavo.nbox.util.SharedPrefs

/**
 * The accounts of PersonFragment's switch dialog: the personal one first, then each company. The
 * row of the account in use (the stored uId) is marked, so the rows are redrawn after a switch.
 */
class PersonCompanySwitchAdapter(layout: Int, list: List<CompanyInfoBean>) :
    BaseQuickAdapter<CompanyInfoBean, BaseViewHolder>(layout, list) {
    override fun convert(helper: BaseViewHolder, item: CompanyInfoBean) {
        helper.setText(R.id.adapter_person_company_switch_name_tx, item.company_name)
        val current = item.user_id == SharedPrefs("userInfo").uId
        helper.getView<View>(R.id.adapter_person_company_switch_current_tx).visibility =
            if (current) View.VISIBLE else View.GONE
    }
}

/*
 * Binds permission rows that each have a manager option and a member option, and marks the options
 * that hold based on permissionState. Both options are registered for child clicks, so the owner
 * changes the state and rebinds the row to show the change. The last row hides its bottom view and
 * every other row shows it.
 */
package com.zenlavo.nbox.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.CreatorSettingBean

public class CreateProjectLimitAdapter(layout: Int, list: MutableList<CreatorSettingBean>) :
    BaseQuickAdapter<CreatorSettingBean, BaseViewHolder>(layout, list) {

    override fun convert(helper: BaseViewHolder, item: CreatorSettingBean) {
        // This one drawable goes to both text views when state "3" marks both.
        var image = mContext.resources!!.getDrawable(R.mipmap.ic_mark)
        helper.setText(R.id.adapter_create_project_title_tx, item.permissionName)

        var managerTx = helper.getView<TextView>(R.id.adapter_create_project_limit_manager)
        var memberTx = helper.getView<TextView>(R.id.adapter_create_project_limit_member)

        // "1" marks manager only, "2" member only, "3" both and "4" neither; any other value
        // leaves both views as they were.
        if (item.permissionState == "1") {
            // Each branch sets both the left mark and the background of both views, because a
            // recycled holder may still show the previous row's marks.
            managerTx.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null)
            managerTx.setBackgroundResource(R.drawable.create_project_limit_member_bg)

            memberTx.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            memberTx.setBackgroundResource(R.drawable.project_setting_member_bg)

        } else if (item.permissionState == "2") {
            memberTx.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null)
            memberTx.setBackgroundResource(R.drawable.create_project_limit_member_bg)


            managerTx.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            managerTx.setBackgroundResource(R.drawable.project_setting_member_bg)


        } else if (item.permissionState == "3") {
            managerTx.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null)
            managerTx.setBackgroundResource(R.drawable.create_project_limit_member_bg)

            memberTx.setCompoundDrawablesWithIntrinsicBounds(image, null, null, null)
            memberTx.setBackgroundResource(R.drawable.create_project_limit_member_bg)


        } else if (item.permissionState == "4") {
            managerTx.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            managerTx.setBackgroundResource(R.drawable.project_setting_member_bg)

            memberTx.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            memberTx.setBackgroundResource(R.drawable.project_setting_member_bg)
        }

        helper.addOnClickListener(R.id.adapter_create_project_limit_manager)
        helper.addOnClickListener(R.id.adapter_create_project_limit_member)

        // For a list of 3 rows, position 2 hides the bottom view and positions 0 and 1 show it
        // again; the else branch restores it on recycled holders.
        if (helper.layoutPosition == itemCount - 1) {
            val bottomView = helper.getView<View>(R.id.adapter_create_project_bottom_view)
            bottomView.visibility = View.GONE
        } else {
            helper.getView<View>(R.id.adapter_create_project_bottom_view).visibility = View.VISIBLE
        }


    }

}

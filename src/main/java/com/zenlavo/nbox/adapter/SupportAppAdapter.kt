package com.zenlavo.nbox.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.entity.SupportAppBean
import com.zenlavo.nbox.util.SharedPrefs

/**
 * The phone apps of one device type. The install mark shows on an app that is already stored as a
 * device of this user (id = package name + user id); tapping such a row opens its settings, any
 * other row creates the device.
 */
class SupportAppAdapter(layoutResId: Int, data: List<SupportAppBean>) :
    BaseQuickAdapter<SupportAppBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: SupportAppBean) {
        helper.setText(R.id.adapter_support_device_name, item.name)
        helper.setText(R.id.adapter_support_device_des, item.description)
        Glide.with(mContext).load(item.image).into(helper.getView<ImageView>(R.id.adapter_support_device_img))
        val created = DeviceConfigDBManager.getInstance()
            .getDeviceById("${item.package_name}${SharedPrefs("userInfo").uId}") != null
        helper.getView<View>(R.id.adapter_support_device_install).visibility =
            if (created) View.VISIBLE else View.GONE
    }
}

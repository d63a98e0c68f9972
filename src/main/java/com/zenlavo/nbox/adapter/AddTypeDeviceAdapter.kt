package com.zenlavo.nbox.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.TypeDeviceBean

/**
 * The device types that can be added: the two fixed NBOX entries (drawable id) and the types the
 * server lists (image address), each with its name.
 */
class AddTypeDeviceAdapter(layoutResId: Int, data: ArrayList<TypeDeviceBean>) :
    BaseQuickAdapter<TypeDeviceBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: TypeDeviceBean) {
        helper.setText(R.id.adapter_add_type_device_name, item.name)
        Glide.with(mContext).load(item.img).into(helper.getView<ImageView>(R.id.adapter_add_type_device_img))
    }
}

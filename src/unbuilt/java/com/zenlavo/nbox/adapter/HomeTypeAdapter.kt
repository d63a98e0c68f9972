/*
 * Binds home type rows, each showing an image resource and a name from HomeTypeBean.
 */
package com.zenlavo.nbox.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.HomeTypeBean

/**
 * @description: 首页屏幕列表页面适配器
 */
public class HomeTypeAdapter(layout: Int, list: MutableList<HomeTypeBean>) :
    BaseQuickAdapter<HomeTypeBean, BaseViewHolder>(layout, list) {
    override fun convert(helper: BaseViewHolder?, bean: HomeTypeBean?) {
        // img is used as a drawable resource id, and !! throws if the bean or its field is null.
        helper?.setImageResource(R.id.home_type_recycler_img, bean?.img!!)
        helper?.setText(R.id.home_type_recycler_tx, bean?.name!!)
    }
}

package com.zenlavo.nbox.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.ShareConfigBean

/**
 * 分享链接列表: the share's name and link; the setting button is a child click.
 */
class ShareConfigAdapter(layout: Int, list: List<ShareConfigBean>) :
    BaseQuickAdapter<ShareConfigBean, BaseViewHolder>(layout, list) {

    override fun convert(helper: BaseViewHolder, item: ShareConfigBean) {
        helper.setText(R.id.adapter_share_link_name, item.name)
        helper.setText(R.id.adapter_share_link_url, item.url)
        helper.addOnClickListener(R.id.adapter_share_link_setting)
    }
}

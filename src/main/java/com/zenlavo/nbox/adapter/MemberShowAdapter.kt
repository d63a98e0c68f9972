/*
 * Binds each MemberBean to a member row for BaseQuickAdapter, which calls convert once per bound
 * row. convert writes the real name, loads or clears the avatar with Glide, and picks a position
 * label from role_id. Every branch of that choice hides the tag image.
 */
package com.zenlavo.nbox.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.MemberBean

class MemberShowAdapter(var layout: Int, var list: MutableList<MemberBean>): BaseQuickAdapter<MemberBean, BaseViewHolder>(layout,list) {
    override fun convert(helper: BaseViewHolder, item: MemberBean) {
        helper.setText(R.id.member_show_id_tx,item.real_name)
        // The avatar view is fetched once and used by both branches, because the empty-avatar
        // branch must clear Glide's request on this same recycled view before it sets the
        // placeholder.
        var headImgView = helper.getView<ImageView>(R.id.member_show_header_img)
        // An empty avatar clears any earlier load and shows the placeholder. Otherwise the app icon
        // shows while loading and the error image replaces it on failure. Corners are rounded by
        // 20 pixels.
        if (item.avatar.isNotEmpty()){
            Glide.with(mContext).load(item.avatar).apply(RequestOptions.bitmapTransform(
                RoundedCorners(20)).placeholder(R.mipmap.app_icon).error(R.mipmap.device_connect_error_img)).into(headImgView)
        } else {
            Glide.with(mContext).clear(headImgView)
            headImgView.setImageResource(R.drawable.avatar_placeholder)
        }
        var adViewTypeImgView = helper.getView<View>(R.id.member_show_tag_img)
        // Ids 1 to 4 each write their own fixed label into the position text. Any other id writes
        // no label and only hides the tag.
        when(item.role_id){
            1->{
                helper.setText(R.id.member_show_position,"拥有者")
                adViewTypeImgView.visibility = View.GONE
            }
            2->{
                helper.setText(R.id.member_show_position,"管理者")
                adViewTypeImgView.visibility = View.GONE
            }
            3->{
                helper.setText(R.id.member_show_position,"拍摄者")
                adViewTypeImgView.visibility = View.GONE
            }
            4->{
                helper.setText(R.id.member_show_position,"审阅者")
                adViewTypeImgView.visibility = View.GONE
            }
            else->{
                adViewTypeImgView.visibility = View.GONE
            }
        }
    }
}

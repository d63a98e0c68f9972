/*
 * Shows one member per row with name, rounded avatar and role label, and decides whether that
 * member's edit chooser is offered. The decision combines the row's role_id, the isManager flag
 * and whether the row is the signed-in user. That user's id is read from the "userInfo"
 * preferences on every bind. Taps on the chooser reach the base adapter's child-click listener.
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
import com.zenlavo.nbox.util.SharedPrefs

class MemberListAdapter(
    var layout: Int,
    var list: MutableList<MemberBean>,
    var isManager: Boolean
) : BaseQuickAdapter<MemberBean, BaseViewHolder>(layout, list) {


    override fun convert(helper: BaseViewHolder, item: MemberBean) {
        helper.setText(R.id.member_id_tx, item.real_name)
        val member_header_img = helper.getView<ImageView>(R.id.member_header_img)
        // An empty avatar string skips loading, so the image view keeps its previous content.
        if(item.avatar.isNotEmpty()){
            // RoundedCorners takes its radius in pixels, so corners are rounded by 10 pixels.
            val options = RequestOptions
                .bitmapTransform(RoundedCorners(10))
                .placeholder(R.mipmap.app_icon)
                .error(R.mipmap.device_connect_error_img)
            Glide.with(mContext)
                .load(item.avatar)
                .apply(options)
                .into(member_header_img)
        }

        val member_list_tag_layout = helper.getView<View>(R.id.member_list_tag_layout)
        // Roles 1 to 4 each set their label, and any other id leaves the position text unchanged.
        // The tag layout is hidden in every case.
        when(item.role_id){
            1->{
                helper.setText(R.id.member_member_position, "拥有者")
                member_list_tag_layout.visibility = View.GONE

            }
            2->{
                helper.setText(R.id.member_member_position, "管理者")
                member_list_tag_layout.visibility = View.GONE
            }
            3->{
                helper.setText(R.id.member_member_position, "拍摄者")
                member_list_tag_layout.visibility = View.GONE
            }
            4->{
                helper.setText(R.id.member_member_position, "审阅者")
                member_list_tag_layout.visibility = View.GONE
            }
            else->{
                member_list_tag_layout.visibility = View.GONE
            }
        }
        //编辑状态是否可见
        val member_edit_mode_choose_layout = helper.getView<View>(R.id.member_edit_mode_choose_layout)
        // Registered on every bind whether or not the chooser ends up visible.
        helper.addOnClickListener(R.id.member_edit_mode_choose_layout)
        //非自己
        if (item.user_id != SharedPrefs("userInfo").uId) {
            // With isManager true, rows with role 1 or 2 get no chooser. Otherwise every member
            // except role 1 gets one. For example, a role 2 member is editable only when isManager
            // is false.
            if (isManager) {
                //当前的是管理者降，一级的不能操作
                if(item.role_id == 1 || item.role_id == 2){
                    member_edit_mode_choose_layout.visibility = View.GONE
                }else{
                    member_edit_mode_choose_layout.visibility = View.VISIBLE
                }
            } else {
                //当前是拥有者
                if(item.role_id == 1){
                    //拥有者不能操作
                    member_edit_mode_choose_layout.visibility = View.GONE
                }else{
                    member_edit_mode_choose_layout.visibility = View.VISIBLE
                }
            }
        } else {
            // The signed-in user's own row never shows the chooser, whatever its role.
            member_edit_mode_choose_layout.visibility = View.GONE
        }
    }
}

/*
 * Renders each PhoneTypeChooseBean as a selectable phone-model row. convert paints the background
 * and select tag from isSelect(), then loads phone_img with Glide and sets phone_name.
 */
package com.zenlavo.nbox.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.PhoneTypeChooseBean

class PhoneTypeChooseAdapter(layout: Int, list: MutableList<PhoneTypeChooseBean>):BaseQuickAdapter<PhoneTypeChooseBean,BaseViewHolder>(layout,list){
    override fun convert(helper: BaseViewHolder?, item: PhoneTypeChooseBean?) {
        var selectTag = helper?.getView<View>(R.id.adapter_phone_type_select_tag)
        var layoutBg = helper?.getView<View>(R.id.adapter_phone_type_layout)
        // A selected row gets the lighter background and a visible tag. Otherwise the tag is
        // INVISIBLE, which keeps its space so the row layout does not shift.
        if (item?.isSelect()!!){
            layoutBg?.setBackgroundColor(Color.parseColor("#1A2131"))
            selectTag?.visibility = View.VISIBLE
        }else{
            layoutBg?.setBackgroundColor(Color.parseColor("#111622"))
            selectTag?.visibility = View.INVISIBLE
        }
        Glide.with(mContext).load(item?.phone_img).into(helper?.getView<ImageView>(R.id.adapter_phone_type_phone_img)!!)
        helper?.setText(R.id.adapter_phone_type_phone_name_tx,item?.phone_name)
    }
}

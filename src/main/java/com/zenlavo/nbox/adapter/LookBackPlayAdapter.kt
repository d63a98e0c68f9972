/*
 * Binds three kinds of rows in one adapter, choosing the logic by each item's runtime type: shot
 * files in a playback list, key/value file-info rows, and notices. For a shot file, the row's
 * review tag, highlight, pause overlay, duration and cover all come from its nested shootFileBean.
 * The shared curDocId in the companion object decides which row is drawn as the current one. Taps
 * on a file's tag area go to an OnCheckListener, while another button uses the base adapter's
 * child-click mechanism. Items of any other type leave the row untouched.
 */
package com.zenlavo.nbox.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.LookBackFileBean
import com.zenlavo.nbox.entity.NoticeBean
import com.zenlavo.nbox.entity.ShootFileControlBean
import com.zenlavo.nbox.util.DateFormatUtils
import com.zenlavo.nbox.util.FormatUtil

/**
 * Generic over T so one adapter class can hold any of the three bean types, and each branch
 * expects the given layout to contain the view ids it looks up.
 */
class LookBackPlayAdapter<T>(layout: Int, list: List<T>, var listener: OnCheckListener?) :
    BaseQuickAdapter<T, BaseViewHolder>(layout, list) {

    companion object {
        /**
         * Lives in the companion object, so every instance shares it. Each shot file's doc_id,
         * turned into text, is compared with it to mark the current row, and the value "live"
         * instead highlights the row at position 0. Rows reflect a change only when they are bound
         * again.
         */
        var curDocId: String = ""
    }

    override fun convert(helper: BaseViewHolder?, item: T?) {
        when (item) {
            is ShootFileControlBean -> {
                val play_video_layout = helper?.getView<View>(R.id.play_video_layout)
                val live_close_layout = helper?.getView<View>(R.id.play_video_live_close_ly)
                val look_back_pause_layout = helper?.getView<View>(R.id.look_back_pause_layout)
                val play_video_duration_tx =
                    helper?.getView<TextView>(R.id.play_video_duration_tx)
                val play_video_check_tag =
                    helper?.getView<ImageView>(R.id.adapter_play_video_check_tag)
                val play_video_check_state =
                    helper?.getView<TextView>(R.id.adapter_play_video_check_state)
                val play_video_check_next = helper?.getView<View>(R.id.adapter_play_video_check_next)
                //审阅标签
                when (item.shootFileBean?.tag) {
                    // Tags 1 to 3 show a coloured tag image with its label and the next arrow. Tag
                    // 4 hides the image but shows a prompt and the arrow. Any other value,
                    // including a null bean or tag, hides all three.
                    1 -> {
                        play_video_check_tag?.visibility = View.VISIBLE
                        play_video_check_tag?.setImageResource(R.mipmap.blue_tag)
                        play_video_check_state?.text = "主推"
                        play_video_check_next?.visibility = View.VISIBLE
                    }
                    2 -> {
                        play_video_check_tag?.visibility = View.VISIBLE
                        play_video_check_tag?.setImageResource(R.mipmap.orange_tag)
                        play_video_check_state?.text = "备选"
                        play_video_check_next?.visibility = View.VISIBLE
                    }
                    3 -> {
                        play_video_check_tag?.visibility = View.VISIBLE
                        play_video_check_tag?.setImageResource(R.mipmap.gray_tag)
                        play_video_check_state?.text = "废弃"
                        play_video_check_next?.visibility = View.VISIBLE

                    }
                    4 -> {
                        play_video_check_tag?.visibility = View.GONE
                        play_video_check_state?.text = "请选择标签类型"
                        play_video_check_next?.visibility = View.VISIBLE

                    }
                    else -> {
                        play_video_check_tag?.visibility = View.GONE
                        play_video_check_state?.text = ""
                        play_video_check_next?.visibility = View.GONE
                    }
                }
                // Reports the holder's adapter position with type true, and does nothing when no
                // listener was given.
                helper?.getView<View>(R.id.adapter_play_video_check_ly)?.setOnClickListener {
                    listener?.check(helper.adapterPosition, true)
                }
                // Unlike the tag area, this button's click goes to the base adapter's child-click
                // listener, not to OnCheckListener.
                helper?.addOnClickListener(R.id.play_video_other_check_bt)
                val play_video_img = helper?.getView<ImageView>(R.id.play_video_img)
                // Hidden here first so that only the review 100 branch below turns it back on.
                live_close_layout?.visibility = View.GONE
                // Highlight and pause overlay are set before the review branch, which may still
                // hide the overlay, so this order decides the final state.
                if (item.shootFileBean?.doc_id.toString() == curDocId) {
                    //当前的内容
                    play_video_layout?.setBackgroundResource(R.drawable.look_back_play_list_select_bg)
                    look_back_pause_layout?.visibility = View.GONE
                } else {
                    play_video_layout?.setBackgroundResource(R.drawable.look_back_play_list_unselect_bg)
                    look_back_pause_layout?.visibility = View.VISIBLE
                }
                // Runs after the doc_id check so that in live mode the first row is highlighted
                // even when its doc_id differs.
                if (helper?.position == 0 && curDocId == "live") {
                    play_video_layout?.setBackgroundResource(R.drawable.look_back_play_list_select_bg)
                    look_back_pause_layout?.visibility = View.GONE
                }
                helper?.setText(R.id.play_video_name_tx, item.shootFileBean?.file_name)
                // Review 100 draws a black cover with the live-close layout. Review 200 loads the
                // cover with no duration. Any other value shows a duration for non-image files.
                when (item.shootFileBean?.review) {
                    100 -> {
                        play_video_duration_tx?.visibility = View.INVISIBLE
                        look_back_pause_layout?.visibility = View.GONE
                        live_close_layout?.visibility = View.VISIBLE
                        Glide.with(mContext)
                            .load(R.drawable.black_bg)
                            .into(play_video_img!!)
                    }
                    // This branch leaves the pause overlay as the selection check set it.
                    200 -> {
                        play_video_duration_tx?.visibility = View.INVISIBLE
                        live_close_layout?.visibility = View.GONE
                        Glide.with(mContext)
                            .load(item.shootFileBean?.img)
                            .apply(
                                RequestOptions()
                                    .placeholder(R.mipmap.look_back_adapter_placeholder_img)
                            )
                            .into(play_video_img!!)
                    }
                    else -> {
                        live_close_layout?.visibility = View.GONE
                        if (item.shootFileBean?.file_type == "image") {
                            play_video_duration_tx?.visibility = View.INVISIBLE
                            look_back_pause_layout?.visibility = View.GONE
                        } else {
                            // An empty time leaves the duration view as it was. For example "65.9"
                            // parses to 65.9, truncates to 65 and is then formatted by
                            // FormatUtil.getFormathhmmss.
                            if (item.shootFileBean?.time != "") {
                                try {
                                    val time: Long? = (item.shootFileBean?.time?.toFloat()?.toLong())
                                    val timeStr: String? = FormatUtil.getFormathhmmss(time)
                                    play_video_duration_tx?.visibility = View.VISIBLE
                                    play_video_duration_tx?.text = timeStr
                                } catch (e: Exception) {
                                    // A time that does not parse, such as non-numeric text, hides
                                    // the duration instead of failing the bind.
                                    play_video_duration_tx?.visibility = View.GONE
                                }
                            }
                        }
                        // Unlike the 200 branch, a null image skips loading, so the view keeps
                        // whatever it showed before.
                        if (item.shootFileBean?.img != null) {
                            Glide.with(mContext)
                                .load(item.shootFileBean?.img)
                                .apply(
                                    RequestOptions()
                                        .placeholder(R.mipmap.look_back_adapter_placeholder_img)
                                )
                                .into(helper?.getView<ImageView>(R.id.play_video_img)!!)
                        }
                    }
                }
            }
            is LookBackFileBean -> {
                helper?.setText(R.id.look_back_info_key, item.key)
                helper?.setText(R.id.look_back_info_value, item.value)
                val look_back_info_layout = helper?.getView<View>(R.id.look_back_info_layout)
                // Backgrounds alternate by parity, then the next when replaces them for the first
                // and last rows. With five rows the result is top, other, mid, other, bottom. With
                // a single row, position 0 matches the first branch and gets the top background.
                when (helper?.position?.rem(2)) {
                    0 -> look_back_info_layout?.setBackgroundResource(R.drawable.look_back_file_info_mid_bg)
                    1 -> look_back_info_layout?.setBackgroundResource(R.drawable.look_back_file_info_mid_other_bg)
                }
                when (helper?.position) {
                    0 -> look_back_info_layout?.setBackgroundResource(R.drawable.look_back_file_info_top_bg)
                    itemCount - 1 -> look_back_info_layout?.setBackgroundResource(R.drawable.look_back_file_info_bottom_bg)
                }
            }
            is NoticeBean -> {
                val notice_user_img = helper?.getView<ImageView>(R.id.notice_user_img)
                val options = RequestOptions()
                    .circleCrop()
                    .error(R.mipmap.device_connect_error_img)
                    .placeholder(R.mipmap.app_icon)
                // The avatar is circle-cropped, shows the app icon while loading and the error
                // image on failure.
                Glide.with(mContext)
                    .load(item.launch_user_avatar)
                    .apply(options)
                    .into(notice_user_img!!)
                helper?.setText(R.id.notice_content, item.content)
                // created_at is multiplied by 1000 before formatting with the yyyy-MM-dd pattern,
                // so 1700000000 is passed on as 1700000000000.
                helper?.setText(
                    R.id.notice_created_at,
                    DateFormatUtils.formatDate(item.created_at * 1000, "yyyy-MM-dd")
                )
            }
        }
    }

    /**
     * Callback for taps on a shot file's tag area, and this adapter only ever calls it with type
     * true.
     */
    interface OnCheckListener {
        fun check(position: Int, type: Boolean)
    }


}

/*
 * Renders project search results, where each SearchShootBean wraps a ShootBean and the query text
 * in indexStr. The name is shown with every character that also appears in indexStr colored blue.
 * The description and settings-button click handling match the plain project list. Highlighting is
 * rebuilt on each bind by setColor. The lazily created RegexSpanUtils from getInstant is kept
 * separately and not used in binding.
 */
package com.zenlavo.nbox.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zenlavo.nbox.R
import com.zenlavo.nbox.entity.SearchShootBean
import com.zenlavo.nbox.util.File2Util
import com.zenlavo.nbox.util.RegexSpanUtils

class SearchProjectAdapter(var layout:Int,var list:List<SearchShootBean>)
    :BaseQuickAdapter<SearchShootBean,BaseViewHolder>(layout,list){
    //查询就创建一个工具类
    @Volatile
    private var mTextSpanUtil:RegexSpanUtils?=null

    override fun convert(helper: BaseViewHolder, item: SearchShootBean) {
        val project_name = helper.getView<TextView>(R.id.project_detail_tx)
        // shoot_name must be non-null here, or the !! throws.
        project_name.text = setColor(item.shootBean.shoot_name!!, item.indexStr, Color.parseColor("#669AFF"))
        helper.setText(
            R.id.project_detail_project_des,
            "${item.shootBean.file_count}个视频/${File2Util.onFormatFileSize(item.shootBean.file_size)}"
        )
        helper.addOnClickListener(R.id.project_detail_to_project_setting)
    }

    /**
     * Query characters are matched one at a time, case-sensitively, not as a substring. For each
     * character, the split size minus one gives the count of occurrences, and indexOf walks them
     * from the previous match's end. For example, text "abca" with indexStr "a" splits into ["",
     * "bc", ""], so it finds positions 0 and 3 and colors [0,1) and [3,4). An empty indexStr
     * leaves the text uncolored.
     */
    private fun setColor(text: String, indexStr: String, color: Int): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(text)
        for (i in indexStr.indices) {
            val split = text.split(indexStr[i].toString()).toTypedArray()
            val list: MutableList<Entity> = ArrayList(split.size)
            for (j in 0 until split.size - 1) {
                val entity = Entity()
                val index = if (j == 0) {
                    text.indexOf(indexStr[i].toString(), 0, false)
                } else {
                    val last = list[j - 1]
                    text.indexOf(indexStr[i].toString(), last.end, false)
                }
                entity.start = index
                entity.end = index + 1
                list.add(entity)
            }
            //循环遍历集合赋予字符串颜色
            for (j in list.indices) {
                val colorSpan = ForegroundColorSpan(color)
                Log.d(TAG, "setColor: " + list[j].end)
                spannableStringBuilder.setSpan(
                    colorSpan,
                    list[j].end - 1,
                    list[j].end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return spannableStringBuilder
    }

    fun getInstant():RegexSpanUtils?{
        if (mTextSpanUtil == null){
            synchronized(RegexSpanUtils::class.java){
                if (mTextSpanUtil == null){
                    mTextSpanUtil = RegexSpanUtils()
                }
            }
        }
        return mTextSpanUtil
    }

    /**
     * Holds one match position. end is exclusive, one past the matched character, and only end is
     * read when spans are set.
     */
    class Entity {
        var start = 0
        var end = 0
        override fun toString(): String {
            return "Entity{" +
                    "start=" + start +
                    ", end=" + end +
                    '}'
        }
    }

    companion object {
        private const val TAG = "SearchProjectAdapter"
    }
}

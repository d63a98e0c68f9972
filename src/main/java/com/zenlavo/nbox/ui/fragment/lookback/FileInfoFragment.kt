/*
 * Shows the details of one file as a list of label/value rows in a RecyclerView. initData hands
 * the fragment's own list to the adapter, and updateData refills that same list in place, then
 * notifies the adapter. If updateData runs before initData, it only fills the list; the adapter
 * created later wraps the same list and shows the rows. A null bean leaves the list empty.
 */
package com.zenlavo.nbox.ui.fragment.lookback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.LookBackPlayAdapter
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.binding.FragmentLookBackPlayBinding
import com.zenlavo.nbox.entity.DocInfo2Bean
import com.zenlavo.nbox.entity.LookBackFileBean
import com.zenlavo.nbox.util.DateFormatUtils
import com.zenlavo.nbox.util.FormatUtils
import kotlin.math.roundToInt

class FileInfoFragment : BaseFragment<FragmentLookBackPlayBinding, BaseViewModel>() {


    private var adapter: LookBackPlayAdapter<LookBackFileBean>? = null
    /**
     * The adapter holds this list itself, so it must be changed in place and never replaced, or
     * the adapter would keep showing the old rows.
     */
    private val fileInfoList = mutableListOf<LookBackFileBean>()

    override fun initContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_look_back_play
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        binding.lookBackRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = LookBackPlayAdapter(R.layout.adapter_look_back_file_info, fileInfoList, null)
        binding.lookBackRecyclerView.adapter = adapter
    }

    override fun initListener() {

    }

    fun updateData(bean: DocInfo2Bean?) {
        // The list is cleared first, so each call replaces all rows rather than adding to them.
        fileInfoList.clear()
        if (bean != null) {
            val str1 = bean.file_name.toString()
            fileInfoList.add(LookBackFileBean("文件名", str1))
            val str2 = bean.nickname.toString()
            fileInfoList.add(LookBackFileBean("上传者", str2))
            // created_at is multiplied by 1000, treating it as seconds, before formatting.
            val str3 = DateFormatUtils.formatDate(bean.created_at * 1000, "yyyy-MM-dd HH:mm:ss")
            fileInfoList.add(LookBackFileBean("上传时间", str3))
            if (bean.size != null) {
                try {
                    // Parsing through Float and then Long drops any fraction. A value that fails
                    // to parse is caught below and the size row is left out.
                    val str4 = FormatUtils.formatSize(bean.size!!.toFloat().toLong().toDouble())
                    fileInfoList.add(LookBackFileBean("文件大小", str4))
                } catch (e: Exception) {

                }
            }
            // Only empty strings are filtered here. A null width or height throws at the !! call,
            // and the catch leaves the row out.
            if (bean.width != "" && bean.height != "") {
                try {
                    val str5 =
                        "${bean.width!!.toFloat().toInt()}*${bean.height!!.toFloat().toInt()}"
                    fileInfoList.add(LookBackFileBean("分辨率", str5))
                } catch (e: Exception) {

                }
            }

            val str6 = bean.fps.toString() + "帧"
            fileInfoList.add(LookBackFileBean("帧率", str6))
            if (bean.bit_rate != null) {
                try {
                    if (bean.bit_rate == "") {
                        fileInfoList.add(LookBackFileBean("码率", "--"))
                    } else {
                        val bit_rate = bean.bit_rate!!.toFloat().toLong()
                        // Units step by 1024 and are rounded. For example, 1536 becomes 1.5, which
                        // shows as 2Kbps, and 3500000 becomes about 3.34, which shows as 3Mbps.
                        val bitrateStr =
                            if (bit_rate < 1024) {
                                bit_rate.toString() + "bps"
                            } else if (bit_rate < 1024 * 1024){
                                // smaller than 1Mbps
                                val kbps: Double = bit_rate * 1.0 / 1024
                                kbps.roundToInt().toString() + "Kbps"
                            }else{
                                val mbps: Double = bit_rate * 1.0 / 1024.0 / 1024.0
                                mbps.roundToInt().toString() + "Mbps"
                            }
                        fileInfoList.add(LookBackFileBean("码率", bitrateStr))
                    }
                } catch (e: Exception) {

                }
            }

            val str8 = bean.ext.toString()
            fileInfoList.add(LookBackFileBean("格式", str8))
        }
        // The safe call does nothing until initData has created the adapter.
        adapter?.notifyDataSetChanged()
    }


}

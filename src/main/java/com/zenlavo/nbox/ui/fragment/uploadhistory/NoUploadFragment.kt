/*
 * Shows upload-history items of any type T in a RecyclerView and swaps to a default view when
 * there is nothing to show. initData builds the adapter over the fragment's own mList. refreshList
 * later replaces that list's contents in place and notifies the adapter. A touch listener on the
 * list holds back refreshes while a finger is down and applies the last held one on release.
 * Tapping an item's child view deletes the matching AutoUploadBean's file record through
 * AutoDBManager.
 */
package com.zenlavo.nbox.ui.fragment.uploadhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.UploadHistoryAdapter
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.binding.UploadHistoryNoBinding
import com.zenlavo.nbox.database.AutoDBManager
import com.zenlavo.nbox.entity.AutoUploadBean

class NoUploadFragment<T> :
    BaseFragment<UploadHistoryNoBinding, BaseViewModel>(), BaseQuickAdapter.OnItemChildClickListener {
    private var mAdapter: UploadHistoryAdapter<T>? = null
    private val mList = arrayListOf<T>()
    /**
     * Cleared on ACTION_DOWN and set back on ACTION_UP or ACTION_CANCEL. refreshList reads it to
     * decide whether to apply a list or hold it.
     */
    private var isCanRefresh = true
    /**
     * Only the newest held list is kept. Three calls during one touch leave the third copy here,
     * and it is cleared before being applied.
     */
    private var mPendingList: ArrayList<T>? = null

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_upload_history_no
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initListener() {}

    override fun initData() {
        super.initData()
        mAdapter = UploadHistoryAdapter<T>(R.layout.adapter_upload_history, mList)
        val myAdapter = mAdapter
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = myAdapter
        myAdapter?.setOnItemChildClickListener(this)
        // The default view stays visible until refreshList receives a non-empty list.
        binding.recycler.visibility = View.GONE
        binding.defaultView.visibility = View.VISIBLE

        //解决当在上拉或者下拉时数据源进行刷新
        binding.recycler.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                when (e.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Refresh is blocked from touch-down until ACTION_UP or ACTION_CANCEL.
                        // Returning false leaves scrolling and clicks to the RecyclerView.
                        isCanRefresh = false
                        return false
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        isCanRefresh = true
                        mPendingList?.let { mPendingList = null; refreshList(it) }
                        return false
                    }
                }
                return false
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

            }
        })

    }

    fun refreshList(list: ArrayList<T>?) {
        // A call made while a finger is down is held and applied at ACTION_UP or ACTION_CANCEL.
        if (!isCanRefresh) {
            // A copy is stored, so later changes the caller makes to list do not alter what is
            // applied. Null is stored as an empty list, which shows the default view just as null
            // would.
            mPendingList = ArrayList(list ?: arrayListOf())
            return
        }
        // Cleared first so the adapter shows only the new items. Null and empty input both end
        // with mList empty and the default view shown.
        mList.clear()
        if (list != null) {
            if (list.size == 0) {
                binding.recycler.visibility = View.GONE
                binding.defaultView.visibility = View.VISIBLE
            } else {
                binding.recycler.visibility = View.VISIBLE
                binding.defaultView.visibility = View.GONE
            }
            mList.addAll(list)
        } else {
            binding.recycler.visibility = View.GONE
            binding.defaultView.visibility = View.VISIBLE
        }
        mAdapter?.notifyDataSetChanged()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Guards against a position past the end. For example, position 3 with 3 items would throw
        // on mList[3].
        if (mList.size > position) {
            // Items of other types are ignored. The record is deleted by fileId, but mList and the
            // adapter are not updated here.
            if (mList[position] is AutoUploadBean) {
                val bean = mList[position] as AutoUploadBean
                AutoDBManager.getInstance().delFile(bean.fileId)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Displays an upload-history list of any element type, with a placeholder view shown when there is
 * nothing to list. initData builds the adapter over mList and starts in the empty state.
 * refreshList later refills mList in place and switches between the list and the placeholder.
 */
package com.zenlavo.nbox.ui.fragment.uploadhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.UploadHistoryAdapter
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.binding.UploadHistoryAlreadyBinding

class AlreadyUploadFragment<T> : BaseFragment<UploadHistoryAlreadyBinding, BaseViewModel>() {
    /**
     * This is the same instance the adapter receives, so the in-place changes made in refreshList
     * are what it renders.
     */
    private var mList = ArrayList<T>()
    private var mAdapter: UploadHistoryAdapter<T>?  = null

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_upload_history_already
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initListener() {

    }

    override fun initData() {
        super.initData()

        mAdapter = UploadHistoryAdapter(R.layout.adapter_upload_history,mList)
        binding.alreadyRecycler.layoutManager  = LinearLayoutManager(requireContext())

        binding.alreadyRecycler.adapter = mAdapter

        binding.alreadyRecycler.visibility = View.GONE
        binding.defaultView.visibility = View.VISIBLE
    }

    fun refreshList(list:ArrayList<T>?){
        // Clearing first means a null or empty argument leaves the adapter with no rows while the
        // placeholder is visible.
        mList.clear()
        if (list != null) {
            if(list.size == 0){
                binding.alreadyRecycler.visibility = View.GONE
                binding.defaultView.visibility = View.VISIBLE
            }else{
                binding.alreadyRecycler.visibility = View.VISIBLE
                binding.defaultView.visibility = View.GONE
            }
            mList.addAll(list)
        }else{
            binding.alreadyRecycler.visibility = View.GONE
            binding.defaultView.visibility = View.VISIBLE
        }
        // Runs on every branch, so stale rows disappear even when null is passed.
        mAdapter?.notifyDataSetChanged()
    }


}

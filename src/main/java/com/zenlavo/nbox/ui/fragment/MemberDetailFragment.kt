/*
 * Shows a device's members in a vertical list inside DeviceDetailActivity. initData runs first: it
 * captures the host activity and binds a MemberListAdapter to mList. initListener then observes
 * the view model's member LiveData. Each successful, non-empty result replaces the contents of
 * that shared list and refreshes the adapter. Other results end in a toast or a redirect to login.
 */
package com.zenlavo.nbox.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.MemberListAdapter
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.binding.FragmentMemberDetailBinding
import com.zenlavo.nbox.entity.MemberBean
import com.zenlavo.nbox.ui.activity.DeviceDetailActivity
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.MemberDetailViewModel

import java.util.ArrayList

class MemberDetailFragment : BaseFragment<FragmentMemberDetailBinding, MemberDetailViewModel>() {

    private lateinit var mActivity: DeviceDetailActivity
    private var mMemberListAdapter: MemberListAdapter? = null
    private var mList = ArrayList<MemberBean>()

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_member_detail
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        // The host must be DeviceDetailActivity; under any other host this cast throws.
        mActivity = activity as DeviceDetailActivity
        getLocalData()
        initMyView()
        getPlacementList()
    }

    private fun getPlacementList() {
    }

    override fun initListener() {
        // Null emissions are ignored. A success code with an empty list shows a toast and leaves
        // the current rows untouched.
        viewModel.mGetMemberLiveData.observe(this, {
            if (it == null) return@observe
            if (it?.code == Constant.SUCCESS) {
                if (it.data.list.isNotEmpty()) {
                    // The list is cleared and refilled in place because the adapter holds this
                    // same object; assigning a new list to mList would leave the adapter showing
                    // the old rows.
                    mList.clear()
                    mList.addAll(it.data.list)
                    mMemberListAdapter?.notifyDataSetChanged()
                } else {
                    Toast.makeText(requireContext(), "成员列表不能为空", Toast.LENGTH_SHORT).show()
                }
            } else if (it?.msg == "请先登录") {
                NBoxApplication.toLoginActivity(requireActivity())
            } else {
                Toast.makeText(requireContext(), it?.msg, Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun getLocalData() {
    }

    private fun initMyView() {
        // The adapter is built over mList itself, so later edits to mList only need a notify call.
        mMemberListAdapter = MemberListAdapter(R.layout.adapter_member_list, mList, false)
        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mMemberListAdapter
    }

    fun editMemberList() {
    }
}

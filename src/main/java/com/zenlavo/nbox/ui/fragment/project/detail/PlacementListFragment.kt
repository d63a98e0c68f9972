/*
 * Shows a project's placements in a recycler list and forwards every user action on them to the
 * hosting ProjectDetailActivity. The host pushes data in through refreshUi, which copies the list
 * in reverse order into the list the adapter was built on and records the caller's role id. Click
 * handlers then look items up by adapter position in that same list, and they check the stored
 * role id before the share, live and upload actions. initData has to run before initListener,
 * because the adapter is created there and the listeners are attached through safe calls.
 */
package com.zenlavo.nbox.ui.fragment.project.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.ProjectDetailPlaceAdapter
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.binding.PlacementListBinding
import com.zenlavo.nbox.entity.PlacementBean
import com.zenlavo.nbox.ui.activity.ProjectDetailActivity
import com.zenlavo.nbox.util.AndroidUtils

class PlacementListFragment : BaseFragment<PlacementListBinding, BaseViewModel>(),View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener{
    /**
     * Backing list handed to the adapter in initData; refreshUi changes it in place rather than
     * replacing it, so the adapter keeps reading the same instance.
     */
    private var mPlacementList        = ArrayList<PlacementBean>()
    private var mPlacementAdapter:ProjectDetailPlaceAdapter? = null
    /**
     * Role id from the last non-empty refreshUi call; it stays 0 until then, and the value 4
     * blocks sharing, live and upload.
     */
    private var mRoleId = 0

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_placement_list
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * If the adapter is still null here, the safe calls register no item listeners, so this relies
     * on initData having already run.
     */
    override fun initListener() {
        mPlacementAdapter?.setOnItemChildClickListener(this)
        binding.createPlacementButton.setOnClickListener(this)
        mPlacementAdapter?.setOnItemClickListener(this)
    }

    override fun initData() {
        super.initData()
        mPlacementAdapter = ProjectDetailPlaceAdapter(R.layout.adapter_device_to_connect,mPlacementList)
        binding.placementRecycler.addItemDecoration(DividerItemDecoration(requireContext(),1))
        binding.placementRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.placementRecycler.adapter = mPlacementAdapter
    }

    //刷新列表UI
    fun refreshUi(list:ArrayList<PlacementBean>?,roleId:Int){
        // Null or empty input only swaps in the default layout, leaving the role id and the
        // previous list contents as they were.
        if(null != list && list.size > 0){
            this.mRoleId = roleId
            mPlacementList.clear()
            mPlacementList.addAll(list)
            // The reversal means input [A, B, C] is shown as C, B, A, so adapter position 0 maps
            // to C in every click handler.
            mPlacementList.reverse()
            binding.placementRecycler.visibility = View.VISIBLE
            binding.defaultLayout.visibility = View.GONE
            mPlacementAdapter?.notifyDataSetChanged()
        }else{
            binding.placementRecycler.visibility = View.GONE
            binding.defaultLayout.visibility = View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        v?.let {
            when(v.id){
                R.id.placement_list_create_placement ->{
                    // The cast throws unless the fragment is hosted by a ProjectDetailActivity.
                    val activity = activity as ProjectDetailActivity
                    activity.createPlacement()
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
            val activity = activity as ProjectDetailActivity
            when(view?.id){
                R.id.device_to_connect_more_layout ->{
                    //矩阵连接
                    if (mRoleId != 4) {
                        activity.createSharePlacement(mPlacementList[position].id)
                    } else {
                        AndroidUtils.showToast(activity,"暂无分享权限")
                    }

                }
                R.id.device_to_live_layout ->{//矩阵直播
                    if (mRoleId != 4) {
                        activity.getPushUrl(mPlacementList[position].id.toString())
                    } else {
                        AndroidUtils.showToast(activity,"暂无直播权限")
                    }
                }

                R.id.device_to_upload_layout ->{//矩阵分发
                    if(mRoleId != 4){
                        activity.uploadFile(mPlacementList[position])
                    }else{
                        AndroidUtils.showToast(activity,"暂无上传权限")
                    }
                }
                // Placement settings open for any role, with no role check.
                R.id.project_detail_placement_device_more -> {
                    activity.toPlacementSetting(mPlacementList[position])
                }
            }
    }

    /**
     * Item taps pass the tapped placement together with the role id recorded by refreshUi.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val activity = activity as ProjectDetailActivity
        activity.toLookBack(mPlacementList[position], mRoleId)
    }

}

/*
 * Fills the home tab with four figures: the project count, the placement and recorded-file counts,
 * and the free storage. Each figure is set by an observer on one of three HomeViewModel LiveData
 * results. refreshProjectInfo starts the three matching requests. It runs once from initData and
 * again for each ProjectInfoEvent received while the fragment is registered, between onStart and
 * onStop. A response that is null or lacks the success code leaves the figures already shown in
 * place.
 */
package com.zenlavo.nbox.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.binding.FragmentHomeBinding
import com.zenlavo.nbox.event.ProjectInfoEvent
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.File2Util
import com.zenlavo.nbox.viewmodel.HomeViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description: 首页, tab 0 of MainActivity: the account's projects, placements, recorded files and
 * remaining storage. MainActivity posts ProjectInfoEvent each time this tab is selected, and the
 * numbers are loaded again.
 */
class HomeFragment : BaseFragment<FragmentHomeBinding, HomeViewModel>() {

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_home
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        refreshProjectInfo()
    }

    override fun initListener() {
        viewModel.mGetProjectListLiveData.observe(this, Observer {
            if (it != null && it.code == Constant.getSuccessCode()) {
                // The projects the user created plus those the user takes part in.
                val count = (it.data?.creator?.size ?: 0) + (it.data?.admin?.size ?: 0)
                binding.projectNumberText.text = "$count 个"
            }
        })

        viewModel.mGetShootStatisticsLiveData.observe(this, Observer {
            if (it != null && it.code == Constant.getSuccessCode()) {
                binding.placementNumberText.text = "${it.data?.placement_count} 个"
                binding.recFileNumberText.text = "${it.data?.record_file_count} 个"
            }
        })

        viewModel.mGetResourceInfoLiveData.observe(this, Observer {
            if (it != null && it.code == Constant.getSuccessCode()) {
                // Free space is the quota minus the used amount. File2Util turns that difference
                // into a number and a unit, shown together with a space between them.
                val surplusSpace = File2Util.onFormatOtherFileSize(it.data.storage_max - it.data.used_storage)
                binding.surplusSpaceText.text = "${surplusSpace.num} ${surplusSpace.unit}"
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // A ProjectInfoEvent posted while the fragment is stopped is not delivered here, so the
        // figures stay as they were until the next event arrives after onStart.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * 项目信息有变化(或切回首页)时重新请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun projectInfoChanged(event: ProjectInfoEvent) {
        refreshProjectInfo()
    }

    private fun refreshProjectInfo() {
        // The three requests start one after another without waiting for each other. Each observer
        // updates only its own figures whenever its result arrives, in any order.
        viewModel.getProjectList()
        viewModel.getShootStatistics()
        viewModel.getResourceInfo()
    }
}

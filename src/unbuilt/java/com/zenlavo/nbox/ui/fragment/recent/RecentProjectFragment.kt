/*
 * Shows the signed-in user's shoots ordered by when each was last opened, merging the server's
 * shoot list with a per-user history stored as JSON in SharedPrefs. Each onResume calls refreshUI,
 * which asks ProjectViewModel to load the list unless the stored identity is 6. The observer
 * registered in initListener passes each response to handleShootResponse. That method flattens the
 * owner, manager, shooter and checker groups, keeps cached operation times by shoot_number, gives
 * new shoots the current time, fills shootList newest first and writes the result back under the
 * same key. Tapping a row or its settings button stamps that shoot with the current time through
 * saveRecentCache before the next screen opens, so the next refresh moves it to the top.
 */
package com.zenlavo.nbox.ui.fragment.recent

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.ProjectDetailAdapter
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.binding.ProjectRecentBinding
import com.zenlavo.nbox.entity.ShootListBean
import com.zenlavo.nbox.entity.ShootShowBean
import com.zenlavo.nbox.entity.cache.RecentCacheBean
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.ui.activity.ProjectDetailActivity
import com.zenlavo.nbox.ui.activity.ProjectSettingActivity
import com.zenlavo.nbox.ui.fragment.ProjectFragment
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.JsonUtil2
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.ProjectViewModel
import java.util.Collections

class RecentProjectFragment : BaseFragment<ProjectRecentBinding, ProjectViewModel>(), View.OnClickListener,OnItemClickListener,OnItemChildClickListener {

    /**
     * Created in setupRecyclerView from initData and null until then, which is why refreshUI and
     * handleShootResponse use safe calls on it.
     */
    private var projectDetailAdapter: ProjectDetailAdapter? = null
    /**
     * Handed by reference to the adapter, so it is cleared and refilled in place rather than
     * replaced, and each change must be followed by notifyDataSetChanged.
     */
    private val shootList = ArrayList<ShootShowBean>()
    /**
     * Holds only shoots from the response's owner group; onItemClick matches against it by
     * shoot_number to set isMyFile. It is cleared only when a response has a non-empty owner
     * group, so a response with no owners keeps the previous entries.
     */
    private val creatorShootList = ArrayList<ShootShowBean>()

    override fun initContentView(
        inflater: LayoutInflater?,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ) = R.layout.fragment_project_recent

        // data binding variable id
        override fun initVariableId() = 1

        /**
         * Builds the adapter over shootList, then reports the current row count to the host.
         */
        override fun initData() {
            super.initData()
            setupRecyclerView()
            updateTabCount()
        }

        override fun onResume() {
            super.onResume()
            // Reloads on every return to this screen, so times stamped by the click handlers
            // reorder the list.
            refreshUI()
        }

        fun refreshUI() {
            val sp = SharedPrefs("userInfo")
            // Identity 6 sends no request: the rows are emptied locally and the stored history is
            // not touched.
            if (sp.identity != 6) {
                viewModel.loadShootList()
            } else {
                shootList.clear()
                projectDetailAdapter?.notifyDataSetChanged()
            }
        }

        /**
         * shootList is a non-null val, so the result is never null.
         */
        fun getListSize(): Int? = shootList?.size

        override fun initListener() {
            // Bound to the fragment's lifecycle, so a value posted while the fragment is stopped
            // is delivered as the latest value when it starts again.
            viewModel.projectListLiveData.observe(this, Observer {
                handleShootResponse(it)
            })
        }

        /**
         * A null response or one whose code differs from Constant.successCode() is ignored, and
         * the current rows stay as they are.
         */
        private fun handleShootResponse(it: BaseResponse<ShootListBean>?) {
            if (it != null) {
                if (it.code == Constant.successCode()) {
                    // Owner entries carry isCreator true, checker entries carry isChecker true,
                    // and manager and shooter entries carry neither flag. A shoot that appears in
                    // several groups is added once for each group.
                    val tmpProjectList = ArrayList<ShootShowBean>()
                    if (!it.data.owner.isNullOrEmpty()) {
                        creatorShootList.clear()
                        it.data.owner?.forEach { bean ->
                            tmpProjectList.add(ShootShowBean(true,bean,false))
                            creatorShootList.add(ShootShowBean(true,bean,false))
                        }
                    }
                    if (!it.data.manager.isNullOrEmpty()) {
                        it.data.manager?.forEach { bean ->
                            tmpProjectList.add(ShootShowBean(false,bean, false))
                        }
                    }
                    if (!it.data.shooter.isNullOrEmpty()) {
                        it.data.shooter?.forEach { bean ->
                            tmpProjectList.add(ShootShowBean(false, bean,false))
                        }
                    }
                    if (!it.data.checker.isNullOrEmpty()) {
                        it.data.checker?.forEach { bean ->
                            tmpProjectList.add(ShootShowBean(false, bean,true))
                        }
                    }

                    // Comparing with Constant.emptyValue() tells a missing history from a stored
                    // one. The key ends with the uId, so each user keeps a separate history.
                    val tmpRecentList = ArrayList<RecentCacheBean>()
                    if (SharedPrefs(requireContext()).getValue(
                            Constant.recentShootCacheKey() + SharedPrefs("userInfo").uId,
                            Constant.emptyValue()
                        ).toString() != Constant.emptyValue()
                    ) {
                        val cacheJson = SharedPrefs(requireContext()).getValue(
                            Constant.recentShootCacheKey() + SharedPrefs("userInfo").uId,
                            Constant.emptyValue()
                        ).toString()

                        // Gson throws here if the stored string is not valid JSON for this list
                        // type.
                        val cacheList: ArrayList<RecentCacheBean> = Gson().fromJson(
                            cacheJson,
                            object : TypeToken<ArrayList<RecentCacheBean>?>() {}.type
                        )
                        var hasPresent = false
                        // sortShootList sorts in place and returns its argument, so sortTmpList
                        // and tmpProjectList are the same list, and the loops below can index
                        // either one.
                        val sortTmpList = sortShootList(tmpProjectList)
                        var presentTime: Long = 0
                        if (sortTmpList.isNotEmpty()) {
                            // Example: the server sends A (created_at 1) and B (created_at 2), and
                            // the cache holds A at 500. After sorting to A, B, this loop produces
                            // A at 500 and then B at the current time. Each entry is inserted at
                            // index 0, which gives B, A.
                            for (index in sortTmpList.indices) {
                                hasPresent = false
                                // If several cache entries share a shoot_number, the time of the
                                // last one wins. presentTime is read only when a match has just
                                // set it.
                                for (cacheIndex in cacheList.indices) {
                                    if (tmpProjectList[index].shoot.shoot_number == cacheList[cacheIndex].shootBean.shoot_number) {
                                        hasPresent = true
                                        presentTime = cacheList[cacheIndex].operationTime
                                    }
                                }
                                if (!hasPresent) {
                                    tmpRecentList.add(
                                        0,
                                        RecentCacheBean(
                                            sortTmpList[index].shoot,
                                            System.currentTimeMillis(),
                                            sortTmpList[index].isCreator,
                                            sortTmpList[index].isChecker
                                        )
                                    )
                                } else {
                                    tmpRecentList.add(
                                        0,
                                        RecentCacheBean(
                                            sortTmpList[index].shoot,
                                            presentTime,
                                            sortTmpList[index].isCreator,
                                            sortTmpList[index].isChecker
                                        )
                                    )
                                }
                            }
                        }

                        // Looks for cached shoots that the server list no longer contains.
                        // tmpRecentList is built only from server entries, so such shoots are left
                        // out of the history written below.
                        if (cacheList.isNotEmpty() && tmpProjectList.isNotEmpty()) {
                            for (index in cacheList.indices) {
                                hasPresent = false
                                for (index2 in sortTmpList.indices) {
                                    if (cacheList[index].shootBean.shoot_number == sortTmpList[index2].shoot.shoot_number) {
                                        hasPresent = true
                                    }
                                }
                                if (!hasPresent) {
                                    val snTar = cacheList[index].shootBean.shoot_number
                                    for (index3 in tmpRecentList.indices) {
                                        if (tmpRecentList[index3].shootBean.shoot_number == snTar) {
                                            tmpRecentList.removeAt(index3)
                                        }
                                    }
                                }
                            }
                        }

                        // Rows are ordered by operationTime, newest first. The adapter shares
                        // shootList, so a notify is all it needs.
                        shootList.clear()
                        for (item in sortRecentList(tmpRecentList)) {
                            shootList.add(ShootShowBean(item.isCreator,item.shootBean,item.isChecker))
                        }
                        updateTabCount()
                        projectDetailAdapter?.notifyDataSetChanged()
                        // The merged list replaces the whole stored history, so after this write
                        // the history holds only shoots from this response.
                        SharedPrefs(requireContext()).put(
                            Constant.recentShootCacheKey() + SharedPrefs(
                                "userInfo"
                            ).uId, JsonUtil2.toJson(sortRecentList(tmpRecentList))
                        )
                    } else {
                        // With no history yet, every shoot gets the current time. sortShootList
                        // sorts in place on each call, so the repeated calls all index the same
                        // created_at ordering.
                        for (loop in sortShootList(tmpProjectList).indices) {
                            tmpRecentList.add(RecentCacheBean(sortShootList(tmpProjectList)[loop].shoot,
                                System.currentTimeMillis(),sortShootList(tmpProjectList)[loop].isCreator,sortShootList(tmpProjectList)[loop].isChecker))
                        }
                        // Saved in ascending created_at order. The newest-first order is applied
                        // below, and only to the displayed rows.
                        SharedPrefs(requireContext()).put(
                            Constant.recentShootCacheKey() + SharedPrefs(
                                "userInfo"
                            ).uId, JsonUtil2.toJson(tmpRecentList)
                        )
                        shootList.clear()
                        // The times here differ only by the milliseconds between loop passes, so
                        // the displayed order mostly follows position in the loop.
                        for (item in sortRecentList(tmpRecentList)) {
                            shootList.add(ShootShowBean(item.isCreator,item.shootBean,item.isChecker))
                        }
                        updateTabCount()
                        projectDetailAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        /**
         * The cast throws unless safeActivity is a ProjectFragment. notifySize receives 0 and the
         * row count.
         */
        private fun updateTabCount() {
            (safeActivity as ProjectFragment).notifySize(0,shootList.size)
        }

        private fun setupRecyclerView() {
            projectDetailAdapter = ProjectDetailAdapter(R.layout.adapter_project_detail, shootList)
            (binding as ProjectRecentBinding).projectRecentRecycler.layoutManager = LinearLayoutManager(requireContext())
            (binding as ProjectRecentBinding).projectRecentRecycler.adapter = projectDetailAdapter
            // Taps on a row go to onItemClick and taps on child views go to onItemChildClick, both
            // handled by this fragment.
            projectDetailAdapter?.setOnItemChildClickListener(this)
            projectDetailAdapter?.setOnItemClickListener(this)
        }

        override fun onItemClick(
            adapter: BaseQuickAdapter<*, *>?,
            view: View?,
            position: Int
        ) {
            val intent = Intent(requireContext(), ProjectDetailActivity::class.java)
            // Positions past the end of the list, for example after refreshUI cleared it, open
            // nothing.
            if (position < shootList.size) {
                intent.putExtra(
                    "deviceitem",
                    (shootList[position] as ShootShowBean).shoot
                )
                // True when this shoot_number is among the owner entries kept in creatorShootList.
                var isMyFile = false
                creatorShootList.forEach {
                    if (it.shoot.shoot_number == (shootList[position] as ShootShowBean).shoot.shoot_number) {
                        isMyFile = true
                    }
                }
                intent.putExtra("isMyFile",isMyFile)
                intent.putExtra(Constant.checkerKey(), (shootList[position] as ShootShowBean).isChecker)
                // Stamps the opened shoot with the current time before leaving, so the refresh in
                // onResume puts it first.
                saveRecentCache(RecentCacheBean((shootList[position] as ShootShowBean).shoot, System.currentTimeMillis(),
                    (shootList[position] as ShootShowBean).isCreator,(shootList[position] as ShootShowBean).isChecker))
                startActivity(intent)
            }
        }

        /**
         * No view ids are handled, so any click routed here does nothing.
         */
        override fun onClick(view: View) {
            when (view.id) {

            }
        }

        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>?,
            view: View,
            position: Int
        ) {
            when (view.id) {
                R.id.project_detail_to_project_setting -> {
                    // Stamps the shoot the same way onItemClick does, so it rises to the top when
                    // the user returns.
                    saveRecentCache(RecentCacheBean((shootList[position] as ShootShowBean).shoot, System.currentTimeMillis(),
                        (shootList[position] as ShootShowBean).isCreator,(shootList[position] as ShootShowBean).isChecker))
                    // Only the shoot is passed, under Constant.shootKey(); the creator and checker
                    // flags are not sent to the settings screen.
                    val nextIntent = Intent(activity, ProjectSettingActivity::class.java)
                    nextIntent.putExtra(
                        Constant.shootKey(),
                        (shootList[position] as ShootShowBean).shoot
                    )
                    startActivity(nextIntent)
                }
            }
        }

        /**
         * Sorts in place by ascending created_at. Ties return 0 and null elements return -1.
         */
        private fun sortShootList(tmpList: ArrayList<ShootShowBean>): ArrayList<ShootShowBean>{
            Collections.sort(tmpList,object : Comparator<ShootShowBean> {
                override fun compare(o1: ShootShowBean?, o2: ShootShowBean?): Int {
                    if (o1 != null && o2 != null) {
                        if (o1.shoot.created_at == o2.shoot.created_at) {
                            return 0
                        }
                        if (o1.shoot.created_at > o2.shoot.created_at) {
                            return 1
                        }
                    }
                    return -1
                }
            })
            return tmpList
        }
        private fun sortRecentList(tmpList: ArrayList<RecentCacheBean>): ArrayList<RecentCacheBean>{
            // The test is reversed compared with sortShootList: it returns 1 when o1 is older, so
            // the larger operationTime sorts first. For example, times 500 and 1000 end up as
            // 1000, 500. The list is sorted in place and then returned.
            Collections.sort(tmpList,object : Comparator<RecentCacheBean> {
                override fun compare(o1: RecentCacheBean?, o2: RecentCacheBean?): Int {
                    if (o1 != null && o2 != null) {
                        if (o1.operationTime == o2.operationTime) {
                            return 0
                        }
                        if (o1.operationTime < o2.operationTime) {
                            return 1
                        }
                    }
                    return -1
                }
            })
            return tmpList
        }

        /**
         * When a history exists, every cached entry with a matching shoot_number is replaced by
         * the given bean. A shoot that is not already cached is not added, so only cached shoots
         * get a new time.
         */
        private fun saveRecentCache(shoot:RecentCacheBean){
            val tmpList = ArrayList<RecentCacheBean>()
            val json = SharedPrefs(
                requireContext()
            ).getValue(
                Constant.recentShootCacheKey() + SharedPrefs(
                    "userInfo"
                ).uId, Constant.emptyValue()
            ).toString()
            if (json != Constant.emptyValue()) {
                // 如果缓存不为空
                val historyShoot:ArrayList<RecentCacheBean> = Gson().fromJson(
                    json,
                    object : TypeToken<ArrayList<RecentCacheBean>?>() {}.type
                )
                // Starts as a copy of historyShoot, so indexes into historyShoot line up with
                // tmpList.
                tmpList.addAll(historyShoot)
                for (index in historyShoot.indices) {
                    if (tmpList[index].shootBean.shoot_number == shoot.shootBean.shoot_number) {
                        tmpList[index] = shoot
                    }
                }
                SharedPrefs(requireContext()).put(
                    Constant.recentShootCacheKey() + SharedPrefs(
                        "userInfo"
                    ).uId, JsonUtil2.toJson(tmpList)
                )
            } else {
                // 历史记录为空，从头开始添加
                tmpList.add(0,shoot)
                // With no history, the stored value becomes a one-entry list, and the next
                // handleShootResponse merges the rest of the server list into it.
                SharedPrefs(requireContext()).put(
                    Constant.recentShootCacheKey() + SharedPrefs(
                        "userInfo"
                    ).uId, JsonUtil2.toJson(tmpList)
                )
            }
        }

        /**
         * Only calls the base class; projectDetailAdapter and both lists are kept.
         */
        override fun onDestroyView() {
            super.onDestroyView()
        }

    }

/*
 * Shows the user's projects in recently used order by merging the server's project list with a
 * per-user cache of open times kept in SharedPrefs. Each onResume or pull-to-refresh asks
 * ProjectViewModel for the list. The LiveData observer then joins creator and admin projects,
 * keeps each project's cached time or stamps new ones with the current time, sorts newest first
 * into mList and writes the cache back. Tapping an item or its settings button stamps that project
 * with the current time through updateShootCache before opening the next screen, so the next
 * refresh moves it to the top.
 */
package com.zenlavo.nbox.ui.fragment.project

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.ProjectDetailAdapter
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.binding.ProjectRecentBinding
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.entity.ShootListBean
import com.zenlavo.nbox.entity.cache.RecentCacheBean
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.ui.activity.CreateProjectActivity
import com.zenlavo.nbox.ui.activity.ProjectDetailActivity
import com.zenlavo.nbox.ui.activity.ProjectSettingActivity
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import com.zenlavo.nbox.util.JsonUtil
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.ProjectViewModel
import java.util.Collections
import java.util.Comparator

/**
 * Acts as its own item-click, child-click and View click listener; initMyView registers it with
 * the adapter and initListener registers it on the empty-state layout.
 */
class RecentProjectFragment : BaseFragment<ProjectRecentBinding, ProjectViewModel>(),
    BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Null until initMyView runs; the observer calls it through ?. so a result arriving before
     * setup only skips the notify.
     */
    private var mProjectDetailAdapter: ProjectDetailAdapter? = null
    /**
     * The adapter is built over this list, and it is only cleared and refilled, never reassigned.
     * Click positions index straight into it.
     */
    private var mList = ArrayList<ShootBean>()

    companion object {
        private const val TAG = "RecentProjectFragment"
    }

    override fun initData() {
        // mList is still empty here, so refreshUI shows the empty-state layouts until the first
        // result arrives.
        initMyView()
        refreshUI()
        super.initData()
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so a time stamped by a click just before leaving is already
        // in the cache when the list is rebuilt.
        getData();
    }

    private fun getData() {
        //请求项目列表
        viewModel.getProjectList()
    }

    override fun initListener() {
        binding.noProjectDetailLayout.setOnClickListener(this)
        // Pull-to-refresh sends the same request; the observer ends the spinner on success and on
        // ordinary failure, but not on the login redirect.
        binding.projectRecentSmartLayout.setOnRefreshListener(OnRefreshListener { getData() })
        viewModel.mGetProjectListLiveData.observe(this, Observer{
            if(it != null){
                if (it.code == Constant.SUCCESS){
                    // Creator projects are added before admin ones; a project present in both
                    // lists is added twice.
                    val allList = ArrayList<ShootBean>()
                    if (it.data.creator != null && it.data.creator!!.isNotEmpty()){
                        allList.addAll(it.data.creator!!)
                    }
                    if (it.data.admin != null && it.data.admin!!.isNotEmpty()){
                        allList.addAll(it.data.admin!!)
                    }
                    // The key joins the tag with Constant.CURRENTUSERID, so each user has a
                    // separate cache; a stored value equal to the default sentinel means no cache
                    // yet and takes the else branch.
                    if (SharedPrefs(requireContext()).getValue(Constant.PROJECT_RECENT_LIST_CACHE_TAG + Constant.CURRENTUSERID, Constant.PROJECT_LIST_DEFAULT_VALUE).toString() != Constant.PROJECT_LIST_DEFAULT_VALUE){
                        //如果缓存不为null，就进入这里
                        //获取缓存
                        val recentCacheList = ArrayList<RecentCacheBean>()
                        val recentCacheStr =  SharedPrefs(requireContext()).getValue(Constant.PROJECT_RECENT_LIST_CACHE_TAG + Constant.CURRENTUSERID, Constant.PROJECT_LIST_DEFAULT_VALUE).toString()
                        // The anonymous TypeToken keeps the generic element type so Gson builds
                        // RecentCacheBean items rather than plain maps.
                        val cacheCheckList = Gson().fromJson<ArrayList<RecentCacheBean>>(recentCacheStr, object :
                            TypeToken<ArrayList<RecentCacheBean?>?>(){}.type)
                        val sortedList = sortList(allList)

                        // If the server list is empty, recentCacheList stays empty. mList is then
                        // cleared and refreshUI shows the empty view.
                        if (sortedList.size > 0){
                            // Example: A created at 100 and cached with time 5000, B created at
                            // 200 and not cached, now 9000. After this loop recentCacheList is
                            // [B(9000), A(5000)], and the later sort keeps B first.
                            for (i in 0 until sortedList.size){
                                var containTag = false
                                // Stays 0 only when no cache entry matches, and in that case it is
                                // not used.
                                var oldUpdateTime = 0L
                                for (j in 0 until cacheCheckList.size){
                                    // sortList sorts allList in place and returns the same list,
                                    // so allList[i] and sortedList[i] are the same project
                                    // here.
                                    if (allList[i].shoot_number == cacheCheckList[j].shootBean.shoot_number){
                                        containTag = true
                                        // If the cache holds the same shoot_number twice, the last
                                        // match's time wins.
                                        oldUpdateTime = cacheCheckList[j].operationTime
                                    }
                                }
                                if (!containTag){
                                    //如果缓存中没有这个对象，就在recentCacheList的首部添加一个对象
                                    recentCacheList.add(0, RecentCacheBean(sortedList[i], System.currentTimeMillis()))
                                }else{
                                    recentCacheList.add(0, RecentCacheBean(sortedList[i], oldUpdateTime))
                                }
                            }
                        }
                        Log.d(TAG, "initListener: createAfter:" + recentCacheList)


                        //然后去报缓存中的对象没有出现在请求的项目列表中的删除掉这条对象
                        if (cacheCheckList.size > 0 && allList.size > 0){
                            for (i in 0 until cacheCheckList.size){
                                var containTag = false
                                for (j in 0 until sortedList.size){
                                    if (cacheCheckList[i].shootBean.shoot_number == sortedList[j].shoot_number){
                                        containTag = true
                                    }
                                }
                                if (!containTag){
                                    for (i1 in 0 until recentCacheList.size){
                                        if(recentCacheList[i1].shootBean.shoot_number == cacheCheckList[i].shootBean.shoot_number){
                                            recentCacheList.removeAt(i1)
                                        }
                                    }
                                }
                            }
                        }
                        // Cleared in place so the adapter keeps the same list object.
                        mList.clear()

                        // Collections.sort is stable, so projects with equal times keep the
                        // newest-created-first order built above.
                        val sortList = sortByOperationTime(recentCacheList)
                        for (i in sortList){
                            mList.add(i.shootBean)
                        }
                        refreshUI()
                        binding.projectRecentSmartLayout.finishRefresh()
                        mProjectDetailAdapter?.notifyDataSetChanged()
                        // Rewrites the cache from recentCacheList, which holds only projects the
                        // server just returned, so projects no longer returned drop out of the
                        // cache.
                        SharedPrefs(requireContext()).put(Constant.PROJECT_RECENT_LIST_CACHE_TAG + Constant.CURRENTUSERID, JsonUtil.toJson(sortByOperationTime(recentCacheList)))
                    }else{
                        // First load for this user: each project is stamped with the current time,
                        // and mList keeps ascending created_at order rather than time order.
                        val oneRecentCacheList = ArrayList<RecentCacheBean>()
                        for (i in 0 until sortList(allList).size){
                            // Each sortList call sorts allList in place again and returns it, so
                            // the index matches the loop bound.
                            oneRecentCacheList.add(RecentCacheBean(sortList(allList)[i], System.currentTimeMillis()))
                        }
                        SharedPrefs(requireContext()).put(
                            Constant.PROJECT_RECENT_LIST_CACHE_TAG + Constant.CURRENTUSERID,
                            JsonUtil.toJson(oneRecentCacheList)
                        )
                        mList.clear()
                        for (i in oneRecentCacheList){
                            mList.add(i.shootBean)
                        }
                        refreshUI()
                        binding.projectRecentSmartLayout.finishRefresh()
                        mProjectDetailAdapter?.notifyDataSetChanged()
                    }
                }else if (it.msg == "请先登录"){
                    // A failure carrying exactly this server message goes to the login screen and
                    // leaves the refresh spinner running.
                    NBoxApplication.toLoginActivity(requireActivity())
                }else{
                    binding.projectRecentSmartLayout.finishRefresh()
                    // Any other failure stops the spinner and shows the server's message.
                    Toast.makeText(requireContext(), it.msg, Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Toggles only visibility from mList's size; it does not notify the adapter, so callers pair
     * it with notifyDataSetChanged.
     */
    fun refreshUI() {
        if (mList.size == 0){
            binding.projectRecentRecycler.visibility = View.GONE
            binding.noProjectLayout.visibility = View.VISIBLE
            binding.noProjectDetailLayout.visibility = View.VISIBLE
        }else{
            binding.projectRecentRecycler.visibility = View.VISIBLE
            binding.noProjectLayout.visibility = View.GONE
            binding.noProjectDetailLayout.visibility = View.GONE
        }
    }

    /**
     * Returns the current count, which is 0 before the first successful load.
     */
    fun getListSize(): Int? = mList.size

    private fun initMyView() {
        mProjectDetailAdapter = ProjectDetailAdapter(R.layout.adapter_project_detail, mList)
        binding.projectRecentRecycler.layoutManager = LinearLayoutManager(activity)
        binding.projectRecentRecycler.adapter = mProjectDetailAdapter
        // Row taps reach onItemClick and child-view taps reach onItemChildClick, both with a
        // position into mList.
        mProjectDetailAdapter!!.onItemClickListener = this
        mProjectDetailAdapter!!.setOnItemChildClickListener(this)
    }

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_project_recent
    }

    // data binding variable id for the view model
    override fun initVariableId(): Int {
        return 1
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val intent = Intent(activity, ProjectDetailActivity::class.java)
        intent.putExtra(Constant.EXTRA_SHOOT, mList[position])
        // Stamps the cache before starting the activity, so the onResume that follows the return
        // already sorts this project first.
        updateShootCache(RecentCacheBean(mList[position], System.currentTimeMillis()))
        startActivity(intent)
    }

    override fun onClick(v: View) {
        when(v.id){
            // Opens project creation for a result with request code Constant.CREATETAG; clicks on
            // other ids do nothing.
            R.id.project_if_detail_no_has_create_project->{
                startActivityForResult(Intent(requireContext(), CreateProjectActivity::class.java),
                    Constant.CREATETAG
                )
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(view.id){
            R.id.project_detail_to_project_setting->{
                // Same stamping as a row tap, so opening settings also counts as recent use.
                updateShootCache(RecentCacheBean(mList[position], System.currentTimeMillis()))
                val intent = Intent(activity, ProjectSettingActivity::class.java)
                intent.putExtra(Constant.EXTRA_SHOOT_INFO, mList[position])
                startActivity(intent)
            }
        }
    }

    /**
     * Sorts the caller's list in place and returns that same object, so the argument is reordered
     * as a side effect.
     */
    private fun sortList(original: ArrayList<ShootBean>): ArrayList<ShootBean> {
        Collections.sort(original, object : Comparator<ShootBean> {
            override fun compare(object1: ShootBean?, object2: ShootBean?): Int {
                return if (object1 != null && object2 != null) {
                    // It sorts ascending by created_at, equal items compare as 0, and null items
                    // count as "less".
                    if (object1.created_at > object2.created_at) 1 else if (object1.created_at < object2.created_at) -1 else 0
                } else -1
            }
        })
        Log.d(TAG, "sortList: $original")
        return original
    }

    /**
     * Sorts in place and returns the same list; sorting an already sorted list, as the cache write
     * does, leaves it unchanged.
     */
    private fun sortByOperationTime(original: ArrayList<RecentCacheBean>): ArrayList<RecentCacheBean> {
        Collections.sort(original, object : Comparator<RecentCacheBean> {
            override fun compare(object1: RecentCacheBean?, object2: RecentCacheBean?): Int {
                return if (object1 != null && object2 != null) {
                    // Sorts descending by operationTime: times 2000 and 1000 give the 2000 entry
                    // first, so the most recently opened project leads. Equal times compare as 0.
                    if (object1.operationTime < object2.operationTime) 1 else if (object1.operationTime > object2.operationTime) -1 else 0
                } else -1
            }
        })
        Log.d(TAG, "sortList: $original")
        return original
    }

    /**
     * Replaces the time of a matching cached project and keeps the list order. Example: cache
     * [A(5000), B(9000)] with A clicked at 12000 gives [A(12000), B(9000)], which the next load
     * sorts as A first. A project not in the cache is not added. With no cache at all, a one-entry
     * list is stored.
     */
    private fun updateShootCache(recentCacheBean: RecentCacheBean){
        val cacheList = ArrayList<RecentCacheBean>()
        val recentCacheStr =  SharedPrefs(requireContext()).getValue(Constant.PROJECT_RECENT_LIST_CACHE_TAG + Constant.CURRENTUSERID, Constant.PROJECT_LIST_DEFAULT_VALUE).toString()
        if (recentCacheStr != Constant.PROJECT_LIST_DEFAULT_VALUE){
            val cacheRecent = Gson().fromJson<ArrayList<RecentCacheBean>>(recentCacheStr, object :
                TypeToken<ArrayList<RecentCacheBean?>?>(){}.type)
            cacheList.addAll(cacheRecent)
            // cacheList was just filled from cacheRecent, so both have the same size and indexes.
            for (i in 0 until cacheRecent.size){
                if (cacheList[i].shootBean.shoot_number == recentCacheBean.shootBean.shoot_number){
                    cacheList[i] = recentCacheBean
                }
            }
            SharedPrefs(requireContext()).put(Constant.PROJECT_RECENT_LIST_CACHE_TAG + Constant.CURRENTUSERID, JsonUtil.toJson(cacheList))
        }else{
            cacheList.add(0, recentCacheBean)
            SharedPrefs(requireContext()).put(Constant.PROJECT_RECENT_LIST_CACHE_TAG + Constant.CURRENTUSERID, JsonUtil.toJson(cacheList))
        }
    }
}

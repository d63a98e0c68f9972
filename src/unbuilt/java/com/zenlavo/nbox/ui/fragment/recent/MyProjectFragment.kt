/*
 * Shows the projects the current user owns in a list, reloads them through ProjectViewModel on
 * every resume, and reports the list size to the parent ProjectFragment. The observer registered
 * in initListener rebuilds mList from the response's owner entries, and the adapter reads that
 * same list instance, so it is changed in place and then notified. Tapping a row opens
 * ProjectDetailActivity and first rewrites the matching entry in a per-user recent-visits cache
 * kept as JSON in SharedPrefs. The settings button on a row opens ProjectSettingActivity, and a
 * create button starts CreateProjectActivity for a result.
 */
package com.zenlavo.nbox.ui.fragment.recent

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.ProjectDetailAdapter
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.databinding.FragmentProjectMyBinding
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.entity.ShootListBean
import com.zenlavo.nbox.entity.ShootShowBean
import com.zenlavo.nbox.entity.cache.RecentCacheBean
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.ui.activity.CreateProjectActivity
import com.zenlavo.nbox.ui.activity.ProjectDetailActivity
import com.zenlavo.nbox.ui.activity.ProjectSettingActivity
import com.zenlavo.nbox.ui.fragment.ProjectFragment
import com.zenlavo.nbox.util.ActivityStack
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.JsonUtil2
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.ProjectViewModel
import java.lang.reflect.Type
import java.util.Collections

class MyProjectFragment : BaseFragment<FragmentProjectMyBinding, ProjectViewModel>(),
    View.OnClickListener, BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener {

    /** RecyclerView适配器 */
    private var mProjectDetailAdapter: ProjectDetailAdapter? = null

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_project_my
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * initMyView must run before refreshUI so the adapter exists; the first refreshUI reports a
     * size of 0 because nothing has loaded yet.
     */
    override fun initData() {
        super.initData()
        initMyView()
        refreshUI()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume means returning from a detail, settings or create screen shows
        // fresh data.
        getData()
    }

    override fun initListener() {
        // Null or non-success responses leave the current list and the parent's count untouched.
        viewModel.projectListLiveData.observe(this) { listBaseResponse: BaseResponse<ShootListBean>? ->
            if (listBaseResponse != null && listBaseResponse.code == Constant.successCode) {
                // Clearing and notifying first means an empty owner array leaves an empty list; a
                // null owner also leaves the list empty, but refreshUI is not called, so the
                // parent keeps its last count.
                mList.clear()
                mProjectDetailAdapter?.notifyDataSetChanged()
                if (listBaseResponse.data.owner != null) {
                    listBaseResponse.data.owner?.let { owner ->
                        for (item in owner) {
                            mList.add(ShootShowBean(true, item, false))
                        }
                    }
                    refreshUI()
                    mProjectDetailAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    private var mList: ArrayList<ShootShowBean>

    /**
     * The list is created once here and handed to the adapter in initMyView; replacing it later
     * would detach it from the adapter.
     */
    init {
        mList = ArrayList()
    }

    /**
     * 刷新数据
     */
    fun getData() {
        val sharePref = SharedPrefs("userInfo")
        // For identity 6 no request is sent and the list is only emptied; the parent's count is
        // not updated on this path.
        if (sharePref.identity != 6) {
            viewModel.loadShootList()
        } else {
            mList.clear()
            mProjectDetailAdapter?.notifyDataSetChanged()
        }
    }


    /**
     * 初始化RecyclerView
     */
    private fun initMyView() {
        mProjectDetailAdapter = ProjectDetailAdapter(R.layout.adapter_project_detail, mList)
        binding.projectMyRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.projectMyRecycler.adapter = mProjectDetailAdapter
        mProjectDetailAdapter?.setOnItemChildClickListener(this) //条目子项点击监听
        mProjectDetailAdapter?.setOnItemClickListener(this) //条目点击监听

    }

    /**
     * 返回查询列表大小
     */
    fun getListSize(): Int? {
        // Never null in practice, since mList is assigned in init.
        return mList.size
    }

    /**
     * 通知父级ProjectFragment当前列表数量
     */
    private fun refreshUI() {
        (parentFragment as ProjectFragment).notifySize(1, mList.size)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val size = mList.size
        // Guards against a click position from a stale layout that is no longer inside mList.
        if (position < size) {
            val intent = Intent(requireContext(), ProjectDetailActivity::class.java)
            intent.putExtra("deviceitem", mList[position].shoot as Parcelable?)
            intent.putExtra("isMyFile", true)
            intent.putExtra(Constant.isCheckerKey, mList[position].isChecker)
            // The cache is written before the activity starts, with the current time as the visit
            // time.
            updateShootCache(
                RecentCacheBean(
                    mList[position].shoot,
                    System.currentTimeMillis(),
                    mList[position].isCreator,
                    mList[position].isChecker
                )
            )
            startActivity(intent)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Constant.createProjectRequestCode identifies the result when CreateProjectActivity
            // returns.
            R.id.project_if_detail_no_has_create_project -> {
                //创建工程
                startActivityForResult(
                    Intent(
                        requireContext(),
                        CreateProjectActivity::class.java
                    ), Constant.createProjectRequestCode
                )
            }
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.project_detail_to_project_setting -> {
                val size = mList.size
                // Same bounds guard as onItemClick, so a stale position cannot index past the
                // list.
                if (position < size) {
                    startActivity(
                        Intent(
                            requireContext(),
                            ProjectSettingActivity::class.java
                        ).putExtra(Constant.shootBeanKey, mList[position].shoot as Parcelable?)
                    )
                }
            }
        }
    }

    /**
     * 排序
     * @param list
     */
    private fun sortList(list: MutableList<ShootBean>): List<ShootBean> {
        //这里暂时没用
        Collections.sort(list, object : Comparator<ShootBean> {
            // Returns 1 when o1 is older, so newer items come first: o1 at 100 and o2 at 200 gives
            // 1, putting o2 before o1. It never returns 0, so equal times or null items always
            // give -1.
            override fun compare(o1: ShootBean?, o2: ShootBean?): Int {
                return if (o1 != null && o2 != null && o1.created_at < o2.created_at) {
                    //倒序
                    1
                } else {
                    -1
                }
            }
        })
        // The list is sorted in place, and the same instance is returned.
        return list
    }


    /**
     * 保存最近访问缓存
     * @param bean 要保存的工程
     */
    private fun updateShootCache(bean: RecentCacheBean) {
        val tempRecentList: MutableList<RecentCacheBean> = arrayListOf()
        // The key joins recentCacheKey with the user's uId, so each user has a separate recent
        // list.
        val str = (SharedPrefs(ActivityStack.getMainActivity()))
            .getValue(
                Constant.recentCacheKey + (SharedPrefs("userInfo")).uId,
                Constant.defaultCacheValue
            ).toString()
        // A TypeToken is needed because the element type of a generic ArrayList is erased at
        // runtime, and Gson needs it to build RecentCacheBean objects.
        val type: Type = object : TypeToken<ArrayList<RecentCacheBean?>?>() {}.type
        if (str != Constant.defaultCacheValue) {
            val mLocalList = Gson().fromJson<ArrayList<RecentCacheBean>>(
                str,
                type
            )
            tempRecentList.addAll(mLocalList)
            // Only entries whose shoot_number matches are replaced, so the list keeps its length;
            // entries with a null shootBean are skipped to avoid a null dereference.
            for (i in mLocalList.indices) {
                if (tempRecentList[i] == null || tempRecentList[i].shootBean == null) {
                    //跳过字段为空的工程
                    continue
                }
                if (tempRecentList[i].shootBean.shoot_number == bean.shootBean.shoot_number) {
                    tempRecentList[i] = bean
                }
            }
            (SharedPrefs(ActivityStack.getMainActivity())).put(
                Constant.recentCacheKey + (SharedPrefs("userInfo")).uId,
                JsonUtil2.toJson(tempRecentList)
            )
        } else {
            // When nothing is stored yet, the cache starts as a one-element list holding this
            // bean.
            tempRecentList.add(0, bean)
            (SharedPrefs(ActivityStack.getMainActivity())).put(
                Constant.recentCacheKey + (SharedPrefs("userInfo")).uId,
                JsonUtil2.toJson(tempRecentList)
            )

        }

    }


}

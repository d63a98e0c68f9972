/*
 * Shows the signed-in user's own projects in a pull-to-refresh list. Each resume or refresh asks
 * the view model for the project list. The observer set up in initListener then refills mList with
 * the newest projects first, switches between the list and the empty-state views, notifies the
 * adapter and stops the refresh spinner. Tapping an item opens its detail screen and updates a
 * per-user "recently opened" JSON list kept in SharedPrefs. Tapping a child view opens the
 * project's settings, and tapping the empty state opens project creation.
 */
package com.zenlavo.nbox.ui.fragment.project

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
import com.zenlavo.nbox.binding.ProjectMyBinding
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.entity.cache.RecentCacheBean
import com.zenlavo.nbox.ui.activity.CreateProjectActivity
import com.zenlavo.nbox.ui.activity.ProjectDetailActivity
import com.zenlavo.nbox.ui.activity.ProjectSettingActivity
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import com.zenlavo.nbox.util.JsonUtil
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.ProjectViewModel

import java.util.Collections

class MyProjectFragment: BaseFragment<ProjectMyBinding, ProjectViewModel>(),
    BaseQuickAdapter.OnItemClickListener,
    View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener{

    /**
     * The adapter holds this same ArrayList, so it is cleared and refilled in place rather than
     * replaced; click positions index straight into it.
     */
    private var mList = ArrayList<ShootBean>()
    /**
     * Set in initMyView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mProjectDetailAdapter: ProjectDetailAdapter

    companion object {
        private const val TAG = "MyProjectFragment"
    }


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
     * The adapter must exist before refreshUI runs, so the still-empty list first shows the
     * empty-state layouts.
     */
    override fun initData() {
        initMyView()
        refreshUI()
        super.initData()
    }

    /**
     * Reports how many projects are loaded, for example 0 before the first successful response.
     */
    fun getListSize(): Int? = mList.size

    private fun initMyView(){
        mProjectDetailAdapter = ProjectDetailAdapter(R.layout.adapter_project_detail,mList)
        binding.myRecycler.layoutManager = LinearLayoutManager(getActivity())
        binding.myRecycler.adapter = mProjectDetailAdapter
        mProjectDetailAdapter.setOnItemClickListener(this)
        mProjectDetailAdapter.setOnItemChildClickListener(this)
    }

    fun getData(){
        viewModel.getProjectList()
    }

    override fun onResume() {
        super.onResume()
        // Fetching on every resume means the list is reloaded after returning from the create,
        // detail or settings screens.
        getData()
    }

    override fun initListener(){
        // On success the list is cleared before refilling, so a response whose data or creator is
        // null leaves it empty and brings up the empty state. The login-required message goes to
        // the login screen without finishing the refresh, and any other failure stops the spinner
        // and toasts the message, which may be null.
        viewModel.mGetProjectListLiveData.observe(this, Observer {
            if (it?.code == Constant.SUCCESS) {
                mList.clear()
                if (it?.data?.creator != null) {
                    mList.addAll(sortList(it.data!!.creator!!))
                }
                refreshUI()
                mProjectDetailAdapter.notifyDataSetChanged()
                binding.mySmartLayout.finishRefresh()
            } else if (it?.msg == "请先登录"){
                NBoxApplication.toLoginActivity(requireActivity())
            } else {
                binding.mySmartLayout.finishRefresh()
                Toast.makeText(getActivity(),it?.msg, Toast.LENGTH_SHORT).show()
            }
        })


        // Clicks on the empty-state prompt go to onClick below.
        binding.noProjectDetailLayout.setOnClickListener(this)

        binding.mySmartLayout.setOnRefreshListener(OnRefreshListener{

            getData()
        })
    }

    /**
     * The list and the two empty-state layouts are always switched together, so exactly one of the
     * two states is visible.
     */
    private fun refreshUI(){
        if (mList.size == 0) {
            binding.myRecycler.visibility = View.GONE
            binding.noProjectLayout.visibility = View.VISIBLE
            binding.noProjectDetailLayout.visibility = View.VISIBLE
        } else {
            binding.myRecycler.visibility = View.VISIBLE
            binding.noProjectLayout.visibility = View.GONE
            binding.noProjectDetailLayout.visibility = View.GONE
        }
    }

    /**
     * The position indexes mList, which matches the adapter's data because both share one list.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent = Intent(getActivity(), ProjectDetailActivity::class.java)
        intent.putExtra(Constant.EXTRA_SHOOT, mList[position])
        intent.putExtra(Constant.EXTRA_IS_MY_FILE, true)
        //如果没有这一句，那么在ProjectFragment中就不会有最近打开了
        updateShootCache(RecentCacheBean(mList[position],System.currentTimeMillis()))

        startActivity(intent)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Creation starts for a result, and the list is fetched again in onResume once this
            // fragment comes back.
            R.id.project_if_detail_no_has_create_project -> {
                val intent = Intent(requireContext(), CreateProjectActivity::class.java)
                startActivityForResult(intent, Constant.CREATETAG)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when (view.id) {
            R.id.project_detail_to_project_setting ->{
                val intent = Intent(getActivity(), ProjectSettingActivity::class.java)
                intent.putExtra(Constant.EXTRA_SHOOT_INFO, mList[position])
                startActivity(intent)
            }
        }
    }


    /**
     * 调整projectFragment显示的顺序,根据创建日期降序排列显示
     */
    private fun sortList(original:List<ShootBean>): List<ShootBean> {
        // Orders the list by created_at, newest first: when o1 is older than o2 it returns 1, so
        // o1 goes after o2, and equal times compare as 0. Collections.sort works on the list
        // passed in, and that same list is returned.
        Collections.sort(original,object : Comparator<ShootBean>{
            override fun compare(o1: ShootBean?, o2: ShootBean?): Int {
                return if (o1 != null && o2!= null && o1.created_at < o2.created_at){
                    1
                } else if (o1 != null && o2 != null && o1.created_at == o2.created_at) {
                    0
                } else {
                    -1
                }
            }

        })
        Log.d(TAG, "sortList: $original")
        return original
    }
    
    /**
     * 更新本地缓存中的"最近打开"
     */
    private fun updateShootCache(recentCacheBean: RecentCacheBean) {
        val recent_list  = ArrayList<RecentCacheBean>()
        // The key joins the cache tag with the current user id, so each user keeps a separate
        // recent list. Getting the default value back means nothing has been stored yet.
        val tempCache= SharedPrefs(requireContext()).getValue(Constant.PROJECT_RECENT_LIST_CACHE_TAG+Constant.CURRENTUSERID, Constant.PROJECT_LIST_DEFAULT_VALUE).toString()
        if (tempCache != Constant.PROJECT_LIST_DEFAULT_VALUE) {
            val tempList: ArrayList<RecentCacheBean> = Gson().fromJson(tempCache, object :TypeToken<ArrayList<RecentCacheBean>>() {}.type)
            recent_list.addAll(tempList)
            // 用新的记录替换缓存中相同shoot_number的项目
            for (i in 0 until recent_list.size){
                if (recent_list[i] != null &&
                    recent_list[i].shootBean != null &&
                    recent_list[i].shootBean.shoot_number == recentCacheBean.shootBean.shoot_number){
                    recent_list[i] = recentCacheBean
                }
            }
            SharedPrefs(requireContext()).put(Constant.PROJECT_RECENT_LIST_CACHE_TAG+Constant.CURRENTUSERID,JsonUtil.toJson(recent_list))
        } else { // 如果是第一次写入缓存 就直接添加
            // On the first write the stored list holds just this one entry.
            recent_list.add(0,recentCacheBean) //需要注意这里  因为第一次写入只需要存上当前的这个视频
            SharedPrefs(requireContext()).put(Constant.PROJECT_RECENT_LIST_CACHE_TAG+Constant.CURRENTUSERID,JsonUtil.toJson(recent_list))
        }
    }

}

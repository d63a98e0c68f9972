/*
 * Shows the user's projects (the admin entries returned by ProjectViewModel.getProjectList) in a
 * RecyclerView, and swaps in an empty-state layout when there are none. The list is requested on
 * every onResume, and the observer set up in initListener refills mList in place, then refreshes
 * both the layout and the adapter. Tapping a row, or its settings button, opens an activity with
 * that ShootBean and stamps it with the current time in a per-user recent list kept as JSON in
 * SharedPrefs.
 */
package com.zenlavo.nbox.ui.fragment.project

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.ProjectDetailAdapter
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.binding.ProjectJoinBinding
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

class JoinProjectFragment : BaseFragment<ProjectJoinBinding, ProjectViewModel>(), BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private var mProjectDetailAdapter: ProjectDetailAdapter? = null
    /**
     * The same instance is handed to the adapter in initMyView, so the observer clears and refills
     * it rather than replacing it.
     */
    private var mList =ArrayList<ShootBean>()
    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_project_join
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        initMyView()
        refreshUI()
       super.initData()
    }

    override fun onResume() {
        super.onResume()
        getData()
    }

    /**
     * Called once during init, while the list is still empty, so the empty state shows first; it
     * is called again after each successful load.
     */
    private fun refreshUI(){
        if (mList.size==0){
            binding.joinRecycler.visibility= View.GONE
            binding.noProjectLayout.visibility=View.VISIBLE
            binding.noProjectDetailLayout.visibility=View.VISIBLE
        }else{
            binding.joinRecycler.visibility= View.VISIBLE
            binding.noProjectLayout.visibility= View.GONE
            binding.noProjectDetailLayout.visibility=View.GONE
        }
    }

    fun getData(){
        viewModel.getProjectList()
    }

    override fun initListener() {
        // Both listeners are attached only if initMyView has already created the adapter;
        // otherwise these safe calls do nothing.
        mProjectDetailAdapter?.setOnItemClickListener(this)
        mProjectDetailAdapter?.setOnItemChildClickListener(this)
        viewModel.mGetProjectListLiveData.observe(this, Observer {
            // On success the list is rebuilt only from data.admin, and a null admin leaves it
            // empty. data itself is asserted non-null, so a success response without data throws
            // here.
            if (it?.code== Constant.SUCCESS){
                mList.clear()
                if (it?.data!!.admin!=null){
                    mList.addAll(it?.data?.admin!!)
                }
                refreshUI()
                mProjectDetailAdapter?.notifyDataSetChanged()
            }else if (it?.msg=="请先登录"){
                NBoxApplication.toLoginActivity(requireActivity())
            }else{
                Toast.makeText(activity,it?.msg,Toast.LENGTH_SHORT).show()
            }

        })
        // Clicks on the empty-state layout are routed to onClick, which acts only on a matching
        // view id.
        binding.noProjectDetailLayout.setOnClickListener(this)
    }

    fun getListSize(): Int? = mList.size

    private fun initMyView() {
        mProjectDetailAdapter =
            ProjectDetailAdapter(R.layout.adapter_project_detail, mList)
        binding.joinRecycler.layoutManager = LinearLayoutManager(activity)
        binding.joinRecycler.adapter = mProjectDetailAdapter
    }

    /**
     * position indexes mList directly, which is the list backing the adapter rows.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent=Intent(activity,ProjectDetailActivity::class.java)
        intent.putExtra(Constant.EXTRA_SHOOT, mList[position])
        updateShootCache(RecentCacheBean(mList[position],System.currentTimeMillis()))
        startActivity(intent)
    }

    override fun onClick(view: View) {
        if (view.id== R.id.project_if_detail_no_has_create_project){
            // Creation is started for a result under Constant.CREATETAG.
            startActivityForResult(Intent(requireContext(), CreateProjectActivity::class.java), Constant.CREATETAG)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when(view.id){
            R.id.project_detail_to_project_setting->{
                val intent=Intent(activity,ProjectSettingActivity::class.java)
                intent.putExtra(Constant.EXTRA_SHOOT_INFO, mList[position])
                updateShootCache(RecentCacheBean(mList[position],System.currentTimeMillis()))
                startActivity(intent)
            }
        }
    }

    /**
     * Reads the cached list stored under the recent-list tag plus the current user id. If the
     * cached value differs from the default, every entry with the same shoot_number is replaced,
     * and the list length never changes. For example, cache [A(1), B(2)] after opening shoot 2
     * becomes [A(1), new(2)]. Opening shoot 3 writes back [A(1), B(2)] unchanged.
     */
    private fun updateShootCache(recentCacheBean: RecentCacheBean) {
        val recentList=ArrayList<RecentCacheBean>()
        val shoots = SharedPrefs(requireContext()).getValue(
            Constant.PROJECT_RECENT_LIST_CACHE_TAG+Constant.CURRENTUSERID,Constant.PROJECT_LIST_DEFAULT_VALUE
        ).toString()
        if (shoots!=Constant.PROJECT_LIST_DEFAULT_VALUE) {
            val type = object : TypeToken<ArrayList<RecentCacheBean>>() {
            }.type
            val list: ArrayList<RecentCacheBean> = Gson().fromJson(shoots, type)
            recentList.addAll(list)
            // replace the cached entry that has the same shoot number
            for (index in list.indices){
                if (recentList[index].shootBean!=null){
                    if (recentList[index].shootBean?.shoot_number!=null){
                        if (recentList[index].shootBean.shoot_number==recentCacheBean.shootBean.shoot_number)
                            recentList[index]=recentCacheBean
                    }
                }
            }
            SharedPrefs(requireContext()).put(Constant.PROJECT_RECENT_LIST_CACHE_TAG+Constant.CURRENTUSERID,
                JsonUtil.toJson(recentList)
            )
        } else {
            // With no stored list yet, the cache becomes a one-entry list holding just this bean.
            recentList.add(0, recentCacheBean)
            SharedPrefs(requireContext()).put(Constant.PROJECT_RECENT_LIST_CACHE_TAG+Constant.CURRENTUSERID,
                JsonUtil.toJson(recentList)
            )
        }
    }
}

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
import com.zenlavo.nbox.databinding.FragmentProjectJoinBinding
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.entity.cache.RecentCacheBean
import com.zenlavo.nbox.ui.activity.CreateProjectActivity
import com.zenlavo.nbox.ui.activity.ProjectDetailActivity
import com.zenlavo.nbox.ui.activity.ProjectSettingActivity
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.GsonUtil
import com.zenlavo.nbox.util.MD5
import com.zenlavo.nbox.util.SharedPreHelper
import com.zenlavo.nbox.viewmodel.ProjectViewModel

class JoinProjectFragment : BaseFragment<FragmentProjectJoinBinding, ProjectViewModel>(), BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private var mProjectDetailAdapter: ProjectDetailAdapter? = null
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
        // The adapter must exist before initListener runs, because its listeners are set through a
        // safe call that does nothing while it is null.
        initMyView()
        initListener()
        // Before any response arrives the list is empty, so this shows the empty state and the
        // create-project button.
        refreshUI()
       super.initData()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so the list also refreshes after returning from the create or
        // settings screens.
        getData()
    }

    private fun refreshUI(){
        if (mList.size==0){
            binding.projectJoinRecycler.visibility= View.GONE
            binding.projectIfDetailNoHas.visibility=View.VISIBLE
            binding.projectIfDetailNoHasCreateProject.visibility=View.VISIBLE
        }else{
            binding.projectJoinRecycler.visibility= View.VISIBLE
            binding.projectIfDetailNoHas.visibility= View.GONE
            binding.projectIfDetailNoHasCreateProject.visibility=View.GONE
        }
    }

    private fun getData(){
        viewModel.getProjectList(MD5.getMD5Code(Constant.appSerectToken.toString()))
    }

    private fun initListener() {
        mProjectDetailAdapter?.setOnItemClickListener(this)
        mProjectDetailAdapter?.setOnItemChildClickListener(this)
        viewModel.mGetProjectListLiveData.observe(this, Observer {
            if (it?.msg== Constant.SUCCESS){
                // Cleared before refilling so repeated loads do not duplicate rows.
                mList.clear()
                if (it?.data!!.admin!=null){
                    mList.addAll(it?.data?.admin!!)
                    refreshUI()
                    mProjectDetailAdapter?.notifyDataSetChanged()
                }
            }else if (it?.msg=="请先登录"){
                NBoxApplication.toLoginActivity(requireActivity())
            }else{
                Toast.makeText(activity,it?.msg,Toast.LENGTH_SHORT).show()
            }

        })
        binding.projectIfDetailNoHasCreateProject.setOnClickListener(this)
    }

    private fun initMyView() {
        // The adapter keeps this same mList instance, so the list is changed in place
        // (clear/addAll) and never reassigned.
        mProjectDetailAdapter =
            ProjectDetailAdapter(R.layout.adapter_project_detail, mList)
        binding.projectJoinRecycler.layoutManager = LinearLayoutManager(activity)
        binding.projectJoinRecycler.adapter = mProjectDetailAdapter
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val intent=Intent(activity,ProjectDetailActivity::class.java)
        intent.putExtra("deviceitem",mList[position])
        updateShootCache(RecentCacheBean(mList[position],System.currentTimeMillis()))
        startActivity(intent)
        startActivity(ProjectDetailActivity::class.java)
    }

    override fun onClick(view: View) {
        if (view.id== R.id.project_if_detail_no_has_create_project){
            startActivityForResult(Intent(requireContext(), CreateProjectActivity::class.java), Constant.CREATETAG)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        when(view.id){
            R.id.project_detail_to_project_setting->{
                val intent=Intent(activity,ProjectSettingActivity::class.java)
                intent.putExtra("projectitem",mList[position])
                updateShootCache(RecentCacheBean(mList[position],System.currentTimeMillis()))
                startActivity(intent)
            }
        }
    }

    private fun updateShootCache(recentCacheBean: RecentCacheBean) {
        // This local list shadows the field; the adapter's data is not touched here.
        val mList=ArrayList<RecentCacheBean>()
        // The cache key includes the current user id, so each user has a separate recent list.
        val shoots = SharedPreHelper(requireContext()).getSharedPreference(
            Constant.PROJECT_RECENT_LIST_CACHE_TAG+Constant.CURRENTUSERID,Constant.PROJECT_LIST_DEFAULT_VALUE
        ).toString()
        // The default value means nothing is cached yet, and then the stored list holds only this
        // bean.
        if (shoots!=Constant.PROJECT_LIST_DEFAULT_VALUE) {
            val type = object : TypeToken<ArrayList<RecentCacheBean>>() {
            }.type
            val list: ArrayList<RecentCacheBean> = Gson().fromJson(shoots, type)
            mList.addAll(list)
            // replace the cached entry that has the same shoot number
            for (index in list.indices){
                // Entries with a null shootBean or shoot_number are kept unchanged. Matching
                // entries are replaced in place, so the list length never changes.
                if (mList[index].shootBean!=null){
                    if (mList[index].shootBean?.shoot_number!=null){
                        if (mList[index].shootBean.shoot_number==recentCacheBean.shootBean.shoot_number)
                            mList[index]=recentCacheBean
                    }
                }
            }
            SharedPreHelper(requireContext()).put(Constant.PROJECT_RECENT_LIST_CACHE_TAG+Constant.CURRENTUSERID,
                GsonUtil.bean2String(mList)
            )
        } else {
            mList.add(0, recentCacheBean)
            SharedPreHelper(requireContext()).put(Constant.PROJECT_RECENT_LIST_CACHE_TAG+Constant.CURRENTUSERID,
                GsonUtil.bean2String(mList)
            )
        }
    }
}

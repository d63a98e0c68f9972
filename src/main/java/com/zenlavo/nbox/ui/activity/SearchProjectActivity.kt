/*
 * Filters the user's projects by name on the device. initData asks the view model for the project
 * list once. The observer merges the creator and admin lists into mAllList, records the created
 * ones' shoot_numbers in mMyShootNumbers, and reruns search on whatever is already typed. Each
 * text change rebuilds mSearchList from mAllList. Taps read mSearchList by position and pass the
 * ShootBean on, together with whether the user created it.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.SearchProjectAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.SearchProjectBinding
import com.zenlavo.nbox.entity.SearchShootBean
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.ProjectViewModel

/**
 * 搜索项目页面: loads the user's projects (created and joined) once and lists those whose name
 * contains the typed text, the matched characters tinted. A row opens the project; its settings
 * button opens the project settings.
 */
class SearchProjectActivity : BaseActivity<SearchProjectBinding, ProjectViewModel>(),
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Every loaded project, created ones first; replaced wholly on each successful load.
     */
    private val mAllList = ArrayList<ShootBean>()
    /**
     * shoot_numbers of projects the user created; it decides EXTRA_IS_MY_FILE when a row is
     * opened.
     */
    private val mMyShootNumbers = HashSet<String>()
    /**
     * The adapter holds this same list, so search clears and refills it in place rather than
     * replacing it.
     */
    private val mSearchList = ArrayList<SearchShootBean>()
    private var mSearchAdapter: SearchProjectAdapter? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search_project
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        mSearchAdapter = SearchProjectAdapter(R.layout.adapter_project_detail, mSearchList)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.recycler.adapter = mSearchAdapter
        viewModel.getProjectList()
    }

    override fun initListener() {
        binding.cancelTx.setOnClickListener { finishAfterTransition() }
        mSearchAdapter?.setOnItemClickListener(this)
        mSearchAdapter?.setOnItemChildClickListener(this)
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                search(s.toString())
            }
        })

        // A failed or null answer leaves the previous list and results as they are.
        viewModel.mGetProjectListLiveData.observe(this, Observer {
            if (it?.code == Constant.SUCCESS_CODE) {
                mAllList.clear()
                mMyShootNumbers.clear()
                // Created projects first, then joined ones; a project in both lists is shown once.
                it.data?.creator?.forEach { shoot ->
                    mMyShootNumbers.add(shoot.shoot_number)
                    mAllList.add(shoot)
                }
                it.data?.admin?.forEach { shoot ->
                    if (mAllList.none { added -> added.shoot_number == shoot.shoot_number }) {
                        mAllList.add(shoot)
                    }
                }
                // Reapplying the current text shows matches for words typed before the list
                // arrived.
                search(binding.searchEt.text.toString())
            }
        })
    }

    //按名称筛选, 空的搜索词不列出项目
    private fun search(key: String) {
        mSearchList.clear()
        if (key.isNotEmpty()) {
            mAllList.forEach {
                // contains is case-sensitive: key "Ab" matches "xAby" but not "xaby"; the key
                // travels in SearchShootBean for the tinting.
                if (it.shoot_name != null && it.shoot_name.contains(key)) {
                    mSearchList.add(SearchShootBean(it, key))
                }
            }
        }
        mSearchAdapter?.notifyDataSetChanged()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val shoot = mSearchList[position].shootBean
        val intent = Intent(this, ProjectDetailActivity::class.java)
        intent.putExtra(Constant.EXTRA_SHOOT, shoot)
        // true only for projects the user created; a project that is only joined gets false.
        intent.putExtra(Constant.EXTRA_IS_MY_FILE, mMyShootNumbers.contains(shoot.shoot_number))
        startActivity(intent)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only the settings button inside a row reacts; other child clicks are ignored.
        if (view?.id == R.id.project_detail_to_project_setting) {
            val intent = Intent(this, ProjectSettingActivity::class.java)
            intent.putExtra(Constant.EXTRA_SHOOT_INFO, mSearchList[position].shootBean)
            startActivity(intent)
        }
    }
}

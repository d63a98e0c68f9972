/*
 * Lets a user choose which workspace to enter after login. The list comes from the "companies"
 * intent extra, and a personal-workspace row built from the stored user name and uid is inserted
 * at the top. Tapping that row opens MainActivity directly. Tapping a company row calls
 * switchCompany, and a successful response writes the uid, token, company name, identity and share
 * URL to the "userInfo" prefs before opening MainActivity. Back returns to LoginActivity.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.CompanyAccAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.CompanyAccBinding
import com.zenlavo.nbox.entity.CompanyAccBean
import com.zenlavo.nbox.entity.CompanyInfoBean
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.CompanyAccViewModel

/**
 * 企业账号选择
 */
class CompanyAccActivity : BaseActivity<CompanyAccBinding, CompanyAccViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_company_acc
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initListener() {
        binding.companyAccBack.setOnClickListener {
            // Back leads to the login screen instead of the previous screen, so choosing no
            // workspace means logging in again.
            openActivity(LoginActivity::class.java)
            finishAfterTransition()
        }
        viewModel.mSwitchCompanyLiveData.observe(this, { t ->
            handleResponse(t)
        })
    }

    private fun handleResponse(response: BaseResponse<CompanyAccBean>?) {
        if (response != null && response.code == Constant.SUCCESS_CODE) {
            val preference = SharedPrefs("userInfo")
            preference.setUId(response.data.uId)
            preference.setToken(response.data.token)
            // The company name is taken from the response message, not from the data object.
            preference.setCompanyName(response.msg)
            val identity: Int? = response.data.identity
            if (identity != null) {
                preference.setIdentity(identity)
            } else {
                preference.setIdentity(0)
            }
            // The share URL is empty only when identity is exactly 0. For example, identity 2 or a
            // null identity both store company_domain, while a null identity is saved as 0 above.
            if (identity == null || identity != 0) {
                preference.setShareUrl(response.data.company_info?.company_domain)
            } else {
                preference.setShareUrl("")
            }
            openActivity(MainActivity::class.java)
            finishAfterTransition()
        }
    }


    override fun initData() {
        super.initData()
        val companies = intent.getParcelableArrayListExtra<CompanyInfoBean>("companies")
        //添加分割线
        binding.companyAccRecycle.addItemDecoration(DividerItemDecoration(this, 1))
        binding.companyAccRecycle.layoutManager = LinearLayoutManager(this)
        // A missing or empty list leaves the RecyclerView without an adapter, so the screen shows
        // no rows and only Back works.
        if (companies != null && companies.size > 0) {
            val companyAdapter = CompanyAccAdapter(R.layout.adapter_comany_switch, companies)
            binding.companyAccRecycle.adapter = companyAdapter
            // The click handler runs after the personal row is inserted at index 0. Position 0 is
            // therefore the personal workspace, and position n maps straight to companies[n].
            companyAdapter.setOnItemClickListener { adapter, view, position ->
                if (position == 0) {
                    openActivity(MainActivity::class.java)
                    finishAfterTransition()
                } else {
                    viewModel.switchCompany(companies[position].company_id, companies[position].company_name)
                }
            }
            //添加一个假的公司数据，用来展示个人工作区
            companies.add(0, CompanyInfoBean("", SharedPrefs("userInfo").getUName().toString() + "（${getString(R.string.single_body)}）", SharedPrefs("userInfo").getUId()))
            // This redraws the list so the row inserted at index 0 after the adapter was built is
            // shown.
            companyAdapter.notifyDataSetChanged()
        }
    }
}

/*
 * Lists role descriptions fetched through PermissionIntroduceViewModel and caches them. initData
 * attaches the adapter and shows a loading dialog before requesting the roles. The observer
 * registered in initListener hides the dialog on every emission. Only on a success code does it
 * save the role md5 and the JSON role list to SharedPrefs and replace the displayed list.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.RoleIntroAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.PermissionIntroduceBinding
import com.zenlavo.nbox.entity.RoleInfoBean
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.JsonUtil
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.PermissionIntroduceViewModel

class PermissionIntroduceActivity: BaseActivity<PermissionIntroduceBinding, PermissionIntroduceViewModel>() {

    var mRoleIntroList = ArrayList<RoleInfoBean>()
    var mRoleIntroAdapter: RoleIntroAdapter? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_permission_introduce
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initListener() {
        // 返回
        binding.backButton.setOnClickListener {
            finishAfterTransition()
        }
        // 获取角色表
        viewModel.mGetRoleListSingleLive.observe(this,Observer{ response ->
            hideLoadingDialog()
            if (response != null && response.code == Constant.successCode()) {
                SharedPrefs().setRoleMd5(response.data.md5)
                // The same role list is stored as JSON and then copied into mRoleIntroList, so the
                // cache and the screen hold the same data.
                SharedPrefs().setRoleList(JsonUtil.toJson(response.data.show.role))
                mRoleIntroList.clear()
                mRoleIntroList.addAll(response.data.show.role)
                mRoleIntroAdapter?.notifyDataSetChanged()
            }
        })
    }

    override fun initData() {
        super.initData()
        mRoleIntroAdapter = RoleIntroAdapter(R.layout.adapter_role_intro,mRoleIntroList)
        binding.permissionIntroduceRecycler.adapter = mRoleIntroAdapter
        binding.permissionIntroduceRecycler.layoutManager = LinearLayoutManager(this)
        // 获取列表
        showLoadingDialog(0)
        viewModel.getRoleList("")
    }
}

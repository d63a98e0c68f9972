/*
 * Creates a project from a typed name. initData first builds five permission rows from the default
 * ProjectCreatorBean and wraps them in an adapter. It then looks up the top-bar back and delete
 * views and hides the delete view. The create button validates the name, shows a loading dialog
 * and calls toCreateProject. The response observer hides the loading dialog; on success it toasts,
 * posts CreateProjectEvent and finishes, and on code 5101 it opens the error dialog.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.CreateProjectLimitAdapter
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.databinding.ActivityCreateProjectBinding
import com.zenlavo.nbox.entity.CreatorSettingBean
import com.zenlavo.nbox.entity.ProjectCreatorBean
import com.zenlavo.nbox.event.CreateProjectEvent
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.CreateProjectViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 创建项目页面
 */
class CreateProjectActivity : BaseActivity<ActivityCreateProjectBinding, CreateProjectViewModel>(),
    View.OnClickListener {

    /**
     * A new instance is assigned on every showProjectErrDialog call.
     */
    private var mProjectErrDialog: CommonDialog? = null

    //顶部布局
    private var mDeleteView: View? = null
    /**
     * This is set only in initMyView, so the back listener in initListener attaches only if
     * initData has already run.
     */
    private var mBack: View? = null

    private var mCreateProjectLimitAdapter: CreateProjectLimitAdapter? = null

    /**
     * Its permission fields supply the initial values for the rows built in initBar.
     */
    private var mProjectCreatorSettingBean = ProjectCreatorBean(
        0,
        0,
        "",
        "",
        "",
        "",
        "",
        "3",
        "3",
        "3",
        "3",
        "3",
        ""
    )

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_create_project;
    }

    override fun initVariableId(): Int {
        return 1;
    }

    override fun initData() {
        super.initData()
        initBar()
        initMyView()
    }


    /**
     * initBar appends rows in this order: invite, download, share, copy, delete. Each call adds
     * five more rows.
     */
    var permissions = ArrayList<CreatorSettingBean>()
    private fun initBar() {
        permissions.add(
            CreatorSettingBean(
                getString(R.string.invite_join),
                mProjectCreatorSettingBean.invite_permission
            )
        )
        permissions.add(
            CreatorSettingBean(
                getString(R.string.download_video),
                mProjectCreatorSettingBean.download_permission
            )
        )
        permissions.add(
            CreatorSettingBean(
                getString(R.string.share_video),
                mProjectCreatorSettingBean.share_permission
            )
        )
        permissions.add(
            CreatorSettingBean(
                getString(R.string.copy_video),
                mProjectCreatorSettingBean.copy_permission
            )
        )
        permissions.add(
            CreatorSettingBean(
                getString(R.string.delete_video),
                mProjectCreatorSettingBean.delete_permission
            )
        )
        // The adapter holds this same list object, so later changes to permissions are visible
        // through it.
        mCreateProjectLimitAdapter=CreateProjectLimitAdapter(R.layout.adapter_project_permission,permissions)
    }

    override fun initListener() {
        binding.createProjectStartCreate.setOnClickListener(this)
        mBack?.setOnClickListener(this)

        // Codes other than success and 5101 only hide the loading dialog, and the screen stays
        // open.
        viewModel.mCreateProjectLiveData.observe(this, {
            hideLoadingDialog()
            if (it != null) {
                when (it.code) {
                    Constant.net_code_success -> {
                        AndroidUtils.showToast(this, "创建成功")
                        EventBus.getDefault().post(CreateProjectEvent())
                        finishAfterTransition()
                    }
                    5101 ->
                        showProjectErrDialog()
                }
            }

        })
    }

    private fun initMyView() {
        mBack = findViewById(R.id.layout_top_back)
        mDeleteView = findViewById(R.id.layout_top_delete_project)
        // INVISIBLE keeps the view's space in the top bar, unlike GONE.
        mDeleteView?.visibility = View.INVISIBLE
    }


    //点击
    override fun onClick(v: View?) {
        when (v?.id) {
            //返回
            R.id.layout_top_back -> {
                finishAfterTransition()
            }
            R.id.create_project_start_create -> {
                //开始创建
                startCreateProject()
            }
        }
    }


    //点击开始创建操作
    private fun startCreateProject() {

        val projectName = binding.createProjectSearchEt.text.toString()

        // The length limit is checked first. For example, a 21-character name shows
        // project_name_length_over and never reaches the view model.
        if (projectName.length > 20) {
            AndroidUtils.showToast(this, getString(R.string.project_name_length_over))
            return
        }

        // Both conditions test the same thing, so only a non-empty name of at most 20 characters
        // triggers the request.
        if (projectName.isNotEmpty() && projectName != "") {
            showLoadingDialog(0)
            viewModel.toCreateProject(projectName)
        } else {
            AndroidUtils.showToast(this, getString(R.string.project_name_not_null))
        }
    }


    //项目数量超过限制弹窗
    fun showProjectErrDialog() {
        // The null argument means no callback is given to CommonDialog.
        mProjectErrDialog = CommonDialog(R.layout.dialog_project_err, this, Gravity.CENTER, null)
        //取消按钮点击事件
        mProjectErrDialog?.findViewById<View>(R.id.dialog_project_err_cancel)
            ?.setOnClickListener { mProjectErrDialog?.dismiss() }

        //开始巡查
        mProjectErrDialog?.findViewById<View>(R.id.dialog_project_err_start)
            ?.setOnClickListener {
                mProjectErrDialog?.dismiss()
            }
        mProjectErrDialog?.show()
    }


}

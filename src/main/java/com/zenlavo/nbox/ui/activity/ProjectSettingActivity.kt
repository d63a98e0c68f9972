/*
 * Renames or deletes one project received as a ShootBean extra. initData fills the name field from
 * it. Saving a checked name calls toEditProject, and confirming the delete dialog calls
 * toDeleteProject; each passes the project's shoot_number after showing a loading dialog. The two
 * LiveData observers registered in initListener hide that dialog again. On SUCCESS_CODE they close
 * the screen, and a delete first posts DeleteProjectEvent; any other non-null answer only shows
 * its msg and keeps the screen open.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.ProjectSettingBinding
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.event.DeleteProjectEvent
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.ProjectSettingViewModel
import org.greenrobot.eventbus.EventBus

/**
 * 项目设置页面: rename the project passed under Constant.EXTRA_SHOOT_INFO, or delete it. A deletion
 * posts DeleteProjectEvent, which also closes the project's detail screen.
 */
class ProjectSettingActivity : BaseActivity<ProjectSettingBinding, ProjectSettingViewModel>(),
    View.OnClickListener {

    private var mShoot: ShootBean? = null
    private var mDeleteProjectDialog: CommonDialog? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_project_setting
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        // mShoot is null when the extra is absent; every later use goes through a safe call, so
        // the name field then simply starts empty.
        mShoot = intent.getParcelableExtra(Constant.EXTRA_SHOOT_INFO)
        binding.searchEdit.setText(mShoot?.shoot_name)
    }

    override fun initListener() {
        findViewById<View>(R.id.layout_top_back).setOnClickListener(this)
        findViewById<View>(R.id.layout_top_delete_project).setOnClickListener(this)
        binding.saveEdit.setOnClickListener(this)

        // A null answer only hides the loading dialog and changes nothing else.
        viewModel.getMEditProjectLiveData().observe(this, Observer {
            hideLoadingDialog()
            if (it?.code == Constant.SUCCESS_CODE) {
                AndroidUtils.showToast(this, "保存成功")
                // finishAfterTransition plays the exit transition if one was set up, and otherwise
                // finishes like finish().
                finishAfterTransition()
            } else if (it != null) {
                AndroidUtils.showToast(this, it.msg)
            }
        })

        viewModel.getMDeleteProjectLiveData().observe(this, Observer {
            hideLoadingDialog()
            if (it?.code == Constant.SUCCESS_CODE) {
                EventBus.getDefault().post(DeleteProjectEvent())
                finishAfterTransition()
            } else if (it != null) {
                AndroidUtils.showToast(this, it.msg)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_top_back -> finishAfterTransition()
            R.id.layout_top_delete_project -> showDeleteProjectDialog()
            R.id.project_setting_save_edit_start -> saveProjectName()
        }
    }

    //保存项目名称, 与创建项目相同的20字限制
    private fun saveProjectName() {
        val projectName = binding.searchEdit.text.toString()
        // length counts UTF-16 chars, so 20 Chinese characters pass and a 21st is rejected; the
        // length check comes before the empty check.
        if (projectName.length > 20) {
            AndroidUtils.showToast(this, getString(R.string.project_name_length_over))
            return
        }
        if (projectName.isEmpty()) {
            AndroidUtils.showToast(this, getString(R.string.project_name_not_null))
            return
        }
        // The loading dialog shown here is hidden again by the edit observer in initListener.
        showLoadingDialog(0)
        viewModel.toEditProject(mShoot?.shoot_number.toString(), projectName)
    }

    //删除项目确认弹窗
    private fun showDeleteProjectDialog() {
        // The dialog is built and wired only on the first tap and reused afterwards, so its
        // buttons always act on the same mShoot.
        if (mDeleteProjectDialog == null) {
            mDeleteProjectDialog =
                CommonDialog(R.layout.dialog_project_setting_delete, this, Gravity.CENTER, null)
            mDeleteProjectDialog?.findViewById<TextView>(R.id.title_tx)?.text =
                getString(R.string.projects_delete_project_title)
            mDeleteProjectDialog?.findViewById<TextView>(R.id.content_tx)?.text =
                getString(R.string.projects_delete_project_des)
            mDeleteProjectDialog?.findViewById<View>(R.id.dialog_delete_project_ok)?.setOnClickListener {
                // The confirmation is dismissed before the request, so only the loading dialog
                // stays on screen while waiting.
                mDeleteProjectDialog?.dismiss()
                showLoadingDialog(0)
                viewModel.toDeleteProject(mShoot?.shoot_number.toString())
            }
            mDeleteProjectDialog?.findViewById<View>(R.id.dialog_delete_project_cancel)
                ?.setOnClickListener { mDeleteProjectDialog?.dismiss() }
        }
        mDeleteProjectDialog?.show()
    }
}

/*
 * Creates a project and then a placement in two requests. create() checks both names locally, then
 * asks for the project. On success, the project observer sends the placement request with the
 * saved placementName and a fixed device label. The placement observer closes the screen when that
 * succeeds. Each request shows a loading dialog that the next observer hides. A reply with another
 * code shows its msg, and a null reply only hides the dialog.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.view.View
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.Box2CreateProjectPlacementBinding
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.CreateProjectViewModel

/**
 * Creates a shoot and its first placement in one step, for binding an NBox 2 or a phone app
 * (opened from CreateBox2DeviceActivity, which reloads its list on return).
 */
class Box2CreateProjectPlacementActivity :
    BaseActivity<Box2CreateProjectPlacementBinding, CreateProjectViewModel>(), View.OnClickListener {

    /**
     * Read from the input in create() and kept here, because the placement request goes out later,
     * from the project observer, after the text field may have changed.
     */
    private var placementName = ""

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_box2_create_project_placement
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initListener() {
        binding.backIv.setOnClickListener(this)
        binding.startCreateBt.setOnClickListener(this)
        // The shoot is made first; its number then carries the placement request.
        viewModel.mCreateProjectLiveData.observe(this) {
            hideLoadingDialog()
            if (it != null && it.code == Constant.SUCCESS_CODE) {
                showLoadingDialog(0)
                // Uses the shoot number from the project reply, and the same fixed device label is
                // sent for every placement made here.
                viewModel.createPlacement(it.data.shoot_number, placementName, "其他设备")
            } else if (it != null) {
                AndroidUtils.showToast(this, it.msg)
            }
        }
        viewModel.mCreatePlacementLiveData.observe(this) {
            hideLoadingDialog()
            if (it != null && it.code == Constant.SUCCESS_CODE) {
                finishAfterTransition()
            } else if (it != null) {
                AndroidUtils.showToast(this, it.msg)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.box2_create_project_placement_back -> finishAfterTransition()
            R.id.box2_create_project_placement_start_create -> create()
        }
    }

    private fun create() {
        val projectName = binding.searchEt.text.toString()
        placementName = binding.placementNameEt.text.toString()
        // Checks run in order and stop at the first failure: an empty project name, a project name
        // over 20 characters, then the same two checks for the placement name. For example, a
        // 21-character project name is rejected before the placement name is checked.
        when {
            projectName == "" -> AndroidUtils.showToast(this, getString(R.string.project_name_not_null))
            projectName.length > 20 -> AndroidUtils.showToast(this, getString(R.string.project_name_length_over))
            placementName == "" -> AndroidUtils.showToast(this, getString(R.string.placement_name_not_null))
            placementName.length > 20 -> AndroidUtils.showToast(this, getString(R.string.placement_name_length_over))
            else -> {
                showLoadingDialog(0)
                viewModel.toCreateProject(projectName)
            }
        }
    }
}

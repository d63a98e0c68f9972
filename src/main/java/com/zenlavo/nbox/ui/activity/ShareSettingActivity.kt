/*
 * Edits an existing share link. initData copies the passed ShareSettingBean into editable state:
 * selected placement ids, live choice, screen count and switches. It then requests the project's
 * placement list, which the observer keeps in order to name the selected placements. The placement
 * row requests the list again and sets isChoosePlacement, so that this answer opens the
 * multi-choice dialog. saveShare sends every field with mCode to updateShare, and the delete
 * dialog sends mCode to delShare; success closes the screen. show_type, password and doc_tag are
 * sent back as received.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.ShareSettingBinding
import com.zenlavo.nbox.entity.PlacementBean
import com.zenlavo.nbox.entity.ShareSettingBean
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.ShareSettingViewModel

/**
 * 分享设置页面: edits the share link passed under Constant.EXTRA_SHARE_SETTING (its code also comes
 * as Constant.EXTRA_SHARE_MSG) with the same choices as CreateShareActivity plus opening or closing
 * the link, saves it, or deletes it after a confirmation.
 */
class ShareSettingActivity : BaseActivity<ShareSettingBinding, ShareSettingViewModel>(),
    View.OnClickListener {

    /**
     * The link as received; it is never replaced, and saving reads shoot_number, password and
     * other unedited fields from it.
     */
    private var mSetting: ShareSettingBean? = null
    /**
     * Identifies the link to update or delete.
     */
    private var mCode = ""
    private val mPlacementList = ArrayList<PlacementBean>()
    /**
     * Chosen placement ids; the LinkedHashSet keeps them unique and in insertion order, which is
     * the order saveShare sends them in.
     */
    private val mSelectedIds = LinkedHashSet<Int>()
    /**
     * 1 stands for the first CONTENT_NAMES entry and 0 for the second; it stays 1 unless the
     * setting says otherwise.
     */
    private var mIsLive = 1
    /**
     * Stays the first SCREEN_NUMS entry unless the setting has a screen_num.
     */
    private var mScreenNum = CreateShareActivity.SCREEN_NUMS[0]
    /**
     * Set only by a tap on the placement row, so only that request's answer opens the dialog; the
     * observer clears it after any answer.
     */
    private var isChoosePlacement = false
    private var mDeleteShareDialog: CommonDialog? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_share_setting
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        mSetting = intent.getParcelableExtra(Constant.EXTRA_SHARE_SETTING)
        // The EXTRA_SHARE_MSG extra is preferred; the setting's own code is the fallback.
        mCode = intent.getStringExtra(Constant.EXTRA_SHARE_MSG) ?: mSetting?.code.toString()
        mSetting?.let { setting ->
            binding.nameInput.setText(setting.name)
            // "3, 5,x" gives ids 3 and 5: each piece is trimmed and non-numbers are dropped.
            setting.placement_ids?.split(",")?.forEach { id ->
                id.trim().toIntOrNull()?.let { mSelectedIds.add(it) }
            }
            mIsLive = setting.is_live
            // A null or empty screen_num keeps the default.
            if (!setting.screen_num.isNullOrEmpty()) mScreenNum = setting.screen_num
            binding.pwdStateSwitch.isChecked = setting.is_pwd == 1
            binding.accessLoginSwitch.isChecked = setting.login_check == 1
            binding.downloadSaveSwitch.isChecked = setting.is_download == 1
            binding.openSwitch.isChecked = setting.is_open == 1
        }
        binding.accessContentText.text = CreateShareActivity.CONTENT_NAMES[if (mIsLive == 1) 0 else 1]
        binding.screenNumText.text = mScreenNum
        // The password switch was set just above, so its text is refreshed here to match.
        refreshPwdText()
        // Names of the chosen placements come with the project's placement list.
        viewModel.getPlacementList(mSetting?.shoot_number.toString(), 1)
    }

    override fun initListener() {
        binding.backButton.setOnClickListener(this)
        binding.accessPlacementLayout.setOnClickListener(this)
        binding.accessContentLayout.setOnClickListener(this)
        binding.screenNumLayout.setOnClickListener(this)
        binding.saveButton.setOnClickListener(this)
        binding.deleteButton.setOnClickListener(this)
        binding.pwdStateSwitch.setOnCheckedChangeListener { _, _ -> refreshPwdText() }

        // A failed answer keeps the old list and still clears isChoosePlacement, so the dialog
        // opens only after a successful load the row asked for.
        viewModel.mGetPlacementListLiveData.observe(this, Observer {
            hideLoadingDialog()
            if (it?.code == Constant.SUCCESS_CODE) {
                mPlacementList.clear()
                mPlacementList.addAll(it.data.list)
                refreshPlacementText()
                if (isChoosePlacement) showPlacementDialog()
            }
            isChoosePlacement = false
        })

        viewModel.mUpdateShareLiveData.observe(this, Observer {
            hideLoadingDialog()
            if (it?.code == Constant.SUCCESS_CODE) {
                AndroidUtils.showToast(this, "保存成功")
                finishAfterTransition()
            } else if (it != null) {
                AndroidUtils.showToast(this, it.msg)
            }
        })

        viewModel.mDelShareLiveData.observe(this, Observer {
            hideLoadingDialog()
            if (it?.code == Constant.SUCCESS_CODE) {
                AndroidUtils.showToast(this, "删除成功")
                finishAfterTransition()
            } else if (it != null) {
                AndroidUtils.showToast(this, it.msg)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.share_setting_back -> finishAfterTransition()
            R.id.share_setting_access_placement_ly -> {
                isChoosePlacement = true
                showLoadingDialog(0)
                viewModel.getPlacementList(mSetting?.shoot_number.toString(), 1)
            }
            R.id.share_setting_access_content_ly -> {
                AlertDialog.Builder(this).setItems(CreateShareActivity.CONTENT_NAMES) { dialog, which ->
                    mIsLive = if (which == 0) 1 else 0
                    binding.accessContentText.text = CreateShareActivity.CONTENT_NAMES[which]
                    dialog.dismiss()
                }.show()
            }
            R.id.share_setting_screen_num_ly -> {
                AlertDialog.Builder(this).setItems(CreateShareActivity.SCREEN_NUMS) { dialog, which ->
                    mScreenNum = CreateShareActivity.SCREEN_NUMS[which]
                    binding.screenNumText.text = mScreenNum
                    dialog.dismiss()
                }.show()
            }
            R.id.share_setting_save -> saveShare()
            R.id.share_setting_delete -> showDeleteShareDialog()
        }
    }

    //机位多选弹窗, 确定后替换已选机位
    private fun showPlacementDialog() {
        val names = mPlacementList.map { it.name }.toTypedArray()
        // Pre-ticks the placements already selected; ticking only changes this local array, so
        // Cancel discards it.
        val checked = BooleanArray(mPlacementList.size) { mSelectedIds.contains(mPlacementList[it].id) }
        AlertDialog.Builder(this)
            .setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.projects_sure) { _, _ ->
                mSelectedIds.clear()
                // Confirming rebuilds the set in list order, so a selected id missing from the
                // current list is dropped; [7, 3] with list order 3, 7 becomes [3, 7].
                mPlacementList.forEachIndexed { index, placement ->
                    if (checked[index]) mSelectedIds.add(placement.id)
                }
                refreshPlacementText()
            }
            .show()
    }

    private fun refreshPlacementText() {
        // Only selected ids present in the loaded list are named, joined with "、"; before the list
        // arrives the text is empty.
        binding.accessPlacementText.text = mPlacementList.filter { mSelectedIds.contains(it.id) }
            .joinToString("、") { it.name }
    }

    private fun refreshPwdText() {
        binding.pwdText.text = if (binding.pwdStateSwitch.isChecked) {
            // With the switch on but no stored password, a generic string is shown instead of a
            // password.
            if (mSetting?.password.isNullOrEmpty()) getString(R.string.projects_share_pwd_on)
            else "密码：${mSetting?.password}"
        } else {
            getString(R.string.projects_share_pwd_off)
        }
    }

    private fun saveShare() {
        val name = binding.nameInput.text.toString()
        if (name.isEmpty()) {
            AndroidUtils.showToast(this, getString(R.string.projects_share_name_not_null))
            return
        }
        // Both checks run before the loading dialog, so a rejected save shows no spinner.
        if (mSelectedIds.isEmpty()) {
            AndroidUtils.showToast(this, getString(R.string.projects_share_placement_not_null))
            return
        }
        showLoadingDialog(0)
        // Ids go as a comma list, e.g. {5, 3} as "5,3"; turning the password on sends the stored
        // password, or "" if none.
        viewModel.updateShare(
            name,
            mSetting?.shoot_number.toString(),
            mSelectedIds.joinToString(","),
            mIsLive,
            mSetting?.show_type ?: 0,
            if (binding.pwdStateSwitch.isChecked) 1 else 0,
            mSetting?.password ?: "",
            mSetting?.doc_tag ?: "",
            if (binding.accessLoginSwitch.isChecked) 1 else 0,
            if (binding.downloadSaveSwitch.isChecked) 1 else 0,
            mScreenNum,
            if (binding.openSwitch.isChecked) 1 else 0,
            mCode
        )
    }

    //删除分享确认弹窗
    private fun showDeleteShareDialog() {
        // As with the project delete dialog, it is built once and reused on later taps.
        if (mDeleteShareDialog == null) {
            mDeleteShareDialog =
                CommonDialog(R.layout.dialog_project_setting_delete, this, Gravity.CENTER, null)
            mDeleteShareDialog?.findViewById<TextView>(R.id.title_tx)?.text =
                getString(R.string.projects_delete_share_title)
            mDeleteShareDialog?.findViewById<TextView>(R.id.content_tx)?.text =
                getString(R.string.projects_delete_share_des)
            mDeleteShareDialog?.findViewById<View>(R.id.dialog_delete_project_ok)?.setOnClickListener {
                mDeleteShareDialog?.dismiss()
                showLoadingDialog(0)
                // The share is identified by mCode alone.
                viewModel.delShare(mCode)
            }
            mDeleteShareDialog?.findViewById<View>(R.id.dialog_delete_project_cancel)
                ?.setOnClickListener { mDeleteShareDialog?.dismiss() }
        }
        mDeleteShareDialog?.show()
    }
}

/*
 * Keeps two collections in step: mPlacementList is the last placement list loaded, and
 * mSelectedIds holds the ids chosen from it. On start, the selected-placement reply fills both
 * with every placement. Tapping the placement row loads the full list and opens a multi-choice
 * dialog, and confirming it replaces the selection. The content and screen-count rows pick from
 * the companion arrays. createShare checks the name and selection, blocks the button and sends the
 * request; the create reply unblocks the button and closes the screen on success.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.CreateShareBinding
import com.zenlavo.nbox.entity.PlacementBean
import com.zenlavo.nbox.entity.ShootBean
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.CreateShareViewModel

/**
 * 创建分享页面: a share link of the project passed under Constant.EXTRA_SHOOT_INFO, with a name,
 * the placements it opens (all of them until others are chosen), what it shows (live and
 * playback, or playback only), the screen count, and the password, login and download switches.
 */
class CreateShareActivity : BaseActivity<CreateShareBinding, CreateShareViewModel>(),
    View.OnClickListener {

    /**
     * Stays null when the extra is missing, and mShoot?.shoot_number.toString() then yields the
     * string "null".
     */
    private var mShoot: ShootBean? = null
    private val mPlacementList = ArrayList<PlacementBean>()
    /**
     * A linked set holds no duplicate ids and keeps insertion order. It is always refilled by
     * walking mPlacementList, so the ids are sent in list order, for example "3,5,8".
     */
    private val mSelectedIds = LinkedHashSet<Int>()
    /**
     * Content choice as sent: dialog index 0 sets 1 and index 1 sets 0.
     */
    private var mIsLive = 1
    /**
     * Kept as text ("1", "4" or "9"), shown and sent unchanged.
     */
    private var mScreenNum = SCREEN_NUMS[0]

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_create_share
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        mShoot = intent.getParcelableExtra(Constant.EXTRA_SHOOT_INFO)
        binding.nameInput.setText(mShoot?.shoot_name)
        // Both labels start at index 0, which matches the initial mIsLive of 1 and the first
        // screen count.
        binding.accessContentText.text = CONTENT_NAMES[0]
        binding.screenNumText.text = mScreenNum
        binding.pwdInput.text = getString(R.string.projects_share_pwd_off)
        // The placements the link opens start as all of the project's placements.
        viewModel.getSelectedPlacement(mShoot?.shoot_number.toString(), 1)
    }

    override fun initListener() {
        binding.backButton.setOnClickListener(this)
        binding.accessPlacementLayout.setOnClickListener(this)
        binding.accessContentLayout.setOnClickListener(this)
        binding.screenNumLayout.setOnClickListener(this)
        binding.startButton.setOnClickListener(this)
        // The switch only relabels the row here; its state is read when the share is sent.
        binding.pwdStateSwitch.setOnCheckedChangeListener { _, isChecked ->
            binding.pwdInput.text = getString(if (isChecked) R.string.projects_share_pwd_on else R.string.projects_share_pwd_off)
        }

        // Every placement in this reply becomes selected, replacing any earlier choice. No loading
        // dialog is shown for this request, and a failed reply leaves the row empty.
        viewModel.mGetSelectedPlacementLiveData.observe(this, Observer {
            if (it?.code == Constant.SUCCESS_CODE) {
                mPlacementList.clear()
                mPlacementList.addAll(it.data.list)
                mSelectedIds.clear()
                mPlacementList.forEach { placement -> mSelectedIds.add(placement.id) }
                refreshPlacementText()
            }
        })

        // Replaces mPlacementList but not mSelectedIds. Ids missing from the new list stay
        // selected, though not shown, unless the dialog is confirmed and rebuilds the selection.
        viewModel.mGetPlacementListLiveData.observe(this, Observer {
            hideLoadingDialog()
            if (it?.code == Constant.SUCCESS_CODE) {
                mPlacementList.clear()
                mPlacementList.addAll(it.data.list)
                showPlacementDialog()
            } else if (it != null) {
                AndroidUtils.showToast(this, it.msg)
            }
        })

        viewModel.mCreateShareLiveData.observe(this, Observer {
            hideLoadingDialog()
            // Re-enabled on every non-null reply, success or not, because createShare blocked it.
            binding.startButton.isClickable = true
            if (it?.code == Constant.SUCCESS_CODE) {
                AndroidUtils.showToast(this, "创建成功")
                finishAfterTransition()
            } else if (it != null) {
                AndroidUtils.showToast(this, it.msg)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.create_share_back -> finishAfterTransition()
            R.id.create_share_access_placement_ly -> {
                showLoadingDialog(0)
                viewModel.getPlacementList(mShoot?.shoot_number.toString(), 1)
            }
            R.id.create_share_access_content_ly -> {
                AlertDialog.Builder(this).setItems(CONTENT_NAMES) { dialog, which ->
                    mIsLive = if (which == 0) 1 else 0
                    binding.accessContentText.text = CONTENT_NAMES[which]
                    dialog.dismiss()
                }.show()
            }
            R.id.create_share_screen_num_ly -> {
                AlertDialog.Builder(this).setItems(SCREEN_NUMS) { dialog, which ->
                    mScreenNum = SCREEN_NUMS[which]
                    binding.screenNumText.text = mScreenNum
                    dialog.dismiss()
                }.show()
            }
            R.id.create_share_start -> createShare()
        }
    }

    //机位多选弹窗, 确定后替换已选机位
    private fun showPlacementDialog() {
        val names = mPlacementList.map { it.name }.toTypedArray()
        // Pre-checks each row whose id is already selected. The dialog edits this array in place,
        // and Cancel simply drops it.
        val checked = BooleanArray(mPlacementList.size) { mSelectedIds.contains(mPlacementList[it].id) }
        AlertDialog.Builder(this)
            .setMultiChoiceItems(names, checked) { _, which, isChecked -> checked[which] = isChecked }
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.projects_sure) { _, _ ->
                mSelectedIds.clear()
                // Confirm rebuilds the selection from the checked rows only. For example, with
                // rows 0 and 2 checked, the selection becomes those two placements' ids.
                mPlacementList.forEachIndexed { index, placement ->
                    if (checked[index]) mSelectedIds.add(placement.id)
                }
                refreshPlacementText()
            }
            .show()
    }

    private fun refreshPlacementText() {
        // Shows the selected names in list order, joined by "、"; a selected id not in the list
        // adds nothing.
        binding.accessPlacementText.text = mPlacementList.filter { mSelectedIds.contains(it.id) }
            .joinToString("、") { it.name }
    }

    private fun createShare() {
        val name = binding.nameInput.text.toString()
        // Only an empty name is rejected; a name made of spaces passes.
        if (name.isEmpty()) {
            AndroidUtils.showToast(this, getString(R.string.projects_share_name_not_null))
            return
        }
        if (mSelectedIds.isEmpty()) {
            AndroidUtils.showToast(this, getString(R.string.projects_share_placement_not_null))
            return
        }
        // Blocked until the create reply arrives, so a second tap does not send the request again.
        binding.startButton.isClickable = false
        showLoadingDialog(0)
        // Arguments in order: name, shoot number, comma-joined ids, mIsLive, the constant 0,
        // password switch as 1/0, an empty string, login switch as 1/0, download switch as 1/0,
        // and the screen-count text.
        viewModel.createShare(
            name,
            mShoot?.shoot_number.toString(),
            mSelectedIds.joinToString(","),
            mIsLive,
            0,
            if (binding.pwdStateSwitch.isChecked) 1 else 0,
            "",
            if (binding.accessLoginSwitch.isChecked) 1 else 0,
            if (binding.downloadSaveSwitch.isChecked) 1 else 0,
            mScreenNum
        )
    }

    companion object {
        /** What the link shows: index 0 live and playback (is_live 1), index 1 playback only. */
        val CONTENT_NAMES = arrayOf("直播和回看", "仅回看")
        /**
         * Screen counts offered in the dialog; index 0, "1", is the default.
         */
        val SCREEN_NUMS = arrayOf("1", "4", "9")
    }
}

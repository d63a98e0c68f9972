/*
 * Lets the user pick a new identity for one member and submit it, or delete that member; the share
 * code, member id, starting identity and a flag are all read from the launching intent. Tapping
 * one of three layouts sets mCurIdentity to 2, 3 or 4, and refreshUi marks the matching card as
 * selected. The update button and the delete dialog both show a loading dialog and then call
 * memberOperation on the view model; the delete path passes 0 as the identity. A single observer
 * hides the loading dialog and closes the screen only on success.
 */
package com.zenlavo.nbox.ui.activity

import android.view.Gravity
import android.view.View
import androidx.lifecycle.Observer
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.UpdateIdentityBinding
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.UpdateIdentityViewModel
import android.os.Bundle

class UpdateIdentityActivity : BaseActivity<UpdateIdentityBinding, UpdateIdentityViewModel>(),
    View.OnClickListener {


    /**
     * Set to 2, 3 or 4 by the layout clicks; initData overwrites this default with the intent
     * value, or with -1 when that extra is missing.
     */
    private var mCurIdentity: Int = 2
    /**
     * Non-null only while a delete dialog exists; its dismiss listener resets it to null.
     */
    var mDelMemberDialog: CommonDialog? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_update_identity
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initListener() {
        binding.backImage.setOnClickListener {
            finishAfterTransition()
        }

        binding.perIntroText.setOnClickListener {
            openActivity(PermissionIntroduceActivity::class.java)
        }

        binding.checkerLayout.setOnClickListener(this)
        binding.shooterLayout.setOnClickListener(this)
        binding.managerLayout.setOnClickListener(this)
        binding.updateButton.setOnClickListener(this)
        binding.deleteImage.setOnClickListener(this)

        // Serves both update and delete: on failure the loading dialog is hidden but the screen
        // stays open for another try.
        viewModel.mMemberOperationLiveData.observe(this, Observer {
            hideLoadingDialog()
            if (it?.code == Constant.Keys.successCode) {
                finishAfterTransition()
            }
        })
    }

    override fun initData() {
        super.initData()
        mCurIdentity = intent.getIntExtra(Constant.Keys.identityTypeKey, -1)
        // When the flag is true, the clickable manager layout is hidden and managerContainer is
        // shown instead, so a click can't set 2, though the value may still start at 2 from the
        // intent.
        if (intent.getBooleanExtra(Constant.Keys.isManagerKey, false)) {
            binding.managerLayout?.visibility = View.GONE
            binding.managerContainer?.visibility = View.VISIBLE
        } else {
            binding.managerLayout?.visibility = View.VISIBLE
            binding.managerContainer?.visibility = View.GONE
        }
        refreshUi()
    }

    private fun refreshUi() {
        // Each case gives exactly one card the selected image and the other two the unselected
        // one; a value outside 2–4, such as -1, matches no case and leaves the images as the
        // layout defines them.
        when (mCurIdentity) {
            2 -> {    //管理者
                binding.checkerImage.setImageResource(R.mipmap.update_identity_card_unselect)
                binding.shooterImage.setImageResource(R.mipmap.update_identity_card_unselect)
                binding.managerImage.setImageResource(R.mipmap.update_identity_card_selected)
            }
            3 -> {
                binding.managerImage.setImageResource(R.mipmap.update_identity_card_unselect)
                binding.checkerImage.setImageResource(R.mipmap.update_identity_card_unselect)
                binding.shooterImage.setImageResource(R.mipmap.update_identity_card_selected)
            }
            4 -> {
                binding.managerImage.setImageResource(R.mipmap.update_identity_card_unselect)
                binding.shooterImage.setImageResource(R.mipmap.update_identity_card_unselect)
                binding.checkerImage.setImageResource(R.mipmap.update_identity_card_selected)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.update_identity_manager_ly -> {
                mCurIdentity = 2
                refreshUi()
            }
            R.id.update_identity_shooter_ly -> {
                mCurIdentity = 3
                refreshUi()
            }
            R.id.update_identity_checker_ly -> {
                mCurIdentity = 4
                refreshUi()
            }
            R.id.update_identity_update -> {
                showLoadingDialog(0)
                // Sends whichever identity is currently selected; for example, after tapping the
                // shooter layout this is 3. A missing member id extra is sent as 0.
                viewModel.memberOperation(
                    intent.getStringExtra(Constant.Keys.shareCodeKey).toString(),
                    intent.getIntExtra(Constant.Keys.memberIdKey, 0),
                    mCurIdentity
                )
            }
            R.id.update_identity_del -> {
                showDelMemberDialog()
            }
        }
    }

    private fun showDelMemberDialog() {
        // The dialog is built only when none exists, so repeated taps reuse the same dialog. Once
        // it is dismissed, the listener clears the field and the next tap builds a fresh dialog
        // with fresh click handlers.
        if (mDelMemberDialog == null) {
            mDelMemberDialog = CommonDialog(
                R.layout.dialog_del_member,
                this, Gravity.CENTER,
                object : CommonDialog.DismissListener {
                    override fun onDismiss() {
                        mDelMemberDialog = null
                    }
                }
            )

            mDelMemberDialog?.findViewById<View>(R.id.dialog_del_member_cancel)
                ?.setOnClickListener {
                    mDelMemberDialog?.dismiss()
                }
            mDelMemberDialog?.findViewById<View>(R.id.dialog_del_member_del)
                ?.setOnClickListener {
                    mDelMemberDialog?.dismiss()
                    //删除请求
                    showLoadingDialog(0)
                    // The dialog is closed before the request is sent; this path passes 0 as the
                    // identity rather than mCurIdentity, and a missing member id is sent as -1.
                    viewModel.memberOperation(
                        intent.getStringExtra(Constant.Keys.shareCodeKey).toString(),
                        intent.getIntExtra(Constant.Keys.memberIdKey, -1),
                        0
                    )
                }
        }
        mDelMemberDialog?.show()
    }

}

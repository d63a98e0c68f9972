/*
 * Holds one ShareLinkInfoBean in mShareLink and mirrors it on screen through refreshUi. A tap on
 * the link text copies the displayed text, including the password when is_pwd is 1. Renaming and
 * the switch both go through updateLink, which resends the whole link with only name or is_open
 * changed. The observer swaps in the returned link on success and calls refreshUi for any answer,
 * so a rejected change is undone on screen.
 */
package com.zenlavo.nbox.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.SharePlacementBinding
import com.zenlavo.nbox.entity.ShareLinkInfoBean
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.SharePlacementViewModel

/**
 * 机位分享页面: the share link just created for one placement (Constant.EXTRA_SHARE_LINK_INFO).
 * It shows the link, copies it on a tap, renames it (keyboard "done") and opens or closes it
 * (the switch); each change is saved at once and the answer replaces the shown link.
 */
class SharePlacementActivity : BaseActivity<SharePlacementBinding, SharePlacementViewModel>() {

    private var mShareLink: ShareLinkInfoBean? = null

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_share_placement
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        mShareLink = intent.getParcelableExtra(Constant.EXTRA_SHARE_LINK_INFO)
        refreshUi()
    }

    override fun initListener() {
        binding.backImg.setOnClickListener { finishAfterTransition() }
        binding.descTx.setOnClickListener {
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", binding.descTx.text))
            AndroidUtils.showToast(this, getString(R.string.already_copy))
        }
        binding.inputEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val name = binding.inputEt.text.toString()
                if (name.isEmpty()) {
                    AndroidUtils.showToast(this, getString(R.string.projects_share_name_not_null))
                } else {
                    // is_open keeps its stored value; only the name changes.
                    updateLink(name, mShareLink?.is_open ?: 1)
                }
            }
            // Returning false lets the EditText still run its default handling of the action.
            false
        }
        binding.nfcSwitch.setOnCheckedChangeListener { button, isChecked ->
            // Only the user's taps save; refreshUi setting the switch does not.
            if (button.isPressed) {
                // Sends the stored name, not the field's text, so toggling does not save an
                // unsubmitted rename.
                updateLink(mShareLink?.name.toString(), if (isChecked) 1 else 0)
            }
        }

        viewModel.mUpdateLinkLiveData.observe(this, Observer {
            hideLoadingDialog()
            if (it?.code == Constant.SUCCESS_CODE) {
                mShareLink = it.data
                AndroidUtils.showToast(this, "保存成功")
            } else if (it != null) {
                AndroidUtils.showToast(this, it.msg)
            }
            // After a failure mShareLink is unchanged, so this resets the field and switch to the
            // saved state; setting the switch here is not a press, so no new save starts.
            refreshUi()
        })
    }

    private fun updateLink(name: String, isOpen: Int) {
        // Without a link, nothing is sent and no loading dialog appears.
        val link = mShareLink ?: return
        showLoadingDialog(0)
        viewModel.updateLink(
            link.code, isOpen, link.is_pwd, name,
            link.placement_ids.toInt(), link.shoot_number, link.show_type
        )
    }

    private fun refreshUi() {
        binding.nameTx.text = mShareLink?.shoot_name
        binding.inputEt.setText(mShareLink?.name)
        // With a password the copied text reads "url 密码：password"; without one it is the bare url.
        binding.descTx.text = if (mShareLink?.is_pwd == 1) {
            "${mShareLink?.url} 密码：${mShareLink?.password}"
        } else {
            mShareLink?.url
        }
        binding.enableTx.text = getString(R.string.projects_share_open)
        binding.nfcSwitch.isChecked = mShareLink?.is_open == 1
    }
}

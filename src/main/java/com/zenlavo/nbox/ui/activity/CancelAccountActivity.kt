/*
 * Chains two view-model calls from one tap. The start button disables itself and requests the
 * account info. The info observer picks the address and requests a code for it. The code observer
 * re-enables the button and, on success, opens the next screen with that address as the "number"
 * extra.
 */
package com.zenlavo.nbox.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.CancelAccountBinding
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.viewmodel.CancelAccountViewModel

/**
 * 注销账号: started from PersonFragment. "申请注销" reads the account's phone number (else its email),
 * has a verification code sent there and opens CancelSuccessActivity, which takes the code.
 */
class CancelAccountActivity : BaseActivity<CancelAccountBinding, CancelAccountViewModel>() {

    /**
     * Written by the info observer and read by the code observer. The code is only requested after
     * it is set, so it is filled before the code reply arrives.
     */
    private var number = ""

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_cancel_account
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initListener() {
        binding.backImage.setOnClickListener {
            finishAfterTransition()
        }

        binding.startTx.setOnClickListener {
            // Disables the button while the two requests run, which keeps a second tap from
            // starting another chain.
            showLoading(true)
            viewModel.getAccountInfo2()
        }

        viewModel.mAccountInfo2LiveData.observe(this, Observer {
            val info = it?.data
            if (info == null) {
                showLoading(false)
                AndroidUtils.showToast(this, "获取账号信息失败")
                return@Observer
            }
            // The phone number wins when it is non-empty, then the email, then an empty string.
            // For example, an empty phone with an email set gives the email.
            number = if (!info.phone.isNullOrEmpty()) info.phone else info.email ?: ""
            // The value goes in the first slot only if isPhoneNumber accepts it; any other value
            // goes in the second slot.
            if (AndroidUtils.isPhoneNumber(number)) {
                viewModel.getPhoneCode(number, "")
            } else {
                viewModel.getPhoneCode("", number)
            }
        })

        viewModel.mGetPhoneCodeLiveData.observe(this, Observer {
            showLoading(false)
            if (it != null && it.code == Constant.SUCCESS_CODE) {
                val intent = Intent(this, CancelSuccessActivity::class.java)
                intent.putExtra("number", number)
                startActivity(intent)
            } else if (it != null) {
                AndroidUtils.showToast(this, it.msg)
            }
        })
    }

    private fun showLoading(show: Boolean) {
        binding.startTx.isEnabled = !show
        binding.loadingImage.visibility = if (show) View.VISIBLE else View.GONE
    }
}

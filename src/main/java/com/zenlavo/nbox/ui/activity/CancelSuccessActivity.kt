/*
 * Screen for confirming an account cancellation. It shows the phone number or email passed in the
 * intent, requests a verification code through the view model, and starts a 60-second resend
 * countdown when the send succeeds. The code typed into the input arrives through onComplete and
 * is stored in `code`, and the confirm button reads that field to call unbindAccount. A successful
 * unbind swaps the operation layout for the result layout, whose exit button clears the stored
 * token and exits the app. The timer and the main-thread handler are shared state that onDestroy
 * releases.
 */
package com.zenlavo.nbox.ui.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseActivity
import com.zenlavo.nbox.binding.CancelSuccessBinding
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.ActivityStack
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.CancelSuccessViewModel
import com.wynsbin.vciv.VerificationCodeInputView
import java.util.Timer
import java.util.TimerTask

/**
 * 注销成功页
 */
class CancelSuccessActivity : BaseActivity<CancelSuccessBinding, CancelSuccessViewModel>(),
    VerificationCodeInputView.OnInputListener {

    /**
     * Non-null only while a countdown runs, so startTimerDown can tell whether to create a new
     * Timer.
     */
    private var timer: Timer? = null
    private var timerCount = 0
    private var code: String = ""
    private var number = ""
    private var mHandler: Handler = Handler(Looper.getMainLooper())

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_cancel_success
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        // A missing extra becomes the text "null", which fails both the phone and the email checks
        // below, so no code request is ever sent.
        number = intent.getStringExtra("number").toString()
        binding.cancelSuccessPhoneDes.text = "已发送短信验证码至 $number"
        binding.cancelSuccessCheckOperationLy.visibility = View.VISIBLE//显示确认操作
        binding.cancelSuccessCheckResultLy.visibility = View.GONE//隐藏确认结果
    }

    /**
     * 定时器
     */
    private fun startTimerDown() {
        // Ticks start with no delay, so the label reads "重新发送59s" at once, and the plain "重新发送"
        // label returns after 60 ticks, about a minute.
        timerCount = 60
        binding.cancelSuccessCodeInput.clearCode()
        if (timer == null) {
            timer = Timer()
        }
        // The TimerTask runs on the Timer's own thread, so label changes are posted through
        // mHandler to the main looper.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                binding.cancelSuccessCodeState.isClickable = false
                timerCount--
                mHandler.post(object : Runnable {
                    override fun run() {
                        binding.cancelSuccessCodeState.text = "重新发送" + timerCount + "s"
                    }
                })
                // On the last tick the label and clickability are restored on the main thread, and
                // then this timer stops.
                if (timerCount == 0) {
                    mHandler.post(object : Runnable {
                        override fun run() {
                            binding.cancelSuccessCodeState.text = "重新发送"
                            binding.cancelSuccessCodeState.isClickable = true
                        }
                    })
                    timer?.cancel()
                    // a cancelled Timer cannot be reused for the next countdown
                    timer = null
                }
            }
        }, 0, 1000)
    }

    override fun initListener() {
        binding.cancelSuccessBack.setOnClickListener {
            finishAfterTransition()
        }
        binding.cancelSuccessCodeInput.setOnInputListener(this)

        /**
         * 请求发送验证码
         */
        binding.cancelSuccessCodeState.setOnClickListener {
            // A phone number goes in the first argument and an email in the second. Input that is
            // neither sends no request.
            if (AndroidUtils.isPhoneNumber(number)) {
                viewModel.getPhoneCode(number, "")
            } else if (AndroidUtils.isEmail(number)) {
                viewModel.getPhoneCode("", number)
            }
        }

        binding.cancelSuccessCheckCode.setOnClickListener {
            // `code` is set only by onComplete, so a six-character value means the input reported
            // a full entry.
            if (code.length == 6) {
                if (AndroidUtils.isPhoneNumber(number)) {
                    viewModel.unbindAccount(number, "", code)
                } else {
                    viewModel.unbindAccount("", number, code)
                }
            } else {
                AndroidUtils.showToast(this, "请输入六位验证码")
            }
        }

        binding.cancelSuccessExit.setOnClickListener {
            // Clearing the token in the "userInfo" prefs before exiting means the next launch has
            // no stored token.
            val preference = SharedPrefs("userInfo")
            preference.setToken("")
            ActivityStack.exitApp(this)
        }
        viewModel.mGetPhoneCodeLiveData.observe(this, { t ->
            handleResponse(t)
        })
        // A null result is ignored. A non-success result only shows the server message and keeps
        // the confirmation controls visible.
        viewModel.mUnbindAccountLiveData.observe(this, { t ->
            if (t != null && t.code == Constant.SUCCESS_CODE) {
                binding.cancelSuccessCheckOperationLy.visibility = View.GONE//隐藏确认操作
                binding.cancelSuccessCheckResultLy.visibility = View.VISIBLE//显示确认结果
            } else if (t != null) {
                AndroidUtils.showToast(this, t.msg)
            }
        })

    }

    private fun handleResponse(response: BaseResponse<*>?) {
        // Only a success starts the countdown. A code of 0 shows the server message, and any other
        // code or null does nothing.
        if (response != null && response.code == Constant.SUCCESS_CODE) {
            AndroidUtils.showToast(this, "验证码发送成功")
            startTimerDown()
        } else if (response != null && response.code == 0) {
            AndroidUtils.showToast(this, response.msg)
        }
    }

    override fun onInput() {

    }

    override fun onComplete(content: String?) {
        // A null value becomes "null", four characters long, so the length check on the confirm
        // button rejects it.
        code = content.toString()
    }

    override fun onDestroy() {
        // Cancelling the timer and dropping queued runnables stops countdown posts from touching
        // the binding after the screen is destroyed.
        timer?.cancel()
        timer = null
        mHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}

/*
 * Runs the screen where a user types a six-digit code sent to a phone number or email address, in
 * one of three modes read from the fragment arguments: code login, password reset, or binding an
 * account to a WeChat login. initData reads the mode and account, starts a sixty-second resend
 * countdown on a Timer whose ticks are posted back to the main thread, and opens the keyboard. The
 * next button checks the code length and then either navigates straight to the reset page or
 * starts a chain of view-model requests. Each request is answered through a LiveData observer set
 * up in initListener, which starts the next request or a navigation. A successful login stores the
 * user in preferences and fetches account info, ending on the set-password page, the profile page,
 * the company picker or the main activity.
 */
package com.zenlavo.nbox.ui.fragment.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.binding.FragmentLoginInputCodeBinding
import com.zenlavo.nbox.entity.AccountInfoBean
import com.zenlavo.nbox.entity.AccountLoginBean
import com.zenlavo.nbox.entity.CompanyInfoBean
import com.zenlavo.nbox.entity.WxLoginBean
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.ui.activity.CompanyAccActivity
import com.zenlavo.nbox.ui.activity.LoginActivity
import com.zenlavo.nbox.ui.activity.MainActivity
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.InputCodeViewModel
import com.wynsbin.vciv.VerificationCodeInputView
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

/**
 * Must be hosted in LoginActivity and be given arguments, because initData casts the activity and
 * force-unwraps the mode; it listens to its own buttons and to the code view's completion
 * callback.
 */
class InputCodeLoginFragment : BaseFragment<FragmentLoginInputCodeBinding, InputCodeViewModel>(),
    View.OnClickListener, VerificationCodeInputView.OnInputListener {//navigation类型Fragment
    /**
     * Main-looper handler that carries countdown label changes from the Timer thread onto the UI
     * thread.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    /**
     * Shared by every countdown run; created lazily in initData, then cancelled and cleared in
     * onDestroy.
     */
    var mTimer: Timer? = null
    var mWxInfo: WxLoginBean? = null//微信登录用户
    var mActivity: LoginActivity? = null
    /**
     * Holds one of the INPUT_CODE_MODE constants and decides which branch onClick and the
     * account-info observer take.
     */
    var inputCodeMode = 0
    /**
     * Set only by onComplete, so it keeps the last full code entered; the six-character check in
     * onClick reads it.
     */
    private var mCurrentCode: String = ""
    var mTimerCount: Int = 60
    var mPhoneNumber: String = "" //当前手机或邮箱号

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_login_input_code
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        mActivity = activity as LoginActivity
        if (null == mTimer) {
            mTimer = Timer()
        }
        // getInt gives 0 when the key is missing, and !! throws if there are no arguments at all;
        // a mode matching no branch leaves mPhoneNumber empty.
        inputCodeMode = arguments?.getInt(Constant.KEY_INPUT_CODE_MODE)!!
        when {
            inputCodeMode == Constant.INPUT_CODE_MODE_RESET_PASSWORD -> { // 重置密码
                mPhoneNumber = arguments?.getString(Constant.KEY_RESET_PASSWORD_ACCOUNT, "")!!// 获取当前手机或邮箱号
            }
            inputCodeMode == Constant.INPUT_CODE_MODE_LOGIN -> { //登录
                mPhoneNumber = arguments?.getString(Constant.KEY_LOGIN_ACCOUNT, "")!!// 获取当前手机或邮箱号
            }
            inputCodeMode == Constant.INPUT_CODE_MODE_BIND_PHONE -> { //绑定
                mPhoneNumber = arguments?.getString(Constant.KEY_BIND_ACCOUNT, "")!!// 获取当前手机或邮箱号
                mWxInfo = arguments?.getParcelable(Constant.KEY_WX_INFO)
            }
        }
        // The prompt names six digits, matching the length check in onClick.
        binding.inputCodePhoneDesTx.text = "已发送 6 位验证码至 $mPhoneNumber"
        startTimerDown()
        //弹出软键盘
        forceOpenSoftKeyboard(requireContext())
    }

    /**
     * Resets the counter to 60, clears the code view and schedules a task that runs at once and
     * then every 1000 ms. For example, the first tick turns 60 into 59 and shows 重新发送59s; the
     * sixtieth tick, about 59 seconds later, reaches 0, restores the plain label, makes it
     * clickable and cancels only this task, so mTimer can take the next run.
     */
    private fun startTimerDown() {
        mTimerCount = 60
        binding.inputCodeEt.clearCode()
        mTimer?.schedule(object : TimerTask() {
            override fun run() {
                binding.inputCodeRepeatGetCodeTimeTx.setClickable(false)
                mTimerCount -= 1
                // Posted to the main looper because TimerTask.run executes on the Timer's own
                // thread.
                mHandler.post(object : Runnable {
                    override fun run() {
                        binding.inputCodeRepeatGetCodeTimeTx.text =
                            "重新发送" + mTimerCount.toString() + "s"
                    }
                })
                if (mTimerCount == 0) {
                    mHandler.post(object : Runnable {
                        override fun run() {
                            binding.inputCodeRepeatGetCodeTimeTx.text = "重新发送"
                            binding.inputCodeRepeatGetCodeTimeTx.setClickable(true)
                        }
                    })
                    cancel()
                }
            }
        }, 0, 1000)
    }

    override fun initListener() {
        binding.inputCodeStartNextBt.setOnClickListener(this)
        binding.inputCodeEt.setOnInputListener(this)
        binding.inputCodeRepeatGetCodeTimeTx.setOnClickListener(this)
        binding.inputCodeBack.setOnClickListener(this)

        // Last step of the login chain: a non-empty company list goes to CompanyAccActivity as a
        // parcelable list extra, an empty one opens MainActivity, and either way the host activity
        // finishes; non-success responses are ignored.
        viewModel.mGetCompaniesLiveData.observe(this, Observer {
            if (it!=null && it.getCode() == Constant.SUCCESS_CODE){
                if (it.getData().isNotEmpty()){
                    val intent = Intent(requireContext(), CompanyAccActivity::class.java)
                    intent.putParcelableArrayListExtra("companies", it.getData() as ArrayList<out Parcelable>)
                    startActivity(intent)

                }else{
                    openActivity(MainActivity::class.java)
                }
                activity?.finishAfterTransition()

            }
        })

        // Answer to a resend request; the loading layout shown in toGetPhoneCode is hidden
        // whatever the result.
        viewModel.mGetPhoneCodeLiveData.observe(this, Observer {
            mActivity?.hideLoadingLayout()
            if (it != null && it.getCode() == Constant.SUCCESS_CODE) {
                AndroidUtils.showToast(requireContext(), "验证码发送成功")
            }
        })
        // Login result; re-enables the next button that onClick disabled. Codes other than success
        // and 2008 only reset the button and the loading state.
        viewModel.mCodeLoginLiveData.observe(this, Observer {
            mActivity?.hideLoadingLayout()
            binding.inputCodeStartNextBt.setClickable(true)
            if (it != null) {
                when (it.getCode()) {
                    Constant.SUCCESS_CODE -> { //登录成功
                        // Saves the session in the userInfo preferences; singleUId keeps the
                        // personal user id next to uId, and companyName starts as the personal
                        // label.
                        val prefs = SharedPrefs(requireContext(), "userInfo")
                        prefs.put("token", "${it.getData().getToken()}")
                        prefs.put("uId", it.getData().getUId())
                        prefs.put("uName", it.getData().getUName())
                        prefs.put("companyName","个人")
                        prefs.put("singleUId",it.getData()?.getUId())

                        //获取用户公司信息
                        viewModel.getAccountInfo()
                    }
                    // Account without a password yet: the set-password page gets the account, the
                    // code and any WeChat info, tagged as a registration.
                    2008 -> {//未设置密码
                        //跳转设置密码页面，1：手机或邮箱号， 2：短信验证码
                        val bundle = Bundle()
                        bundle.putString("registerTag", "register")
                        bundle.putParcelable(Constant.KEY_WX_INFO, mWxInfo)
                        bundle.putString("registerPhoneOrEmail", mPhoneNumber)
                        bundle.putString("registerCode", mCurrentCode)
                        val nav = NavHostFragment.findNavController(this@InputCodeLoginFragment)
                        nav.navigate(
                            R.id.action_inputCodeLoginFragment_to_setPasswordFragment,
                            bundle
                        )
                    }
                }
            }
        })
        // Without a password the user goes to the set-password page, with WeChat info added
        // outside reset mode; with one, reset mode checks the profile through getAccountInfo2 and
        // the other modes fetch companies. Any other value does nothing.
        viewModel.mGetAccountInfoLiveData.observe(this, Observer {
            if (it == Constant.ACCOUNT_NO_PASSWORD) {
                if (inputCodeMode == Constant.INPUT_CODE_MODE_RESET_PASSWORD) {//重置密码
                    val bundle = Bundle()
                    bundle.putString("registerPhoneOrEmail", mPhoneNumber)
                    bundle.putString("registerCode", mCurrentCode)
                    val nav = NavHostFragment.findNavController(this@InputCodeLoginFragment)
                    nav.navigate(
                        R.id.action_inputCodeLoginFragment_to_setPasswordFragment,
                        bundle
                    )
                } else {//绑定
                    val bundle = Bundle()
                    bundle.putParcelable(Constant.KEY_WX_INFO, mWxInfo)
                    bundle.putString("registerPhoneOrEmail", mPhoneNumber)
                    bundle.putString("registerCode", mCurrentCode)
                    val nav = NavHostFragment.findNavController(this@InputCodeLoginFragment)
                    nav.navigate(
                        R.id.action_inputCodeLoginFragment_to_setPasswordFragment,
                        bundle
                    )
                }
            } else if (it == Constant.ACCOUNT_HAS_PASSWORD) {
                if (inputCodeMode == Constant.INPUT_CODE_MODE_RESET_PASSWORD) {
                    viewModel.getAccountInfo2()
                } else {
                    viewModel.getCompanies()
                }
            }

        })
        viewModel.mResetPasswordLiveData.observe(this, Observer {
            mActivity?.hideLoadingLayout()
            binding.inputCodeStartNextBt.setClickable(true)
            when (it?.getCode()) {
                Constant.SUCCESS_CODE -> {
                }
            }
        })
        // Avatar and nickname must both differ from the empty string to continue to companies. A
        // null response or null data also compares as not equal to empty, so it takes the
        // companies path too.
        viewModel.mAccountInfo2LiveData.observe(this, Observer {
            //判断用户个人信息是否完善，未完善跳转完善页面
            if (it?.getData()?.getAvatar() != ""
                && it?.getData()?.getNickname() != ""
            ) {
                //完善
                viewModel.getCompanies()
            } else {
                // Reached only when avatar or nickname is an empty string; the account detail goes
                // to the profile page to be completed.
                val bundle = Bundle()
                bundle.putParcelable("accountbeandetail", it!!.getData())
                val nav = NavHostFragment.findNavController(this@InputCodeLoginFragment)
                nav.navigate(
                    R.id.action_inputCodeLoginFragment_to_perfectInfoFragment,
                    bundle
                )
            }
        })
        // Second step of bind mode: once the code is verified, log in with it, putting the account
        // in the email or phone slot; an account matching neither pattern sends no request.
        viewModel.mVerifyPhoneOrEmail.observe(this, Observer {
            binding.inputCodeStartNextBt.setClickable(true)
            if (it != null && it.getCode() == Constant.SUCCESS_CODE) {
                if (AndroidUtils.isEmail(mPhoneNumber)) {
                    viewModel.accountPhoneCodeLogin(
                        "",
                        mPhoneNumber,
                        mCurrentCode,
                        "",
                        "${mWxInfo?.getOpenid()}",
                        "${mWxInfo?.getUnionid()}"
                    )
                } else if (AndroidUtils.isPhoneNumber(mPhoneNumber)) {
                    viewModel.accountPhoneCodeLogin(
                        mPhoneNumber,
                        "",
                        mCurrentCode,
                        "",
                        "${mWxInfo?.getOpenid()}",
                        "${mWxInfo?.getUnionid()}"
                    )
                }
            }
        })
    }

    /**
     * Runs on every resume, so coming back from a later page refocuses the code view and shows the
     * keyboard again.
     */
    override fun onResume() {
        super.onResume()
        binding.inputCodeEt.requestFocus();
        AndroidUtils.showKeyboard(binding.inputCodeEt, requireContext());
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.input_code_back -> {
                NavHostFragment.findNavController(this).navigateUp()
            }
            // Restarts the countdown before asking for a new code; the label turns clickable only
            // after a countdown reaches zero.
            R.id.input_code_repeat_get_code_time_tx -> { // 重新发送验证码
                startTimerDown()
                toGetPhoneCode()
            }
            // All three modes require exactly six characters and disable the button until an
            // observer re-enables it; reset mode navigates at once, without a request.
            R.id.input_code_start_next_bt -> { //开始下一步
                if (inputCodeMode == Constant.INPUT_CODE_MODE_LOGIN) {// 登录模式
                    if (mCurrentCode.length != 6) {
                        AndroidUtils.showToast(requireContext(), "请输入六位验证码")
                        return
                    }
                    binding.inputCodeStartNextBt.setClickable(false)
                    toLogin(mCurrentCode)
                } else if (inputCodeMode == Constant.INPUT_CODE_MODE_RESET_PASSWORD) {//重置密码模式
                    if (mCurrentCode.length != 6) {
                        AndroidUtils.showToast(requireContext(), "请输入六位验证码")
                        return
                    }
                    binding.inputCodeStartNextBt.setClickable(false)
                    toResetPassword(mCurrentCode)
                } else if (inputCodeMode == Constant.INPUT_CODE_MODE_BIND_PHONE) {//绑定
                    if (mCurrentCode.length != 6) {
                        AndroidUtils.showToast(requireContext(), "请输入六位验证码")
                        return
                    }
                    binding.inputCodeStartNextBt.setClickable(false)
                    toBindPhone()
                }

            }
        }
    }

    // 提交验证码
    private fun toBindPhone() {
        // Sends the verify request with type 1, filling the phone or email field by the account's
        // format; the answer arrives in the mVerifyPhoneOrEmail observer.
        if (AndroidUtils.isPhoneNumber(mPhoneNumber)) {
            viewModel.verifyPhoneOrEmail(mPhoneNumber, "", mCurrentCode, 1)
        } else if (AndroidUtils.isEmail(mPhoneNumber)) {
            viewModel.verifyPhoneOrEmail("", mPhoneNumber, mCurrentCode, 1)
        }

    }

    //重新发送验证码
    private fun toGetPhoneCode() {
        // Shows the loading layout only when a request is actually sent; the phone-code observer
        // hides it.
        if (AndroidUtils.isPhoneNumber(mPhoneNumber)) { //手机
            mActivity?.showLoadingLayout()
            viewModel.getPhoneCode(mPhoneNumber, "")
        } else if (AndroidUtils.isEmail(mPhoneNumber)) {//邮箱
            mActivity?.showLoadingLayout()
            viewModel.getPhoneCode("", mPhoneNumber)
        }

    }

    override fun onInput() {

    }

    /**
     * Called by the code view once all digits are entered; onClick reads the stored value later.
     */
    override fun onComplete(code: String) {
        mCurrentCode = code
    }

    //进行验证码登录
    private fun toLogin(code: String) {
        // Anything not recognised as an email is sent as a phone number. When mWxInfo is null, the
        // string templates pass the text null for openid and unionid.
        if (AndroidUtils.isEmail(mPhoneNumber)) {
            mActivity?.showLoadingLayout()
            viewModel.accountPhoneCodeLogin("", mPhoneNumber, code, "","${mWxInfo?.getOpenid()}", "${mWxInfo?.getUnionid()}")
        } else {
            mActivity?.showLoadingLayout()
            viewModel.accountPhoneCodeLogin(mPhoneNumber, "", code, "","${mWxInfo?.getOpenid()}", "${mWxInfo?.getUnionid()}")

        }
    }

    //跳转重置密码页面，传入手机或邮箱号与短信验证码
    private fun toResetPassword(code: String) {
        val bundle = Bundle()
        // The reset-password page gets false for its mode flag, along with the account and the
        // code exactly as entered.
        bundle.putBoolean(Constant.KEY_RESET_PASSWORD_MODE, false)
        bundle.putString("phoneOrEmail", mPhoneNumber)
        bundle.putString("phoneCode", code)
        val nav = NavHostFragment.findNavController(this)
        nav.navigate(
            R.id.action_inputCodeLoginFragment_to_resetPasswordFragment,
            bundle
        )
    }

    /**
     * 弹出软键盘
     */
    fun forceOpenSoftKeyboard(context: Context) {
        (context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager)
            .toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
    }

    /**
     * Cancelling stops any running countdown task, and clearing the field lets a later initData
     * build a new Timer through its null check.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTimer?.cancel()
        mTimer = null
    }
}

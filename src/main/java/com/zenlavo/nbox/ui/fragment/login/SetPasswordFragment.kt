/*
 * Takes an account identifier and verification code passed in through the fragment arguments, then
 * either sets a password or registers a new account, with or without WeChat binding data. The
 * click handler picks the path and disables the button, and each path first checks both password
 * fields. The view model's LiveData results drive the next step. A set-password success asks for
 * account info, and the account-info result leads to the company lookup or to the
 * profile-completion screen. A register result is routed by the mode recorded at click time, and
 * the company lookup ends the flow by opening another activity and finishing this one.
 */
package com.zenlavo.nbox.ui.fragment.login

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.binding.SetPasswordBinding
import com.zenlavo.nbox.entity.AccountInfoBean
import com.zenlavo.nbox.entity.CompanyInfoBean
import com.zenlavo.nbox.entity.RegisterBean
import com.zenlavo.nbox.entity.WxLoginBean
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.ui.activity.CompanyAccActivity
import com.zenlavo.nbox.ui.activity.MainActivity
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import com.zenlavo.nbox.util.MaskedPasswordTransformation
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.SetPasswordViewModel

class SetPasswordFragment : BaseFragment<SetPasswordBinding, SetPasswordViewModel>(), View.OnClickListener {
    /**
     * Phone number or email from the arguments; its format decides whether it is sent in the phone
     * or the email slot of the register request.
     */
    private var mPhoneOrEmail: String = ""
    private var mCurrentCode: String = ""
    /**
     * Set just before a register request and read when the register result arrives; it stays 0 on
     * the set-password path, which matches neither register branch.
     */
    private var mMode: Int = 0
    private var isRegister = false
    private var isWxRegister = false
    private var mWxInfo: WxLoginBean? = null
    /**
     * Fixed codes compared against mMode; they are not sent to the server.
     */
    private var mNormalRegister: Int = 1
    private var mWxRegister: Int = 2


    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.fragment_set_password
    }

    override fun initVariableId(): Int {
        return 1
    }

    override fun initData() {
        super.initData()
        getLocalData()
    }

    private fun getLocalData() {
        // Both argument strings are required: a missing arguments bundle or key throws here
        // through the non-null assertions.
        mPhoneOrEmail = arguments?.getString("registerPhoneOrEmail")!!
        mCurrentCode = arguments?.getString("registerCode")!!
        binding.inputNewPwdEt?.transformationMethod = MaskedPasswordTransformation()
        binding.okPwdEt?.transformationMethod = MaskedPasswordTransformation()
        // A missing or null tag yields the "" default, so only a non-empty tag marks this as a
        // registration.
        if (arguments?.getString("registerTag", "") != "") {
            isRegister = true
        }
        // Presence of WeChat login info sets the WeChat flag, which onClick checks before
        // isRegister.
        if (arguments?.getParcelable<WxLoginBean>(Constant.WX_LOGIN_INFO) != null) {
            mWxInfo = arguments?.getParcelable<WxLoginBean>(Constant.WX_LOGIN_INFO)
            if (mWxInfo != null) {
                isWxRegister = true
            }
        }
    }

    override fun initListener() {
        binding.resetAndLoginBt.setOnClickListener(this)
        viewModel.mGetCompaniesLiveData.observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                // Unchecked cast; a null response falls through to the error toast with a null
                // message.
                val response = t as BaseResponse<List<CompanyInfoBean>>?
                handleCompanies(response)
            }

            private fun handleCompanies(response: BaseResponse<List<CompanyInfoBean>>?) {
                if (response != null && response.code == Constant.SUCCESS_CODE) {
                    // A non-empty company list is handed to the company picker; an empty list goes
                    // straight to the main screen.
                    if (response.data.isNotEmpty()) {
                        val intent = Intent(requireContext(), CompanyAccActivity::class.java)
                        // The list is cast to ArrayList, so the view model must deliver an
                        // ArrayList of Parcelable items.
                        intent.putParcelableArrayListExtra("companies", response.data as ArrayList<out Parcelable>)
                        startActivity(intent)
                    } else {
                        openActivity(MainActivity::class.java)
                    }
                    // Runs after either navigation, so this activity is closed once the login flow
                    // has moved on.
                    activity?.finishAfterTransition()
                } else {
                    AndroidUtils.showToast(requireContext(), response?.msg)
                }
            }

        })
        viewModel.mSetPasswordLiveData.observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                val response = t as BaseResponse<Any>?
                handleSetPassword(response)
            }

            private fun handleSetPassword(response: BaseResponse<Any>?) {
                // Re-enables the button that onClick disabled, whether the request succeeded or
                // failed.
                binding.resetAndLoginBt?.apply {
                    isClickable = true
                }
                if (response != null && response.code == Constant.SUCCESS_CODE) {
                    // On success the account-info request is signed with the MD5 of the sign key
                    // alone, with no per-request fields.
                    viewModel.getAccountInfo(
                        MD5.getMD5Code(
                            Constant.SIGN_KEY.toString()
                        ).toString()
                    )
                } else {
                    AndroidUtils.showToast(requireContext(), response?.msg)
                }
            }
        })


        viewModel.mAccountInfoLiveData.observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                val response = t as BaseResponse<AccountInfoBean>?
                handleAccountInfo(response)
            }

            private fun handleAccountInfo(response: BaseResponse<AccountInfoBean>?) {
                if (response != null && response.code == Constant.SUCCESS_CODE && response.data != null) {
                    // A profile counts as complete only when both avatar and nickname are
                    // non-empty; otherwise the user is sent to fill them in, with the fetched bean
                    // passed along.
                    if (response.data.avatar != "" && response.data.nickname != "") {
                        viewModel.getCompanies()
                    } else {
                        val bundle = Bundle()
                        bundle.putParcelable("accountbeandetail", response.data)
                        NavHostFragment.findNavController(this@SetPasswordFragment)
                            .navigate(R.id.action_setPasswordFragment_to_perfectInfoFragment, bundle)
                    }
                } else {
                    AndroidUtils.showToast(requireContext(), response?.msg)
                }
            }
        })

        // A null response re-enables the button but shows no message.
        viewModel.mRegisterLiveData.observe(this, Observer { response: BaseResponse<RegisterBean>? ->
            binding.resetAndLoginBt?.apply {
                isClickable = true
            }
            if (response != null) {
                if (response.code == Constant.SUCCESS_CODE) {
                    // Relies on mMode set in onClick before the request; if mMode is still 0, a
                    // successful result triggers no navigation.
                    when (mMode) {
                        mNormalRegister -> {
                            normalRegister(response)
                        }
                        mWxRegister -> {
                            wxRegister(response)
                        }
                    }
                } else {
                    AndroidUtils.showToast(requireContext(), response.msg)
                }
            }
        })
    }

    private fun wxRegister(response: BaseResponse<RegisterBean>) {
        // Credentials are cached before the company lookup, which presumably needs the stored
        // token.
        saveCache(response)
        viewModel.getCompanies()
    }

    private fun normalRegister(response: BaseResponse<RegisterBean>) {
        saveCache(response)
        val bundle = Bundle().apply {
            // A placeholder bean with empty strings is passed because a newly registered account
            // has no profile data yet.
            putParcelable("accountbeandetail", AccountInfoBean("", "", "", "", 3, 20, "", 0, 0))
        }
        NavHostFragment.findNavController(this@SetPasswordFragment).navigate(
            R.id.action_setPasswordFragment_to_perfectInfoFragment,
            bundle
        )
    }

    private fun saveCache(response: BaseResponse<RegisterBean>) {
        val userInfo = SharedPrefs(requireContext(), "userInfo")
        // The returned uId is stored under both uId and singleUId, and companyName gets a fixed
        // personal label.
        userInfo.put("token", response.data.token.toString())
        userInfo.put("uId", response.data.uId)
        userInfo.put("uName", response.data.uName)
        userInfo.put("companyName", "个人")
        userInfo.put("singleUId", response?.data?.uId)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.set_password_reset_and_login_bt -> {
                // Disabled at once to block repeat taps; each validation failure and each server
                // response turns it back on.
                binding.resetAndLoginBt?.apply {
                    isClickable = false
                }
                // WeChat takes priority, so a fragment holding WeChat info registers through that
                // path even if registerTag is also set.
                if (isWxRegister) {
                    mMode = mWxRegister
                    toRegisterWxAccount()
                } else if (isRegister) {
                    mMode = mNormalRegister
                    toRegisterAccount()
                } else {
                    toSavePassword()
                }
            }
        }
    }

    private fun toRegisterWxAccount() {
        val newPwd = binding.inputNewPwdEt.text.toString()
        val okPwd = binding.okPwdEt.text.toString()
        // The validation error has already been shown as a toast; clickability is restored so the
        // user can retry.
        if (!setPasswordVerify(newPwd, okPwd)) {
            binding.resetAndLoginBt.isClickable = true
            return
        }
        when {
            AndroidUtils.isPhoneNumber(mPhoneOrEmail) -> {
                viewModel.toRegisterAccount(
                    mPhoneOrEmail,
                    "",
                    mCurrentCode,
                    3,
                    newPwd,
                    4,
                    mWxInfo?.openid!!,
                    mWxInfo?.unionid!!,
                    MD5.getMD5Code(Constant.SIGN_KEY.toString() + mPhoneOrEmail + mCurrentCode + newPwd)
                )
            }
            AndroidUtils.isEmail(mPhoneOrEmail) -> {
                viewModel.toRegisterAccount(
                    "",
                    mPhoneOrEmail,
                    mCurrentCode,
                    3,
                    newPwd,
                    4,
                    mWxInfo?.openid!!,
                    mWxInfo?.unionid!!,
                    MD5.getMD5Code(Constant.SIGN_KEY.toString() + mPhoneOrEmail + mCurrentCode + newPwd)
                )
            }
        }
    }

    private fun toRegisterAccount() {
        val newPwd = binding.inputNewPwdEt.text.toString()
        val okPwd = binding.okPwdEt.text.toString()
        if (!setPasswordVerify(newPwd, okPwd)) {
            binding.resetAndLoginBt.isClickable = true
            return
        }
        // 注册账号
        if (mPhoneOrEmail != "" && mCurrentCode != "") {
            // Email is checked before phone here, the reverse of the WeChat path, and each sends a
            // different type code (2 or 1) with the identifier in the matching slot.
            if (AndroidUtils.isEmail(mPhoneOrEmail)) {
                viewModel.toRegisterAccount(
                    "",
                    mPhoneOrEmail,
                    mCurrentCode,
                    2,
                    newPwd,
                    4,
                    "",
                    "",
                    MD5.getMD5Code(Constant.SIGN_KEY.toString() + mPhoneOrEmail + mCurrentCode + newPwd)
                )
            } else if (AndroidUtils.isPhoneNumber(mPhoneOrEmail)) {
                viewModel.toRegisterAccount(
                    mPhoneOrEmail,
                    "",
                    mCurrentCode,
                    1,
                    newPwd,
                    4,
                    "",
                    "",
                    MD5.getMD5Code(Constant.SIGN_KEY.toString() + mPhoneOrEmail + mCurrentCode + newPwd)
                )
            }
        }
    }

    /**
     * Checks run in order: either field empty, then the rule for the new password, then equality.
     * The first failure shows its toast and returns false, so only one message appears.
     */
    private fun setPasswordVerify(mNewPwd: String, mOkPwd: String): Boolean {
        if (mNewPwd == "" || mOkPwd == "") {
            AndroidUtils.showToast(requireContext(), "密码不能为空")
            return false
        }
        if (!AndroidUtils.isValidPassword(mNewPwd)) {
            AndroidUtils.showToast(requireContext(), "密码必须为6-18位数字字母组合")
            return false
        }
        if (mNewPwd != mOkPwd) {
            AndroidUtils.showToast(requireContext(), "输入密码与确认密码必须保持一致")
            return false
        }
        return true
    }

    private fun toSavePassword() {
        val newPwd = binding.inputNewPwdEt.text.toString()
        val okPwd = binding.okPwdEt.text.toString()
        if (!setPasswordVerify(newPwd, okPwd)) {
            binding.resetAndLoginBt.isClickable = true
            return
        }
        // The identifier and code are not passed here; the view model is given only the two
        // password strings.
        viewModel.toSetPassword(newPwd, okPwd)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

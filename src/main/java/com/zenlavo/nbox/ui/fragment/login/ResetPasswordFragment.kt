/*
 * Drives the password reset screen in one of two modes picked by a boolean argument: collecting a
 * phone number or email to request a verification code, or taking a new password for an account
 * and code passed in through the arguments. Button handlers validate the input and call the view
 * model, and each request's result comes back through a LiveData observer registered in
 * initListener. After a successful reset, the reset observer logs in with the new password. The
 * login observer then stores the credentials in the userInfo preferences and requests the company
 * list, whose result chooses which activity opens before the host activity finishes.
 */
package com.zenlavo.nbox.ui.fragment.login

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.binding.FragmentLoginResetPasswordBinding
import com.zenlavo.nbox.entity.AccountLoginBean
import com.zenlavo.nbox.entity.CompanyInfoBean
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.ui.activity.CompanyAccActivity
import com.zenlavo.nbox.ui.activity.MainActivity
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import com.zenlavo.nbox.util.MaskedPasswordTransformation
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.ResetPasswordViewModel

class ResetPasswordFragment :
    BaseFragment<FragmentLoginResetPasswordBinding, ResetPasswordViewModel>() {

    /**
     * Chooses the layout in initUi: true shows the code-request fields, false shows the
     * new-password fields.
     */
    private var mShowModel: Boolean = true
    /**
     * Account typed on the code-request screen, kept so the code callback can pass it to the next
     * destination.
     */
    private var mPhoneOrEmail: String = ""
    /**
     * Account and code received through the arguments in password mode; both must be non-empty
     * before a reset request is sent.
     */
    var mPhoneOrEmail1: String = ""
    var mResetCode: String = ""


    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_login_reset_password
    }

    override fun initVariableId(): Int {
        return 1
    }


    override fun initData() {
        super.initData()
        initUi()
    }

    private fun initUi() {
        // Reads the mode from the arguments; the !! requires a bundle holding this flag and throws
        // a NullPointerException otherwise.
        mShowModel = arguments?.getBoolean(Constant.keyShowModel())!!
        mPhoneOrEmail1 = arguments?.getString("phoneOrEmail", "").toString()
        mResetCode = arguments?.getString("phoneCode","").toString()


        binding.okPwdEt.transformationMethod = MaskedPasswordTransformation()
        binding.newPwdEt.transformationMethod = MaskedPasswordTransformation()

        //根据状态来隐藏或展示布局
        if (mShowModel) {
            binding.inputNumberLayout.visibility = View.VISIBLE
            binding.sendCodeLayout.visibility = View.VISIBLE
            binding.newPwdLayout.visibility = View.GONE
            binding.okPwdLayout.visibility = View.GONE
            binding.resetAndLoginLayout.visibility = View.GONE
        } else {
            binding.inputNumberLayout.visibility = View.GONE
            binding.sendCodeLayout.visibility = View.GONE
            binding.newPwdLayout.visibility = View.VISIBLE
            binding.okPwdLayout.visibility = View.VISIBLE
            binding.resetAndLoginLayout.visibility = View.VISIBLE
        }
    }

    override fun initListener() {

        //获取所有公司信息回调
        viewModel.getMGetCompaniesLiveData().observe(this) {
            // A null response or a non-success code falls to the toast branch. A non-empty list
            // opens company selection and an empty one goes straight to MainActivity; in both
            // cases the host activity finishes.
            if (it != null && it.code == Constant.successCode()) {
                if (it.data.isNotEmpty()) {
                    val intent = Intent(requireContext(), CompanyAccActivity::class.java)
                    intent.putParcelableArrayListExtra("companies", it.data as ArrayList<out Parcelable>)
                    startActivity(intent)
                } else {
                    openActivity(MainActivity::class.java)
                }
                activity?.finishAfterTransition()
            } else {
                AndroidUtils.showToast(requireContext(), it?.msg)
            }
        }

        binding.resetPwdBack.setOnClickListener {
            findNavController().navigateUp()
        }


        //点击获取验证码
        binding.sendCodeBt.setOnClickListener {
            mPhoneOrEmail = binding.phoneOrEmailEt.text.toString()

            if (mPhoneOrEmail == "") {
                AndroidUtils.showToast(requireContext(), "手机号或密码不能为空")
                return@setOnClickListener
            }

            if (!AndroidUtils.isPhoneNumber(mPhoneOrEmail)
                && !AndroidUtils.isEmail(mPhoneOrEmail)
            ) {
                AndroidUtils.showToast(requireContext(), "您输入的手机号或邮箱不合法")
            } else if (AndroidUtils.isEmail(mPhoneOrEmail)) {
                viewModel.getPhoneCode(
                    "",
                    mPhoneOrEmail,
                    MD5.getMD5Code(Constant.secretKey() + mPhoneOrEmail)
                )
            } else if (AndroidUtils.isPhoneNumber(mPhoneOrEmail)) {
                viewModel.getPhoneCode(
                    mPhoneOrEmail,
                    "",
                    MD5.getMD5Code(Constant.secretKey() + mPhoneOrEmail)
                )
            }
        }

        //获取验证码回调
        viewModel.getMGetPhoneCodeLiveData().observe(this) {
            // A null response also lands here, because it?.code is then null and differs from the
            // success code. On success, the account and the code type go into the bundle for the
            // code-entry fragment.
            if (it?.code != Constant.successCode()) {
                AndroidUtils.showToast(activity, it?.msg)
            } else {
                AndroidUtils.showToast(requireContext(), "验证码发送成功")
                val bundle = Bundle()
                bundle.putInt(Constant.keyType(), Constant.typeCode())
                bundle.putString(Constant.keyPhoneOrEmail(), mPhoneOrEmail)
                findNavController()
                    .navigate(R.id.action_resetPasswordFragment_to_inputCodeLoginFragment, bundle)
            }
        }

        //重置密码并且登录按钮
        binding.resetAndLoginBt.setOnClickListener {

            // A missing account or code ends the click silently, with no toast.
            if (mPhoneOrEmail1 == "") return@setOnClickListener

            if (mResetCode == "") return@setOnClickListener

            val password = binding.newPwdEt.text.toString()
            val confirmPassword = binding.okPwdEt.text.toString()
            if (password == "" || confirmPassword == "") {
                AndroidUtils.showToast(requireContext(), "密码不能为空")
                return@setOnClickListener
            }

            // Both fields must be non-empty and identical; otherwise a toast is shown and no
            // request is sent.
            if (password != confirmPassword) {
                AndroidUtils.showToast(requireContext(), "密码必须一致")
                return@setOnClickListener
            }

            // The account goes into the email or the phone slot of the request depending on its
            // format; if it matches neither, no request is sent.
            if (AndroidUtils.isEmail(mPhoneOrEmail1)) viewModel.resetPassword(
                "",
                mPhoneOrEmail1, mResetCode,
                password,
                confirmPassword
            ) else if (AndroidUtils.isPhoneNumber(mPhoneOrEmail1)) viewModel.resetPassword(
                mPhoneOrEmail1, "", mResetCode, password, confirmPassword
            )

        }


        //重置密码的回调
        viewModel.getMResetPasswordLiveData().observe(this)
        {
            if (it?.code == Constant.successCode()) {
                // The password is read again from the field when the reset response arrives, not
                // captured at click time. Login uses type 4 and a signature of MD5(secret key +
                // account + password).
                val password = binding.newPwdEt.text.toString()
                if (AndroidUtils.isPhoneNumber(mPhoneOrEmail1)) viewModel.accountPhoneCodeLogin(
                    mPhoneOrEmail1,
                    "",
                    "",
                    password,
                    4,
                    MD5.getMD5Code(Constant.secretKey() + mPhoneOrEmail1 + password)
                )
                else if (AndroidUtils.isEmail(mPhoneOrEmail1)) viewModel.accountPhoneCodeLogin(
                    "",
                    mPhoneOrEmail1,
                    "",
                    password,
                    4,
                    MD5.getMD5Code(Constant.secretKey() + mPhoneOrEmail1 + password)
                )

            } else {
                AndroidUtils.showToast(activity, it?.msg)
            }
        }


        //登录回调
        viewModel.getMAccountLoginLiveData().observe(this)
        {
            // A null login result is ignored without any message.
            if (it != null) {
                if (it.code == Constant.successCode()) {
                    val userInfo = SharedPrefs(requireContext(), "userInfo")
                    //用户凭证
                    userInfo.put("token", it.data.token.toString())
                    userInfo.put("uId", it.data.uId)
                    userInfo.put("uName", it.data.uName)
                    // The company name is set to a fixed personal label and singleUId copies uId.
                    // getCompanies then continues the flow in the company observer registered at
                    // the top of initListener.
                    userInfo.put("companyName", "个人")
                    userInfo.put("singleUId", it.data?.uId)

                    //获取所有公司的信息
                    viewModel.getCompanies()
                } else {
                    AndroidUtils.showToast(requireContext(), it.msg)
                }
            }
        }
    }





    /**
     * Only delegates to the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}

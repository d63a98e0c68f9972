/*
 * Lets a user enter a phone number or email to bind, then leads them to the code-entry screen
 * through a chain of ViewModel calls. A click on the get-code button validates the input, stores
 * it in pendingAccount and asks the ViewModel to verify it. The verify observer then requests a
 * code for that same account. The code observer navigates on success, passing the account and any
 * WxLoginBean from the arguments. A separate observer stores the returned token and user id and
 * opens MainActivity when a login response succeeds.
 */
package com.zenlavo.nbox.ui.fragment.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import com.zenlavo.nbox.R
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.binding.FragmentLoginBindPhoneBinding
import com.zenlavo.nbox.entity.CompatibleLoginBean
import com.zenlavo.nbox.entity.PhoneVerifyBean
import com.zenlavo.nbox.entity.WxLoginBean
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.ui.activity.MainActivity
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.BindPhoneViewModel

class BindPhoneFragment : BaseFragment<FragmentLoginBindPhoneBinding, BindPhoneViewModel>(),
    View.OnClickListener {

    override fun initContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_login_bind_phone
    }

    override fun initVariableId(): Int {
        return 1
    }

    /**
     * Account accepted by the last valid click. The verify and code observers read it instead of
     * the EditText, so both requests and the forwarded value use the same string. It stays empty
     * until a click passes validation.
     */
    private var pendingAccount: String = ""

    override fun initListener() {
        binding.bindPhoneBack.setOnClickListener(this)
        binding.loginBindGetCodeBt.setOnClickListener(this)

        // On a successful login response, saves the token and uId, clears the stored name, opens
        // MainActivity and finishes the host activity. Any other code only shows the server
        // message, and a null response is ignored.
        viewModel.mCompatibleLogin.observe(this, object :
            Observer<BaseResponse<CompatibleLoginBean>> {
            override fun onChanged(response: BaseResponse<CompatibleLoginBean>?) {
                if(response!=null){
                    if(response.code==Constant.getSuccessCode()){
                        SharedPrefs("userInfo").apply {
                            setToken(response.data.token)
                            setUId(response.data.uId)
                            setUName("")
                            openActivity(MainActivity::class.java)
                            activity?.finishAfterTransition()
                        }
                    }
                    else{
                        AndroidUtils.showToast(requireContext(),response.msg)
                    }
                }
            }

        })

        // Fires after toGetPhoneCode. Success navigates to the code-input destination. A failure
        // or a null response shows response?.msg, which is null in the null case.
        viewModel.mGetPhoneCodeLiveData.observe(this, object : Observer<BaseResponse<Any>> {
            override fun onChanged(response: BaseResponse<Any>?) {
                if (response != null && response.code == Constant.getSuccessCode()) {
                    // also runs its block even when no WxLoginBean was passed, so the bundle is
                    // still built and navigation still happens, with null stored under the
                    // login-info key.
                    arguments?.getParcelable<WxLoginBean>("wxregisterInfo").also {
                        val bundle = Bundle()
                        bundle.putInt(
                            Constant.getPageTypeKey(),
                            Constant.getBindPhonePageType()
                        )
                        // The account captured at click time is forwarded, so edits made after the
                        // click are ignored.
                        bundle.putString(
                            Constant.getAccountKey(),
                            pendingAccount
                        )
                        bundle.putParcelable(Constant.getWxLoginInfoKey(), it)
                        NavHostFragment.findNavController(this@BindPhoneFragment)
                            .navigate(
                                R.id.action_bindPhoneFragment_to_inputCodeLoginFragment,
                                bundle
                            )
                    }
                } else {
                    AndroidUtils.showToast(requireContext(), response?.msg)
                }
            }

        })

        // Decides from the verify result whether to request a code. is_register 0, or is_register
        // 1 with is_union 0, both request a code. is_register 1 with any other is_union shows the
        // already-bound toast, and any other is_register value does nothing.
        viewModel.mVerifyPhoneOrEmail.observe(
            this,
            object : Observer<BaseResponse<PhoneVerifyBean>> {
                override fun onChanged(response: BaseResponse<PhoneVerifyBean>?) {
                    if (response != null) {
                        if (response.code == Constant.getSuccessCode()) {
                            val numb = pendingAccount
                            if (response.data.is_register() == 0) {
                                // A phone number goes in the first argument and an email in the
                                // second, with the other left empty. An account matching neither
                                // check sends no request.
                                if (AndroidUtils.isPhoneNumber(numb)) {
                                    viewModel.toGetPhoneCode(numb, "")
                                } else if (AndroidUtils.isEmail(numb)) {
                                    viewModel.toGetPhoneCode("", numb)
                                }
                            } else if ((response.data.is_register() == 1 &&
                                        response.data?.is_union() == 0)) {
                                if (AndroidUtils.isPhoneNumber(numb)) {
                                    viewModel.toGetPhoneCode(numb, "")
                                } else if (AndroidUtils.isEmail(numb)) {
                                    viewModel.toGetPhoneCode("", numb)
                                }
                            } else if (response.data.is_register() == 1) {
                                AndroidUtils.showToast(requireContext(), "该手机或邮箱已经被绑定")
                            }

                        }
                        else {
                            // Non-success verify codes only surface the server message, and no
                            // code is requested.
                            AndroidUtils.showToast(requireContext(), response.msg)
                        }
                    }
                }

            })

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.bind_phone_back -> {
                NavHostFragment.findNavController(this).navigateUp()
            }
            R.id.login_bind_get_code_bt -> {
                val accountNumber = binding.loginBindPhoneEt.text.toString()
                // Empty input stops here with a toast. No request is made and pendingAccount keeps
                // its previous value.
                if (accountNumber == "") {
                    AndroidUtils.showToast(requireContext(), "手机号邮箱不能为空")
                    return
                }
                if (!AndroidUtils.isEmail(accountNumber) && !AndroidUtils.isPhoneNumber(
                        accountNumber
                    )
                ) {
                    AndroidUtils.showToast(requireContext(), "请输入正确手机号或邮箱")
                    return
                } else {
                    // Saved before the request so the asynchronous observers see the account that
                    // was validated here.
                    pendingAccount = accountNumber
                    // isPhoneNumber is tested first, so input that matches both checks is verified
                    // as a phone number.
                    if (AndroidUtils.isPhoneNumber(accountNumber)) {
                        viewModel.verifyPhoneOrEmail(
                            accountNumber,
                            "",
                            "",
                            2
                        )
                    } else if (AndroidUtils.isEmail(accountNumber)) {
                        viewModel.verifyPhoneOrEmail(
                            "",
                            accountNumber,
                            "",
                            2
                        )
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

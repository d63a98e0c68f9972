/*
 * Runs the login screen: it switches between a code-request form and an account/password form,
 * makes every login action wait for the privacy checkbox, and starts WeChat authorization.
 * Requests go to AccountLoginViewModel, and the results come back through LiveData observers
 * registered in bindListeners, which chain the steps. A login stores the session in the "userInfo"
 * prefs and fetches account info; a missing avatar or nickname leads to the profile page;
 * otherwise the company list decides between CompanyAccActivity and MainActivity. WeChat codes
 * arrive as an EventBus event, and login buttons are made unclickable while a request is in
 * flight.
 */
package com.zenlavo.nbox.ui.fragment.login

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.zenlavo.nbox.R
import com.zenlavo.nbox.adapter.SwitchEnvironmentAdapter
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.base.BaseFragment
import com.zenlavo.nbox.binding.FragmentLoginAccountBinding
import com.zenlavo.nbox.entity.AccountInfoBean
import com.zenlavo.nbox.entity.AccountLoginBean
import com.zenlavo.nbox.entity.CompanyInfoBean
import com.zenlavo.nbox.entity.SwitchEnvironmentBean
import com.zenlavo.nbox.entity.WxLoginBean
import com.zenlavo.nbox.event.WxGetInfoEvent
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.ui.activity.CompanyAccActivity
import com.zenlavo.nbox.ui.activity.LoginActivity
import com.zenlavo.nbox.ui.activity.MainActivity
import com.zenlavo.nbox.ui.activity.ProtocolActivity
import com.zenlavo.nbox.ui.view.CommonDialog
import com.zenlavo.nbox.util.ActivityStack
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.ApkUtil
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MaskedPasswordTransformation
import com.zenlavo.nbox.util.SharedPrefs
import com.zenlavo.nbox.viewmodel.AccountLoginViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class AccountLoginFragment : BaseFragment<FragmentLoginAccountBinding, AccountLoginViewModel>(),
    android.view.View.OnClickListener {

    /**
     * Views looked up by id in initView instead of through binding; they stay null until initView
     * runs, which is why every use goes through ?.
     */
    private  var codePhoneEt: EditText? =null
    private var codeLoginBt:Button?=null
    private  var accountPhoneEt:EditText?=null
    private  var passwordEt:EditText?=null
    private var accountLoginBt:Button?=null
    private  var accountCodeLoginTx:TextView?=null
    private  var forgetPasswordTx:TextView?=null
    private  var codeToAccountTx:TextView?=null


    /**
     * Chooses the visible form: true shows codeModeView and false shows accountModeView. It starts
     * in code mode and is flipped only by the two switch links in onClick.
     */
    private  var isCodeLogin=true

    /**
     * Host activity, cast in onViewCreatedCompat; its showLoadingLayout and hideLoadingLayout
     * bracket the code-request and login calls.
     */
    var mActivity:LoginActivity?=null

    /**
     * Built lazily by showSwitchEnvironment and set back to null by its dismiss listener, so each
     * opening builds a fresh dialog with empty URL fields.
     */
    private var switchEnvironmentDialog:CommonDialog?=null

    /**
     * Consent dialog, built on first show and reused afterwards; unlike the environment dialog it
     * is never cleared.
     */
    var deviceInfoDialog: CommonDialog? = null

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int = R.layout.fragment_login_account

    override fun initVariableId(): Int = 0

    override fun onViewCreatedCompat() {
        super.onViewCreatedCompat()
        // Registered here and unregistered in onDestroyView, so WeChat events are received only
        // while this fragment has a view.
        EventBus.getDefault().register(this)
        initPlaceholder()
        mActivity = activity as LoginActivity
        // Applies the initial isCodeLogin value, so the screen always opens on the code form.
        updateLoginMode()
    }

    private fun initPlaceholder(){
    }

    /**
     * Receives the WeChat authorization code. The Constant.emptyCache check means the code is
     * passed to the view model only when this fragment's WeChat button stored Constant.wxLoginTag
     * there before sending the request.
     */
    @Subscribe
    fun wxLoginCallback(event: WxGetInfoEvent){
        if (Constant.emptyCache == Constant.wxLoginTag){
            viewModel.wxLogin(event.code)
        }
    }

    /**
     * On every resume, stored consent ticks the checkbox; without it the consent dialog appears
     * again, for example after returning from a protocol page without agreeing.
     */
    override fun onResume() {
        super.onResume()
        if (SharedPrefs().accProtocol){
            binding.privacyCheckBox.isChecked =true
        }else{
            showDeviceInfoDialog()
        }
        // The WeChat button is disabled when the authorization request is sent; re-enabling it
        // here keeps it usable when coming back from WeChat without any result.
        binding.wxLoginImg.isClickable = true
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView(view: View) {
        codePhoneEt = view.findViewById(R.id.login_code_phone_or_email_et)
        codeLoginBt = view.findViewById<Button>(R.id.login_code_login_bt)
        accountPhoneEt = view.findViewById<EditText>(R.id.login_account_phone_or_email_et)
        passwordEt = view.findViewById(R.id.login_account_password_et)
        // Masks the typed password with the project's own transformation.
        passwordEt?.transformationMethod = MaskedPasswordTransformation()
        accountLoginBt = view.findViewById(R.id.login_account_login_bt)
        accountCodeLoginTx = view.findViewById(R.id.login_account_code_login_tx)
        forgetPasswordTx = view.findViewById(R.id.login_account_forget_password_tx)
        codeToAccountTx = view.findViewById<TextView>(R.id.login_code_to_account_login)

        view.findViewById<View>(R.id.login_switch_environment)?.setOnClickListener { }
    }

    override fun bindListeners() {
        binding.xinYuePrivateTx.setOnClickListener(this)
        binding.userPrivateTx.setOnClickListener(this)
        codeLoginBt?.setOnClickListener(this)
        accountLoginBt?.setOnClickListener(this)
        accountCodeLoginTx?.setOnClickListener(this)
        forgetPasswordTx?.setOnClickListener(this)
        codeToAccountTx?.setOnClickListener(this)

        binding.wxLoginImg.setOnClickListener(this)

        // Every tick or untick is written to SharedPrefs at once, and onResume reads the value
        // back. The cancel button of the consent dialog also stores false through this listener.
        binding.privacyCheckBox.setOnCheckedChangeListener { _, isChecked -> SharedPrefs().accProtocol = isChecked }

        // Last step of both the login and WeChat paths. A non-empty company list opens
        // CompanyAccActivity with the list as the "companies" extra, and an empty list opens
        // MainActivity. In both success cases the login activity finishes; a failed or null
        // response only re-enables the buttons.
        viewModel.mGetCompaniesLiveData.observe(this,object : Observer<BaseResponse<MutableList<CompanyInfoBean>>>{
            override fun onChanged(response: BaseResponse<MutableList<CompanyInfoBean>>?) {
                //有多家公司选择公司
                if (response != null && response.code == Constant.success){
                    if (response.data.isNotEmpty()){
                        val intent = Intent(requireContext(),CompanyAccActivity::class.java)
                        // putParcelableArrayListExtra takes an ArrayList, so the MutableList from
                        // the response is cast to one here.
                        intent.putParcelableArrayListExtra("companies",response.data as ArrayList<out Parcelable>)
                            startActivity(intent)
                    }else{
                        //无公司直接进入空间
                        openActivity(MainActivity::class.java)
                    }
                    binding.wxLoginImg.isClickable = true
                    activity?.finishAfterTransition()
                }else{
                    //接口错误
                    accountLoginBt?.isClickable = true
                    binding.wxLoginImg.isClickable = true
                }
            }

        })

        // Code-request result. The loading layout is hidden in every case. Only success navigates
        // to the code input screen, with the phone-login mode and the address that was typed.
        viewModel.mGetPhoneCodeLiveData.observe(this,object : Observer<BaseResponse<Any>>{
            override fun onChanged(response: BaseResponse<Any>?) {
                mActivity?.hideLoadingLayout()
                if (response?.code == Constant.success){
                    //接口成功
                    AndroidUtils.showToast(requireContext(), "验证码发送成功")
                    val bundle = Bundle()
                    bundle.putInt(Constant.inputCodeModeTag,Constant.phoneLoginMode)
                    // The field is read again when the response arrives, so edits made during the
                    // request change the value passed on.
                    bundle.putString(Constant.loginPhoneNumberTag,codePhoneEt?.text.toString())
                    NavHostFragment.findNavController(this@AccountLoginFragment).navigate(R.id.action_accountLoginFragment_to_inputCodeLoginFragment,bundle)
                }
            }

        })

        // Login result. Success stores token, uId, uName, the fixed company name "个人" and
        // singleUId in the "userInfo" prefs, then asks for account info. A null response
        // re-enables the account login button; an error response also shows the server message.
        viewModel.mCodeLoginLiveData.observe(this, object : Observer<BaseResponse<AccountLoginBean>> {
            override fun onChanged(response: BaseResponse<AccountLoginBean>?) {
                mActivity?.hideLoadingLayout()
                if (response == null){
                    accountLoginBt?.isClickable = true
                    return
                }
                if (response.code == Constant.success){
                    val sp = SharedPrefs(requireContext(),"userInfo")
                    sp.token = response.data.token.toString()
                    sp.uId = response.data.uId!!
                    sp.uName = response.data.uName
                    sp.companyName ="个人"
                    sp.singleUId = response.data?.uId!!
                    // Requested only after the session values are written, so the next step starts
                    // from a stored token.
                    viewModel.getAccountInfo2()
                }else{
                    //接口错误信息
                    AndroidUtils.showToast(requireContext(), response.msg)
                    accountLoginBt?.isClickable = true
                }

            }

        })
        // Account-info result: any non-null response is treated as usable data. An empty avatar or
        // nickname opens the profile page with the data under "accountbeandetail"; otherwise the
        // companies are fetched and the observer above finishes the login.
        viewModel.mAccountInfo2LiveData.observe(this, object : Observer<BaseResponse<AccountInfoBean>> {
            override fun onChanged(response: BaseResponse<AccountInfoBean>?) {
                //没有头像或昵称时进入完善信息页面
               if (response != null){
                   // Compared with "" only: avatar "" with nickname "abc" goes to the profile
                   // page, while a filled avatar and nickname go on to getCompanies.
                   if (response.data.avatar =="" || response.data.nickname ==""){
                       val bundle = Bundle()
                       bundle.putParcelable("accountbeandetail",response.data)
                       NavHostFragment.findNavController(this@AccountLoginFragment).navigate(R.id.action_accountLoginFragment_to_perfectInfoFragment,bundle)
                       accountLoginBt?.isClickable = true
                   }else{
                       viewModel.getCompanies()
                   }
               }else{
                   accountLoginBt?.isClickable = true
               }

            }

        })

        // WeChat login result. A WeChat account already linked to a phone or email is logged in
        // directly; otherwise the WeChat data is passed to the bind-phone screen as
        // "wxregisterInfo". The WeChat button is re-enabled whatever the outcome, including
        // failure.
        viewModel.wxLoginLiveData.observe(this,object : Observer<BaseResponse<WxLoginBean>>{
            override fun onChanged(response: BaseResponse<WxLoginBean>?) {
                if (response != null && response.code == Constant.success){
                    // Either flag is enough: is_phone 0 with is_email 1 still logs in directly,
                    // and only 0 and 0 lead to binding.
                    if (response.data.is_phone == 1|| response.data.is_email == 1){
                        //返回的信息中包含邮箱或者手机号，无需绑定，直接登录
                        val sp = SharedPrefs("userInfo")
                        sp.token = response.data.token.toString()
                        sp.uId = response.data.uId!!
                        sp.uName = response.data.uName
                        sp.companyName ="个人"
                        sp.singleUId = response.data?.uId!!
                        //获取公司列表
                        viewModel.getCompanies()
                    }else{
                        //通过微信获取信息,并绑定手机号或邮箱
                        val bundle = Bundle()
                        bundle.putParcelable("wxregisterInfo",response.data)
                        NavHostFragment.findNavController(this@AccountLoginFragment).navigate(R.id.action_accountLoginFragment_to_bindPhoneFragment,bundle)
                    }
                }
               binding.wxLoginImg.isClickable = true
            }

        })
    }

    /**
     * Keeps exactly one of the two forms visible, based on isCodeLogin.
     */
    private fun updateLoginMode(){
        if (isCodeLogin){
            binding.accountModeView.visibility = View.GONE
            binding.codeModeView.visibility = View.VISIBLE
        }else{
            binding.accountModeView.visibility = View.VISIBLE
            binding.codeModeView.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.login_code_login_bt ->{
                // Consent gate, repeated for the account and WeChat buttons: with the box
                // unticked, the keyboard is hidden, the consent dialog opens and a toast asks for
                // agreement, and no request is made.
                if (binding.privacyCheckBox.isChecked){
                    submitCodeLogin()
                }else{
                    AndroidUtils.hideKeyboard(view,requireContext())
                    showDeviceInfoDialog()
                    AndroidUtils.showToast(requireContext(),"请先同意用户与隐私协议")
                }
            }

            R.id.login_code_to_account_login -> {
                isCodeLogin = false
                updateLoginMode()
            }

            R.id.login_account_code_login_tx -> {
                isCodeLogin = true
                updateLoginMode()
            }

            R.id.login_account_forget_password_tx -> {
                val bundle = Bundle()
                bundle.putBoolean(Constant.resetPasswordModeTag, true)
                NavHostFragment.findNavController(this@AccountLoginFragment).navigate(R.id.action_accountLoginFragment_to_resetPasswordFragment, bundle)
            }

            R.id.login_account_login_bt -> {
                if (binding.privacyCheckBox.isChecked){
                    submitAccountLogin()
                    // The keyboard is hidden after submitAccountLogin returns, even when
                    // validation stopped the request.
                    AndroidUtils.hideKeyboard(view, activity)
                }else{
                    AndroidUtils.hideKeyboard(view,requireContext())
                    showDeviceInfoDialog()
                    AndroidUtils.showToast(requireContext(),"请先同意用户与隐私协议")
                }
            }

            // Both protocol links open ProtocolActivity; only the value stored under
            // Constant.webTagKey chooses which agreement is shown.
            R.id.login_xin_yue_private_tx -> {
                val intent = Intent(requireContext(), ProtocolActivity::class.java)
                intent.putExtra(Constant.webTagKey, Constant.userKey)
                startActivity(intent)
            }

            R.id.login_user_private_tx -> {
                val intent = Intent(requireContext(), ProtocolActivity::class.java)
                intent.putExtra(Constant.webTagKey, Constant.privateProtocol)
                startActivity(intent)
            }

            R.id.login_account_wx_login ->{
                if (binding.privacyCheckBox.isChecked){
                    // Checks that the WeChat package is installed before building the auth
                    // request; without it the user gets a toast instead.
                    val isWxInstall = ApkUtil.checkApk("com.tencent.mm")
                    if (isWxInstall){

                        // Must be set before sendReq, because wxLoginCallback ignores the returned
                        // code unless this tag is present.
                        Constant.emptyCache = Constant.wxLoginTag
                        val req = SendAuth.Req()
                        // snsapi_userinfo is the WeChat OAuth scope that also grants access to the
                        // user's profile.
                        req.scope = "snsapi_userinfo"
                        req.state = "wechat_sdk_demo_test"
                        NBoxApplication.wxApi?.sendReq(req)
                        // Disabled until a result arrives, onResume runs or a later step
                        // re-enables it.
                        binding.wxLoginImg.isClickable = false
                    }else{

                        AndroidUtils.showToast(requireContext(),"您需要安装微信客户端")
                    }

                }else{
                    showDeviceInfoDialog()
                    AndroidUtils.showToast(requireContext(),"请先同意用户与隐私协议")
                }

            }

        }

    }

    /**
     * Checks the fields in order and shows a toast for the first empty one. Only the exact "" is
     * rejected, so input made of spaces passes this step.
     */
    private fun validateAccountInput(phoneNumber: String, password: String): Boolean {
        if (phoneNumber == "") {
            AndroidUtils.showToast(requireContext(), "手机号或邮箱不能为空")
            return false
        }

        if (password == "") {
            AndroidUtils.showToast(requireContext(), "密码不能为空")
            return false
        }
        return true
    }

    private fun submitAccountLogin(){
        val phoneNumber = accountPhoneEt?.text.toString()

        val password = passwordEt?.text.toString()

        if (!validateAccountInput(phoneNumber,password)) {
            return
        }
        if (!AndroidUtils.isEmail(phoneNumber) && !AndroidUtils.isPhoneNumber(phoneNumber)) {

            AndroidUtils.showToast(requireContext(), "您输入的手机号或密码不合法")
            return
        }

        mActivity?.showLoadingLayout()
        if (AndroidUtils.isPhoneNumber(phoneNumber)){
            // The button is disabled only once a request is actually sent; the login observers
            // re-enable it on failure.
            accountLoginBt?.isClickable = false
            viewModel.accountPhoneCodeLogin(phoneNumber,"","",password)

        }else if (AndroidUtils.isEmail(phoneNumber)){
            accountLoginBt?.isClickable = false
            viewModel.accountPhoneCodeLogin("",phoneNumber,"",password)
        }
    }

    /**
     * Requests a verification code, routed like the account login: a phone number gives
     * getPhoneCode(number, "") and an email gives getPhoneCode("", email). The button stays
     * clickable; the loading layout stays until the code-request observer hides it.
     */
    private fun submitCodeLogin(){
        val phoneNumberEmail = codePhoneEt?.text.toString()
        if (phoneNumberEmail == "") {
            AndroidUtils.showToast(requireContext(), "手机号或邮箱不能为空")
            return
        }
        if (!AndroidUtils.isPhoneNumber(phoneNumberEmail) && !AndroidUtils.isEmail(phoneNumberEmail)) {

            AndroidUtils.showToast(requireContext(), "您输入的手机号或密码不合法")
            return
        }
        mActivity?.showLoadingLayout()
        if (AndroidUtils.isPhoneNumber(phoneNumberEmail)){
            viewModel.getPhoneCode(phoneNumberEmail,"")
        }else if (AndroidUtils.isEmail(phoneNumberEmail)){
            viewModel.getPhoneCode("",phoneNumberEmail)
        }
    }

    /**
     * Shows the consent dialog. Cancel unticks the checkbox, which stores false, and exits the app
     * through ActivityStack. The two agreement links open ProtocolActivity and leave the dialog
     * open. The start button only dismisses the dialog and neither ticks the checkbox nor stores
     * consent.
     */
    private fun showDeviceInfoDialog() {
        if (deviceInfoDialog == null) {
            deviceInfoDialog = CommonDialog(
                R.layout.pop_get_device_info,
                requireContext(),
                Gravity.BOTTOM,
                null
            )
            deviceInfoDialog?.findViewById<TextView>(R.id.pop_get_device_info_cancel)?.text = "不同意并退出"
            deviceInfoDialog?.findViewById<View>(R.id.pop_get_device_info_cancel)?.setOnClickListener(
                object : android.view.View.OnClickListener {
                    override fun onClick(v: View?) {
                        binding.privacyCheckBox.isChecked = false
                        ActivityStack.exitApp(requireContext())
                        deviceInfoDialog?.dismiss()
                    }
                }
            )
            deviceInfoDialog?.findViewById<View>(R.id.pop_get_device_info_user)?.setOnClickListener(
                object : android.view.View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(requireContext(), ProtocolActivity::class.java)
                        intent.putExtra(Constant.webTagKey, Constant.userKey)
                        startActivity(intent)
                    }
                }
            )
            deviceInfoDialog?.findViewById<View>(R.id.pop_get_device_info_secret)?.setOnClickListener(
                object : android.view.View.OnClickListener {
                    override fun onClick(v: View?) {
                        val intent = Intent(requireContext(), ProtocolActivity::class.java)
                        intent.putExtra(
                            Constant.webTagKey,
                            Constant.privateProtocol
                        )
                        startActivity(intent)
                    }
                }
            )
            deviceInfoDialog?.findViewById<View>(R.id.pop_get_device_info_start)?.setOnClickListener(
                object : android.view.View.OnClickListener {
                    override fun onClick(v: View?) {
                        deviceInfoDialog?.dismiss()
                    }
                }
            )
        }
        deviceInfoDialog?.show()
    }

    /**
     * Changes the server the app talks to. The typed URL is used for both Constant.URL and
     * Constant.companyUrl, and the second field for Constant.shareBaseUrl. A list item sets the
     * same three values from its SwitchEnvironmentBean. Both paths then call resetRetrofit so
     * later requests use the new base.
     */
    private fun showSwitchEnvironment(){
        if (switchEnvironmentDialog ==null){
            switchEnvironmentDialog = CommonDialog(R.layout.dialog_switch_environment,requireContext(),Gravity.BOTTOM,object : CommonDialog.DismissListener{
                override fun onDismiss() {
                    switchEnvironmentDialog = null
                }
            })
            val switchAdapter =
                SwitchEnvironmentAdapter(R.layout.adapter_switch_environment, Constant.environmentList)
            val recycler = switchEnvironmentDialog?.findViewById<RecyclerView>(R.id.dialog_switch_environment_recycler)
            val urlEt = switchEnvironmentDialog?.findViewById<EditText>(R.id.dialog_switch_environment_url)
            val shareUrlEt = switchEnvironmentDialog?.findViewById<EditText>(R.id.dialog_switch_environment_share_url)
            switchEnvironmentDialog?.findViewById<View>(R.id.dialog_switch_environment_start)?.setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(v: View?) {
                    AndroidUtils.showToast(requireContext(), "已经切换至目标环境")
                    // Copied as typed without checks, so empty fields set empty base URLs.
                    Constant.URL = urlEt?.text.toString()
                    Constant.companyUrl = urlEt?.text.toString()
                    Constant.shareBaseUrl = shareUrlEt?.text.toString()
                    RetrofitManager.instance.resetRetrofit()
                    switchEnvironmentDialog?.dismiss()
                }
            })


            recycler?.layoutManager = LinearLayoutManager(requireContext())

            recycler?.adapter = switchAdapter

            switchAdapter.notifyDataSetChanged()
            switchAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(
                    quickAdapter: BaseQuickAdapter<*, *>?,
                    view: android.view.View?,
                    position: Int
                ) {
                    // position indexes Constant.environmentList directly, which lines up because
                    // the adapter was built from that same list.
                    AndroidUtils.showToast(
                        requireContext(),
                        "已经切换至${(Constant.environmentList[position] as SwitchEnvironmentBean).name}环境"
                    )
                    Constant.URL = (Constant.environmentList[position] as SwitchEnvironmentBean).url
                    Constant.companyUrl = (Constant.environmentList[position] as SwitchEnvironmentBean).url
                    Constant.shareBaseUrl = (Constant.environmentList[position] as SwitchEnvironmentBean).shareUrl
                    RetrofitManager.instance.resetRetrofit()
                    switchEnvironmentDialog?.dismiss()

                }
            })
            switchEnvironmentDialog?.findViewById<View>(R.id.dialog_switch_environment_cancel_bt)?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    switchEnvironmentDialog?.dismiss()
                }

            })
        }
        switchEnvironmentDialog?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Registered again when the view comes back (onViewCreatedCompat), as after a return from
        // the code screen.
        EventBus.getDefault().unregister(this)
    }

}

/*
 * Sends the login screen's requests through the shared RetrofitManager instance and posts each
 * reply to its own SingleLiveEvent for the UI to observe. Every request carries a sign: the MD5 of
 * the app secret token, followed in some calls by request fields in a fixed order. getCompanies is
 * the one call that switches the base URL. It points Constant at the company URL and rebuilds
 * Retrofit before the call, then restores getURL() in both callbacks. The other calls create their
 * api from that same instance, so this restore sends them back to the usual host.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.AccountInfoBean
import com.zenlavo.nbox.entity.AccountLoginBean
import com.zenlavo.nbox.entity.CompanyInfoBean
import com.zenlavo.nbox.entity.WxLoginBean
import com.zenlavo.nbox.net.DataResultException
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

/**
 * Login-related requests. Each LiveData gets null on a network failure or a missing body, so
 * observers must handle null; the login's LiveData gets a server error as its code and msg.
 */
class AccountLoginViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        private const val TAG = "AccountLoginViewModel"
    }

    var mGetCompaniesLiveData: SingleLiveEvent<BaseResponse<MutableList<CompanyInfoBean>>> = SingleLiveEvent()

    var mGetPhoneCodeLiveData: SingleLiveEvent<BaseResponse<Any>> = SingleLiveEvent()

    var mCodeLoginLiveData: SingleLiveEvent<BaseResponse<AccountLoginBean>> = SingleLiveEvent()

    /**
     * Set only when the code is the success code; failures and other codes leave it untouched, so
     * observers get no event in those cases.
     */
    var mAccountInfo2LiveData: SingleLiveEvent<BaseResponse<AccountInfoBean>> = SingleLiveEvent()

    var wxLoginLiveData: SingleLiveEvent<BaseResponse<WxLoginBean>> = SingleLiveEvent()

    //获取公司列表
    fun getCompanies() {
        // The URL must be changed and Retrofit reset before create(), because create() uses
        // whichever retrofit instance is current at that moment.
        Constant.setUrl(Constant.getCompanyUrl())
        RetrofitManager.getInstance().resetRetrofit()
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // No request fields are hashed here, only the secret token.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken())
        api.getCompanies(sign)
            .enqueue(object : BaseCallBack<BaseResponse<MutableList<CompanyInfoBean>>>() {
                override fun onFailure(call: Call<BaseResponse<MutableList<CompanyInfoBean>>>, t: Throwable) {
                    super.onFailure(call, t)
                    // Restoring getURL() here as well as in onResponse means a failed company
                    // request does not leave later calls aimed at the company host.
                    Constant.setUrl(Constant.getURL())
                    RetrofitManager.getInstance().resetRetrofit()
                    mGetCompaniesLiveData.value = null
                }

                override fun onResponse(call: Call<BaseResponse<MutableList<CompanyInfoBean>>>, response: Response<BaseResponse<MutableList<CompanyInfoBean>>>) {
                    super.onResponse(call, response)
                    Constant.setUrl(Constant.getURL())
                    RetrofitManager.getInstance().resetRetrofit()
                    mGetCompaniesLiveData.value = response.body()
                }
            })
    }

    //发送验证码
    fun getPhoneCode(mPhoneNumber: String, email: String) {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // The sign joins the token, phone and email with no separators, in the same order they are
        // passed to sendCode.
        val sign = MD5.getMD5Code("${Constant.getAppSerectToken()}${mPhoneNumber}${email}")
        api.sendCode(mPhoneNumber, email, sign)
            .enqueue(object : BaseCallBack<BaseResponse<Any>>() {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    super.onFailure(call, t)
                    mGetPhoneCodeLiveData.setValue(null)
                }

                override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                    mGetPhoneCodeLiveData.setValue(response.body())
                }
            })
    }

     //账号登录、验证码登录
     fun accountPhoneCodeLogin(phone:String,email:String,code: String,password: String) {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        val platform  = Constant.getPlatform()
        // Only the token, phone, email and password are hashed, in that order; code, platform and
        // the two empty strings are sent but not signed.
        val sign = MD5.getMD5Code("${Constant.getAppSerectToken()}${phone}${email}${password}")
        api.accountLogin(phone,email,code,password,platform,"","",
            sign)
            .enqueue(object : BaseCallBack<BaseResponse<AccountLoginBean>>() {
                override fun onFailure(call: Call<BaseResponse<AccountLoginBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    // An error reply (wrong password, unknown account) keeps the server's code and msg.
                    mCodeLoginLiveData.value = if (t is DataResultException) BaseResponse(t.code, null, t.msg, "") else null
                }

                override fun onResponse(
                    call: Call<BaseResponse<AccountLoginBean>>,
                    response: Response<BaseResponse<AccountLoginBean>>
                ) {
                    // A 2xx reply posts its body as it is; deciding whether its code means success
                    // is left to the observer.
                    mCodeLoginLiveData.value= response.body()
                }
            })
    }

    //获取当前登录用户的账号信息,仅在返回成功码时更新
    fun getAccountInfo2() {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        val sign = MD5.getMD5Code(Constant.getAppSerectToken())
        api.getAccountInfo(sign)
            .enqueue(object : BaseCallBack<BaseResponse<AccountInfoBean>>() {
                override fun onFailure(call: Call<BaseResponse<AccountInfoBean>>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<BaseResponse<AccountInfoBean>>,
                    response: Response<BaseResponse<AccountInfoBean>>
                ) {
                    super.onResponse(call, response)
                    // The null check comes first so that the code comparison, and the !! inside
                    // it, only run when a body exists.
                    if (response.body() != null && response.body()!!.code == Constant.getSuccessCode()) {
                        mAccountInfo2LiveData.value = response.body()
                    }
                }
            })
    }

    //微信登录回调
    fun wxLogin(code: String) {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        val platform  = Constant.getPlatform()
        // The sign hashes the token, the code and Constant.ANDROIDPLATFORM, in that order.
        val sign = MD5.getMD5Code("${Constant.getAppSerectToken()}${code}${Constant.ANDROIDPLATFORM}")
        api.wxLogin(code,platform,sign)
            .enqueue(object : BaseCallBack<BaseResponse<WxLoginBean>>() {
                override fun onFailure(call: Call<BaseResponse<WxLoginBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    // A failure posts null so observers still receive an event they can treat as
                    // failure.
                    wxLoginLiveData.value = null
                }

                override fun onResponse(
                    call: Call<BaseResponse<WxLoginBean>>,
                    response: Response<BaseResponse<WxLoginBean>>
                ) {
                    wxLoginLiveData.value= response.body()
                }
            })
    }
}

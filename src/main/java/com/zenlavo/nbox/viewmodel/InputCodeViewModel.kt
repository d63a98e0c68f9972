/*
 * Wraps the account-related network calls used around code entry: fetching the company list,
 * logging in with a code, resetting a password, sending a verification code and reading account
 * info. Each method builds an AppApi from the shared RetrofitManager instance, signs its request
 * with an MD5 of the app secret token followed by the request parameters, enqueues it, and
 * publishes the outcome on its own SingleLiveEvent for the screen to observe. Failure handling
 * differs per method: some publish null, some publish a synthesized response, and some publish
 * nothing at all.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import android.util.Log
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.AccountInfoBean
import com.zenlavo.nbox.entity.AccountLoginBean
import com.zenlavo.nbox.entity.CompanyInfoBean
import com.zenlavo.nbox.net.DataResultException
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class InputCodeViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Receives the raw response body, which can be null when Retrofit yields no parsed body.
     */
    var mGetCompaniesLiveData: SingleLiveEvent<BaseResponse<MutableList<CompanyInfoBean>>> =
        SingleLiveEvent()

    /**
     * 获取公司列表（临时切换到公司列表的地址，结束后切回默认地址）
     */
    fun getCompanies() {
        // The base address is process-wide state in Constant, so Retrofit must be rebuilt after
        // changing it; it stays pointed at the companies address until one of the callbacks below
        // restores it.
        Constant.setUrl(Constant.getCompaniesUrl())
        RetrofitManager.getInstance().resetRetrofit()
        val appApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // The signature here covers only the secret token, since the request carries no other
        // parameters.
        val md5 = MD5.getMD5Code(Constant.getAppSerectToken())

        appApi.getCompanies(md5).enqueue(object :
            BaseCallBack<BaseResponse<MutableList<CompanyInfoBean>>>() {

            override fun onFailure(call: Call<BaseResponse<MutableList<CompanyInfoBean>>>, t: Throwable) {
                // The default address is restored on failure as well as on success, so later
                // requests from other methods do not keep hitting the companies host.
                Constant.setUrl(Constant.getURL())
                RetrofitManager.getInstance().resetRetrofit()
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<MutableList<CompanyInfoBean>>>,
                response: Response<BaseResponse<MutableList<CompanyInfoBean>>>
            ) {
                // Restoring happens before publishing, so an observer that starts another request
                // from its callback already gets the default address.
                Constant.setUrl(Constant.getURL())
                RetrofitManager.getInstance().resetRetrofit()

                mGetCompaniesLiveData.setValue(response.body())
            }

        })
    }


    /**
     * On failure this still receives a non-null response, so observers can read the code and
     * message directly.
     */
    var mCodeLoginLiveData: SingleLiveEvent<BaseResponse<AccountLoginBean>> = SingleLiveEvent()

    /**
     * code 登录
     */
    fun accountPhoneCodeLogin(
        phone: String,
        email: String,
        code: String,
        password: String,
        openId: String,
        unionId: String
    ) {
        Log.d(TAG, "accountPhoneCodeLogin: ${unionId}")
        val appApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        val deviceId = Constant.getDeviceId()
        // The signature concatenates token, phone, email and code in that order with no separator,
        // e.g. phone "138" with email "" and code "1234" hashes token + "1381234"; password,
        // device id and the open/union ids are sent unsigned.
        val md5 = MD5.getMD5Code("${Constant.getAppSerectToken()}${phone}${email}${code}")
        appApi.accountLogin(
            phone,
            email,
            code,
            password,
            deviceId,
            openId,
            unionId,
            md5
        ).enqueue(object : BaseCallBack<BaseResponse<AccountLoginBean>>() {

            override fun onFailure(call: Call<BaseResponse<AccountLoginBean>>, t: Throwable) {
                super.onFailure(call, t)
                // A DataResultException carries the server's code and message into the response;
                // any other failure becomes code 0 with an empty message.
                mCodeLoginLiveData?.setValue(if (t is DataResultException) BaseResponse(t.code, null, t.msg, "") else BaseResponse(0, null, "", ""))
            }

            override fun onResponse(
                call: Call<BaseResponse<AccountLoginBean>>,
                response: Response<BaseResponse<AccountLoginBean>>
            ) {
                mCodeLoginLiveData.setValue(response.body())
            }

        })
    }

    var mResetPasswordLiveData: SingleLiveEvent<BaseResponse<Any>> = SingleLiveEvent()

    /**
     * 重置密码
     */
    fun resetPassword(
        phone: String,
        email: String,
        code: String,
        password: String,
        passwordConfirm: String
    ) {
        val appApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // Signed the same way as the code login: token, phone, email, code; neither password field
        // is part of the signature.
        val md5 = MD5.getMD5Code("${Constant.getAppSerectToken()}${phone}${email}${code}")
        appApi.accountResetPassword(phone, email, code, password,passwordConfirm, md5)
            .enqueue(object : BaseCallBack<BaseResponse<Any>>() {

                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    super.onFailure(call, t)
                    // Null on this event means the request itself failed, as distinct from a
                    // server response with an error code.
                    mResetPasswordLiveData.setValue(null)
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    super.onResponse(call, response)
                    mResetPasswordLiveData.sendValue(response.body())
                }
            })
    }


    var mGetPhoneCodeLiveData: SingleLiveEvent<BaseResponse<Any>> = SingleLiveEvent()

    /**
     * 获取手机验证码
     */
    fun getPhoneCode(mPhoneNumber: String, email: String) {
        val appApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)

        // Signature is token + phone + email, with no code since this call requests one.
        val md5 = MD5.getMD5Code("${Constant.getAppSerectToken()}${mPhoneNumber}${email}")

        appApi.sendCode(mPhoneNumber, email, md5).enqueue(object : BaseCallBack<BaseResponse<Any>>() {

            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                super.onFailure(call, t)
                mGetPhoneCodeLiveData.setValue(null)
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                mGetPhoneCodeLiveData.setValue(response.body())
            }
        })
    }

    /**
     * Carries either one of the two password tags from Constant or the server's error message, not
     * the full response.
     */
    var mGetAccountInfoLiveData: SingleLiveEvent<String> = SingleLiveEvent()

    /**
     * 获取有无密码
     */
    fun getAccountInfo() {
        val appApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)

        val md5 = MD5.getMD5Code(Constant.getAppSerectToken())

        appApi.getAccountInfo(md5).enqueue(object :
            BaseCallBack<BaseResponse<AccountInfoBean>>() {
            override fun onFailure(call: Call<BaseResponse<AccountInfoBean>>, t: Throwable) {
                // Nothing is published on failure, so observers of this event only hear about
                // server responses.
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<AccountInfoBean>>,
                response: Response<BaseResponse<AccountInfoBean>>
            ) {
                super.onResponse(call, response)
                // A null body fails this check too, so it falls through to the else branch and
                // publishes null.
                if (response.body()?.code == Constant.getSuccessCode()) {
                    // Only the values 1 and 0 publish a tag; any other has_password value,
                    // including a missing data object, publishes nothing.
                    if (response.body()?.data?.has_password == 1)
                        mGetAccountInfoLiveData.sendValue(Constant.getHasPasswordTag())
                    else if (response.body()?.data?.has_password == 0)
                        mGetAccountInfoLiveData.sendValue(Constant.getNoPasswordTag())
                } else {
                    mGetAccountInfoLiveData.sendValue(response.body()?.msg)
                }
            }
        })
    }

    /**
     * Unlike the event above, this one carries the whole response and only ever receives
     * successful ones.
     */
    var mAccountInfo2LiveData: SingleLiveEvent<BaseResponse<AccountInfoBean>> = SingleLiveEvent()

    fun getAccountInfo2() {
        val appApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        val md5 = MD5.getMD5Code(Constant.getAppSerectToken())
        appApi.getAccountInfo(md5).enqueue(object :
            BaseCallBack<BaseResponse<AccountInfoBean>>() {
            override fun onFailure(call: Call<BaseResponse<AccountInfoBean>>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<AccountInfoBean>>,
                response: Response<BaseResponse<AccountInfoBean>>
            ) {
                super.onResponse(call, response)
                // Responses with any other code, and transport failures, publish nothing here.
                if(response.body()?.code == Constant.getSuccessCode()){
                    mAccountInfo2LiveData.setValue(response.body())
                }
            }
        })
    }



    var mVerifyPhoneOrEmail: SingleLiveEvent<BaseResponse<Any>> = SingleLiveEvent()

    /**
     * 校验邮箱或手机号码的验证码，直接返回成功结果
     */
    fun verifyPhoneOrEmail(phone: String, email: String, code: String, type: Int) {
        // No request is made and all four parameters are ignored: a success response is published
        // immediately and synchronously from the caller's thread.
        mVerifyPhoneOrEmail.setValue(
            BaseResponse(
                Constant.getSuccessCode(),
                null,
                "",
                ""
            )
        )
    }

    companion object {
        private const val TAG = "InputCodeViewModel"
    }
}

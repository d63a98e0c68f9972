/*
 * Sets account passwords, fetches the company list, loads account information and registers
 * accounts, each through one asynchronous Retrofit call built from the shared RetrofitManager.
 * Most requests carry an MD5 signature of the app secret token, sometimes joined with request
 * fields. Each result goes to the view through its own SingleLiveEvent. getCompanies alone
 * switches the shared base URL for its call and restores it in both callbacks.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.AccountInfoBean
import com.zenlavo.nbox.entity.CompanyInfoBean
import com.zenlavo.nbox.entity.RegisterBean
import com.zenlavo.nbox.net.DataResultException
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class SetPasswordViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Observers get the response body, or null when the call failed or Retrofit returned no body,
     * so they must check for null before reading it.
     */
    var mSetPasswordLiveData = SingleLiveEvent<BaseResponse<Any>?>()
    var mGetCompaniesLiveData = SingleLiveEvent<BaseResponse<MutableList<CompanyInfoBean>>?>()
    var mAccountInfoLiveData = SingleLiveEvent<BaseResponse<AccountInfoBean>?>()
    var mRegisterLiveData = SingleLiveEvent<BaseResponse<RegisterBean>?>()

    companion object {
        private const val TAG = "SetPasswordViewModel"
    }

    fun getCompanies() {
        // The URL lives in shared Constant state, so Retrofit has to be rebuilt after the change
        // for the new base to apply.
        Constant.setUrl(Constant.getBaseUrl())
        RetrofitManager.getInstance().resetRetrofit()
        val api = RetrofitManager.getInstance().getRetrofit().create(
                AppApi::class.java
        )
        // Signs the request with the MD5 of the secret token alone; the !! throws if no hash is
        // returned.
        val enString = MD5.getMD5Code(Constant.getAppSerectToken())
        val call: Call<BaseResponse<MutableList<CompanyInfoBean>>> = api.getCompanies(enString!!)
        call.enqueue(object : BaseCallBack<BaseResponse<MutableList<CompanyInfoBean>>>() {
            override fun onFailure(
                call: Call<BaseResponse<MutableList<CompanyInfoBean>>>,
                t: Throwable
            ) {
                // Restores the regular URL and rebuilds Retrofit before the shared failure
                // handling, so later calls go back to the normal server whichever way this call
                // ends.
                Constant.setUrl(Constant.getURL())
                RetrofitManager.getInstance().resetRetrofit()
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<MutableList<CompanyInfoBean>>>,
                response: Response<BaseResponse<MutableList<CompanyInfoBean>>>
            ) {
                Constant.setUrl(Constant.getURL())
                RetrofitManager.getInstance().resetRetrofit()
                // The body can be null here, for instance when Retrofit reports a non-success HTTP
                // status.
                mGetCompaniesLiveData.value = response.body()
            }
        })
    }

    fun toSetPassword(password: String, passwordConfirm: String) {
        val api = RetrofitManager.getInstance().getRetrofit().create(
            AppApi::class.java
        )
        // The signature input is the token, password and confirmation joined without separators;
        // with "abc" for both, the hashed text is the token followed by "abcabc".
        val md5Str = Constant.getAppSerectToken() + password + passwordConfirm
        val enString = MD5.getMD5Code(md5Str)
        val call: Call<BaseResponse<Any>> =
            api.setPassword(password, passwordConfirm, enString!!)
        call.enqueue(object : BaseCallBack<BaseResponse<Any>>() {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                super.onFailure(call, t)
                // Null tells the observer the call failed, as opposed to a body carrying a server
                // error code.
                mSetPasswordLiveData.value = null
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>
            ) {
                mSetPasswordLiveData.value = response.body()
            }
        })
    }

    /**
     * 获取账号信息
     */
    fun getAccountInfo(verify: String) {
        val call: Call<BaseResponse<AccountInfoBean>> =
            RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java).getAccountInfo(verify)

        call.enqueue(object : BaseCallBack<BaseResponse<AccountInfoBean>>() {
            override fun onFailure(call: Call<BaseResponse<AccountInfoBean>>, t: Throwable) {
                super.onFailure(call, t)
                // Only failures of type DataResultException reach observers, as a response holding
                // just their code and null data; any other throwable publishes nothing.
                if (t is DataResultException) {
                    mAccountInfoLiveData.value = BaseResponse(t.code, null, "", "")

                }
            }

            override fun onResponse(call: Call<BaseResponse<AccountInfoBean>>,
                                    response: Response<BaseResponse<AccountInfoBean>>
            ) {
                super.onResponse(call, response)
                val body = response.body()

                // Bodies without the success code are dropped, so observers see only a successful
                // account or a DataResultException code.
                if (body != null && body.code == Constant.getSuccessCode()) {
                    mAccountInfoLiveData.value = body
                }
            }
        })
    }


    fun toRegisterAccount(
        phone: String,
        email: String,
        code: String,
        type: Int,
        password: String,
        platform: Int,
        openid: String,
        unionid: String,
        verify: String
    ) {
        val api = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // The verify value is passed through as given; no MD5 signature is computed in this
        // method.
        val call: Call<BaseResponse<RegisterBean>> =
            api.register(phone, email, code, type, password, Constant.getPlatform(), openid, unionid, verify)
        call.enqueue(object : BaseCallBack<BaseResponse<RegisterBean>>() {
            override fun onFailure(call: Call<BaseResponse<RegisterBean>>, t: Throwable) {
                super.onFailure(call, t)
                mRegisterLiveData.value = null
            }

            override fun onResponse(call: Call<BaseResponse<RegisterBean>>, response: Response<BaseResponse<RegisterBean>>) {
                // A null body from an error status reaches observers the same way as a failure.
                mRegisterLiveData.value = response.body()
            }
        })
    }
}

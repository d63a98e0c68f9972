/*
 * Backs the password reset screen: loading the company list, sending a verification code,
 * resetting the password and logging in by code. Each action creates the AppApi service from the
 * RetrofitManager singleton, enqueues one call and posts the outcome to its own SingleLiveEvent,
 * which the screen reads through the getters. In the code, reset and login failures reach
 * observers only when they are DataResultException, turned into a BaseResponse carrying the
 * exception's msg; other failures post nothing. getCompanies alone changes shared state, pointing
 * the global base URL elsewhere for the length of its call.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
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

class ResetPasswordViewModel(application: Application):BaseViewModel(application) {
    companion object {
        private const val TAG = "ResetPasswordViewModel"
    }

    /**
     * The setters swap the holder object. Callbacks fetch the holder through the getter when they
     * fire, so a result goes to whichever holder is current at that moment, not the one present
     * when the call began.
     */
    private var mResetPasswordLiveData = SingleLiveEvent<BaseResponse<Any>>()

    fun setMResetPasswordLiveData(mResetPasswordLiveData: SingleLiveEvent<BaseResponse<Any>>){
        this.mResetPasswordLiveData = mResetPasswordLiveData
    }
    fun getMResetPasswordLiveData(): SingleLiveEvent<BaseResponse<Any>> {
        return mResetPasswordLiveData
    }
    private var mGetCompaniesLiveData = SingleLiveEvent<BaseResponse<MutableList<CompanyInfoBean>>>()

    fun setMGetCompaniesLiveData(mGetCompaniesLiveData: SingleLiveEvent<BaseResponse<MutableList<CompanyInfoBean>>>){
        this.mGetCompaniesLiveData = mGetCompaniesLiveData
    }

    fun getMGetCompaniesLiveData(): SingleLiveEvent<BaseResponse<MutableList<CompanyInfoBean>>> {
        return mGetCompaniesLiveData
    }

    fun getCompanies(){
        // The company list uses its own base URL; the default one is restored once the call ends
        Constant.setUrl(Constant.getCompaniesBaseUrl())
        // The rebuild sits between setUrl and create, so the service below is made after the
        // switch. The switch is global, so other requests created before a callback restores it
        // share it.
        RetrofitManager.getInstance().resetRetrofit()
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // Only the token is signed here, as this call takes no other arguments.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken())
        val call = api.getCompanies(sign)
        call.enqueue(object :BaseCallBack<BaseResponse<MutableList<CompanyInfoBean>>>(){
            override fun onFailure(call: Call<BaseResponse<MutableList<CompanyInfoBean>>>, t: Throwable) {
                // The URL is restored before super.onFailure runs. A failure leaves
                // mGetCompaniesLiveData untouched, so observers get no event.
                Constant.setUrl(Constant.getURL())
                RetrofitManager.getInstance().resetRetrofit()
                super.onFailure(call, t)
            }
            override fun onResponse(call: Call<BaseResponse<MutableList<CompanyInfoBean>>>, response: Response<BaseResponse<MutableList<CompanyInfoBean>>>) {
                Constant.setUrl(Constant.getURL())
                RetrofitManager.getInstance().resetRetrofit()
                getMGetCompaniesLiveData().value = response.body()
            }
        })
    }


    fun resetPassword(phone:String,email:String,code:String,password:String,passwordConfirm:String){
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // The sign covers all five fields in call order. For example, phone "138", email "x@y",
        // code "42" and both passwords "pw" give token + "138x@y42pwpw".
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + phone + email + code + password + passwordConfirm)
        val call = api.accountResetPassword(phone,email,code,password,passwordConfirm,sign)
        call.enqueue(object :BaseCallBack<BaseResponse<Any>>(){
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                super.onFailure(call, t)
                if (t is DataResultException) {
                    // Wrapping the exception's msg in a BaseResponse lets observers handle errors
                    // with the same type as server replies.
                    getMResetPasswordLiveData().value = BaseResponse(0, null, t.msg, "")
                }
            }
            override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                super.onResponse(call, response)
                // The body is null when Retrofit gets a non-2xx reply.
                getMResetPasswordLiveData().setEvent(response.body())
            }
        })
    }
    private var mGetPhoneCodeLiveData = SingleLiveEvent<BaseResponse<Any>>()

    fun getMGetPhoneCodeLiveData(): SingleLiveEvent<BaseResponse<Any>> {
        return mGetPhoneCodeLiveData
    }
    fun setMGetPhoneCodeLiveData(mGetPhoneCodeLiveData: SingleLiveEvent<BaseResponse<Any>>){
        this.mGetPhoneCodeLiveData = mGetPhoneCodeLiveData
    }

    fun getPhoneCode(mPhoneNumber: String, email: String, verifty: String){
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
            .sendCode(mPhoneNumber,email,verifty)
            .enqueue(object : BaseCallBack<BaseResponse<Any>>(){
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    // As in resetPassword, super.onFailure handles the error first. Only
                    // DataResultException failures reach observers.
                    super.onFailure(call, t)
                    if (t is DataResultException) {
                        getMGetPhoneCodeLiveData().value = BaseResponse(0, null, t.msg, "")
                    }
                }
                override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                    getMGetPhoneCodeLiveData().value = response.body()
                }
            })
    }
    private var mAccountLoginLiveData = SingleLiveEvent<BaseResponse<AccountLoginBean>>()

    fun setMAccountLoginLiveData(mAccountLoginLiveData: SingleLiveEvent<BaseResponse<AccountLoginBean>>){
        this.mAccountLoginLiveData = mAccountLoginLiveData
    }

    fun getMAccountLoginLiveData(): SingleLiveEvent<BaseResponse<AccountLoginBean>> {
        return mAccountLoginLiveData
    }

    fun accountPhoneCodeLogin(phone:String,email:String,code:String,password:String,platform:Int,verify:String){
        // No sign is computed for this request, unlike the reset and company calls.
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
            .accountLogin(phone, email, code, password, Constant.getPlatform(),"","",verify)
            .enqueue(object : BaseCallBack<BaseResponse<AccountLoginBean>>() {
                override fun onFailure(call: Call<BaseResponse<AccountLoginBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    if (t is DataResultException) {
                        getMAccountLoginLiveData().value = BaseResponse(0, null, t.msg, "")
                    }
                }
                override fun onResponse(
                    call: Call<BaseResponse<AccountLoginBean>>,
                    response: Response<BaseResponse<AccountLoginBean>>
                ) {
                    // A null body, as from a non-2xx reply, is posted unchanged, so observers must
                    // allow for null here too.
                    getMAccountLoginLiveData().value = response.body()
                }
            })
    }
}

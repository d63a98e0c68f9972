/*
 * Backs a phone or email binding screen by sending three signed Retrofit requests: a compatible
 * login, a request for a verification code, and a check of that code. Each method creates an
 * AppApi, builds an MD5 sign from the sign token and some of its arguments, and enqueues the call
 * asynchronously. Each outcome goes to the method's own SingleLiveEvent. A successful call posts
 * the response body, and a failed one posts a BaseResponse with code 0 and an error message.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.CompatibleLoginBean
import com.zenlavo.nbox.entity.PhoneVerifyBean
import com.zenlavo.nbox.net.DataResultException
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class BindPhoneViewModel(application: Application): BaseViewModel(application) {

    var mCompatibleLogin: SingleLiveEvent<BaseResponse<CompatibleLoginBean>> =
        SingleLiveEvent()
    var mGetPhoneCodeLiveData: SingleLiveEvent<BaseResponse<Any>> =
        SingleLiveEvent()
    var mVerifyPhoneOrEmail: SingleLiveEvent<BaseResponse<PhoneVerifyBean>> =
        SingleLiveEvent()

    fun compatibleLogin(unionId:String,openId:String,account:String){
        val appApi: AppApi = RetrofitManager.getInstance().retrofit.create(
            AppApi::class.java)
        val lang = Constant.getLanguage()
        // The signed string is the token, then openId, unionId and account, which is not the order
        // the arguments are passed in; lang is sent but not signed.
        val sign = MD5.getMD5Code(Constant.getSignToken()+openId+unionId+account)
        appApi.compatibleLogin(unionId, openId, account, lang, sign)
            .enqueue(object : BaseCallBack<BaseResponse<CompatibleLoginBean>>() {
                override fun onFailure(call: Call<BaseResponse<CompatibleLoginBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    // A DataResultException supplies its own msg; any other throwable uses its
                    // message, or an empty string when that is null.
                    mCompatibleLogin.setValue(BaseResponse(0,null,if (t is DataResultException) t.msg else (t.message ?: ""),""))
                }

                override fun onResponse(
                    call: Call<BaseResponse<CompatibleLoginBean>>,
                    response: Response<BaseResponse<CompatibleLoginBean>>
                ) {
                    // Retrofit's body() is null for a non-2xx HTTP response, so observers can
                    // receive null here.
                    mCompatibleLogin.setValue(response.body())
                }
        })
    }

    fun toGetPhoneCode(mPhoneNumber:String,email:String){
        val appApi: AppApi = RetrofitManager.getInstance().retrofit.create(
            AppApi::class.java)
        // The sign covers the token, the phone number and the email, in that order.
        val sign = MD5.getMD5Code(Constant.getSignToken()+mPhoneNumber+email)
        appApi.sendCode(mPhoneNumber, email, sign).enqueue(object : BaseCallBack<BaseResponse<Any>>() {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    super.onFailure(call, t)
                    // Only DataResultException failures are posted; any other throwable leaves
                    // mGetPhoneCodeLiveData unset, so observers get no result for it.
                    if (t is DataResultException){
                        mGetPhoneCodeLiveData.setValue(BaseResponse(0,null,t.msg,""))
                    }
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    mGetPhoneCodeLiveData.setValue(response.body())
                }
        })
    }


    fun verifyPhoneOrEmail(phone:String,email:String,code:String,type:Int) {
        val appApi: AppApi = RetrofitManager.getInstance().retrofit.create(
            AppApi::class.java)
        // The code is sent but not signed, while type is appended as its decimal text, so type 1
        // adds "1" to the signed string.
        val sign = MD5.getMD5Code(Constant.getSignToken()+phone+email+type)
        appApi.verifyPhoneOrEmail(phone, email,code, type, sign)
            .enqueue(object : BaseCallBack<BaseResponse<PhoneVerifyBean>>() {
                override fun onFailure(call: Call<BaseResponse<PhoneVerifyBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    // Failures map to a message the same way as in compatibleLogin.
                    mVerifyPhoneOrEmail.setValue(BaseResponse(0,null,if (t is DataResultException) t.msg else (t.message ?: ""),""))
                }
                override fun onResponse(
                    call: Call<BaseResponse<PhoneVerifyBean>>,
                    response: Response<BaseResponse<PhoneVerifyBean>>
                ) {
                    mVerifyPhoneOrEmail.setValue(response.body())
                }
        })
    }

    companion object {
        private const val TAG = "BindPhoneViewModel"
    }

}

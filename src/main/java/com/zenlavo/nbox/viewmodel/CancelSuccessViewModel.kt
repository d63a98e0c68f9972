/*
 * Requests a verification code for a phone and email, and unbinds an account using a code string
 * supplied by the caller. Each method makes a signed Retrofit call and posts to its own
 * SingleLiveEvent. Both signatures are the MD5 of the app token followed by the parameters in a
 * fixed order. Both failure handlers split the same way: a DataResultException becomes a response
 * carrying its message (t.msg), and any other throwable posts null.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.net.DataResultException
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class CancelSuccessViewModel(application: Application) : BaseViewModel(application) {

    var mGetPhoneCodeLiveData = SingleLiveEvent<BaseResponse<Any>>()
    var mUnbindAccountLiveData = SingleLiveEvent<BaseResponse<Any>>()

    fun getPhoneCode(mPhoneNumber: String, email: String) {
        val retrofit = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // request signature: MD5 over the app token followed by the request parameters
        val sign = Constant.getAppSerectToken() + mPhoneNumber + email
        // Phone "P" and email "E" sign token + "PE", so the order must stay phone then email.
        val md5Sign = MD5.getMD5Code(sign)
        retrofit.sendCode(mPhoneNumber, email, md5Sign)
            .enqueue(object : BaseCallBack<BaseResponse<Any>>() {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    super.onFailure(call, t)
                    // The exception's message travels as the third constructor argument, so
                    // observers get a non-null value they can display.
                    if (t is DataResultException) {
                        val baseResponse = BaseResponse<Any>(
                            0,
                            null,
                            t.msg,
                            ""
                        )
                        mGetPhoneCodeLiveData.value = baseResponse
                    } else {
                        mGetPhoneCodeLiveData.value = null
                    }

                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    // The body is posted without a success-code check, and a missing body arrives
                    // as null.
                    mGetPhoneCodeLiveData.value = response.body()
                }
            })
    }

    fun unbindAccount(mPhoneNumber: String, email: String, code: String) {
        val retrofit = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // The signed text is phone, email and code in that order, so "P", "E" and "C" hash token +
        // "PEC". The constant 1 passed to unbindAccount is not part of the signature.
        val md5Sign = MD5.getMD5Code(Constant.getAppSerectToken() + mPhoneNumber + email + code)
        retrofit.unbindAccount(mPhoneNumber, email, code, 1, md5Sign)
            .enqueue(object : BaseCallBack<BaseResponse<Any>>() {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    super.onFailure(call, t)
                    if (t is DataResultException) {
                        // This follows the same rule as getPhoneCode: the message is wrapped only
                        // for DataResultException, and null is posted otherwise.
                        mUnbindAccountLiveData.value = BaseResponse<Any>(0, null, t.msg, "")
                    } else {
                        mUnbindAccountLiveData.value = null
                    }
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    // Observers must read the body's code to know whether the unbind succeeded,
                    // since any parsed body is posted as it is.
                    mUnbindAccountLiveData.value = response.body()
                }
            })
    }
}

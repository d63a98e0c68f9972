/*
 * Submits an application form in one signed request and posts the reply to mCommitBodyLiveData.
 * The signature is the MD5 of the app token followed by phone, name, a fixed literal, email,
 * company name and remark. That order differs from the argument order passed to submitForm.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class BuyBoxViewModel(application: Application) : BaseViewModel(application) {

    var mCommitBodyLiveData = SingleLiveEvent<BaseResponse<Any>>()

    fun commitBody(
        name: String,
        phone: String,
        companyName: String,
        email: String,
        companyScale: Int,
        remark: String
    ) {
        val retrofit = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // request signature: MD5 over the app token followed by the request parameters
        val sign = Constant.getAppSerectToken() + phone + name + "申请使用" + email + companyName + remark
        val md5Sign = MD5.getMD5Code(sign)
        // companyScale and the constant 1 are sent but left out of the signature. The fixed
        // literal appears both in the sign string and as the fourth argument, so changing one
        // without the other makes the signed text differ from what is sent.
        retrofit.submitForm(
            phone,
            email,
            name,
            "申请使用",
            companyName,
            companyScale,
            1,
            remark,
            md5Sign
        ).enqueue(object : BaseCallBack<BaseResponse<Any>>() {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                // A missing body, as for a non-2xx status, is posted as null.
                mCommitBodyLiveData.value = response.body()
            }
        })
    }
}

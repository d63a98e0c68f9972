/*
 * Changes one member's role within a shoot by sending a signed request and posting the server
 * reply to mMemberOperationLiveData. The signature is an MD5 of the app secret token followed by
 * the shoot number, member id and role id.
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

class UpdateIdentityViewModel constructor(application: Application) :
    BaseViewModel(application) {

    var mMemberOperationLiveData: SingleLiveEvent<BaseResponse<Any>> = SingleLiveEvent()

    fun memberOperation(shootNumber: String, memberId: Int, roleId: Int) {
        val mRetrofitManager = RetrofitManager.getInstance()
        val mAppApi = mRetrofitManager.retrofit.create(AppApi::class.java)
        // Ints are appended as decimal text, e.g. shootNumber "S", memberId 12, roleId 3 give
        // secret + "S123".
        val token =
            MD5.getMD5Code(Constant.getAppSerectToken() + shootNumber + memberId + roleId)
        val call = mAppApi.memberRoleOperationAlt(token, shootNumber, memberId, roleId)
        call.enqueue(object : BaseCallBack<BaseResponse<Any>>() {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                super.onFailure(call, t)
                // A network failure posts null, so observers treat null as failure.
                mMemberOperationLiveData.value = null
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                super.onResponse(call, response)
                // The body is null for non-2xx responses, giving observers the same null as a
                // failure.
                mMemberOperationLiveData.value = response.body()
            }
        })
    }

}

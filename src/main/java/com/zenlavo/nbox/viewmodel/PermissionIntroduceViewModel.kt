/*
 * Fetches the role list for a given md5 value and publishes the result through a single
 * SingleLiveEvent. The request is signed with an MD5 of the app secret token followed by md5. Its
 * outcome always reaches the observer: the response body on a reply, or null on failure.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.UserRoleBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class PermissionIntroduceViewModel(application: Application) : BaseViewModel(application) {
    var mGetRoleListSingleLive = SingleLiveEvent<BaseResponse<UserRoleBean>>()

    fun getRoleList(md5:String) {
        val api = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // Example: with md5 "x", sign is the MD5 of the token followed by "x", while "x" itself is
        // also sent unhashed.
        val sign = MD5.getMD5Code(
            Constant.getAppSerectToken() + md5
        )
        val call = api.getRoleList(sign,md5)

        call.enqueue(object : BaseCallBack<BaseResponse<UserRoleBean>>() {
            override fun onResponse(call: Call<BaseResponse<UserRoleBean>>, response: Response<BaseResponse<UserRoleBean>>) {
                super.onResponse(call, response)
                // This runs after the base handler; body() can be null for an error status.
                mGetRoleListSingleLive.setValue(response.body())
            }

            override fun onFailure(call: Call<BaseResponse<UserRoleBean>>, t: Throwable) {
                super.onFailure(call, t)
                // Null signals failure, so observers must check for it before reading the role
                // data.
                mGetRoleListSingleLive.setValue(null)
            }
        })
    }
}

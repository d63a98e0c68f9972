/*
 * Fetches the share configuration list for one shoot number and publishes the response body
 * through a single-fire LiveData. The request is signed with the MD5 of the app secret token
 * followed by the shoot number, so the signature changes with each shoot number.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.ShareConfigBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class ShareManageViewModel(application: Application) : BaseViewModel(application) {
    var mGetConfigListLiveData = SingleLiveEvent<BaseResponse<MutableList<ShareConfigBean>>?>()


    fun getConfigList(shootNumber: String) {
        val api = RetrofitManager.getInstance().getRetrofit().create(
            AppApi::class.java
        )
        // With shoot number "42", the hashed text is the token followed by "42"; the !! throws if
        // no hash is returned.
        val enString = MD5.getMD5Code(Constant.getAppSerectToken() + shootNumber)
        val call: Call<BaseResponse<MutableList<ShareConfigBean>>> = api.getConfigList(shootNumber, enString!!)

        call.enqueue(object : BaseCallBack<BaseResponse<MutableList<ShareConfigBean>>>() {
            override fun onResponse(
                call: Call<BaseResponse<MutableList<ShareConfigBean>>>, response: Response<BaseResponse<MutableList<ShareConfigBean>>>
            ) {
                super.onResponse(call, response)
                mGetConfigListLiveData.value = response.body()
            }

            override fun onFailure(call: Call<BaseResponse<MutableList<ShareConfigBean>>>, t: Throwable) {
                // A failure goes only to the base callback, so the LiveData gets no new value and
                // observers are not notified.
                super.onFailure(call, t)

            }

        })
    }
}

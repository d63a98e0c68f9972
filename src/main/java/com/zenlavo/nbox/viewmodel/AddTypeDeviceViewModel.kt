/*
 * Fetches a list of TypeDeviceBean entries, signing the request with the MD5 of the app secret
 * token. It posts the reply body, or null on failure, to mGetSupportAppLiveData.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.TypeDeviceBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class AddTypeDeviceViewModel(application: Application):BaseViewModel(application) {
    /**
     * Each call to getSupportAppList posts one value here, either a list body or null.
     */
    var mGetSupportAppLiveData: SingleLiveEvent<BaseResponse<MutableList<TypeDeviceBean>>> = SingleLiveEvent()
    fun getSupportAppList() {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        // Only the secret token is hashed, because the request sends no other fields.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken())
        api.getSupportAppList(sign)
            .enqueue(object : BaseCallBack<BaseResponse<MutableList<TypeDeviceBean>>>() {
                override fun onResponse(
                    call: Call<BaseResponse<MutableList<TypeDeviceBean>>>,
                    response: Response<BaseResponse<MutableList<TypeDeviceBean>>>
                ) {
                    super.onResponse(call, response)
                    // A null body from a non-2xx response is posted as null.
                    mGetSupportAppLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<MutableList<TypeDeviceBean>>>, t: Throwable) {
                    super.onFailure(call, t)
                    // Retrofit calls this instead of onResponse when the request or its parsing
                    // throws; the super call runs before null is posted.
                    mGetSupportAppLiveData.value = null
                }
            })
    }
}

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

/**
 * Loads the list of supported app types for adding a device.
 */
class AddTypeDeviceViewModel(application: Application):BaseViewModel(application) {
    var mGetSupportAppLiveData: SingleLiveEvent<BaseResponse<List<TypeDeviceBean>>> = SingleLiveEvent()
    fun getSupportAppList() {
        val api = RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
        val sign = MD5.getMD5Code(Constant.getAppSerectToken())
        api.getSupportAppList(sign)
            .enqueue(object : BaseCallBack<BaseResponse<List<TypeDeviceBean>>>() {
                override fun onResponse(
                    call: Call<*>,
                    response: Response<*>
                ) {
                    super.onResponse(call, response)
                    // An unchecked cast, needed because this callback overrides the star-projected
                    // signatures. A null body from a non-2xx response is posted as null.
                    mGetSupportAppLiveData.value = response.body() as BaseResponse<List<TypeDeviceBean>>?
                }

                override fun onFailure(call: Call<*>, t: Throwable) {
                    super.onFailure(call, t)
                    // null tells observers the request failed. They cannot tell this apart from a
                    // missing body.
                    mGetSupportAppLiveData.value = null
                }
            })
    }
}

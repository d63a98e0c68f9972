/*
 * Checks a device serial number with the server and reports the result through one
 * SingleLiveEvent. The request is sent with no sign, and the callbacks post the response body on
 * success or null on failure.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import retrofit2.Call
import retrofit2.Response

class ScanDeviceViewModel(application: Application):BaseViewModel(application) {

    private var mCheckSNCodeLiveData = SingleLiveEvent<BaseResponse<Any>>()

    fun setMCheckSNCodeLiveData(mCheckSNCodeLiveData: SingleLiveEvent<BaseResponse<Any>>){
        this.mCheckSNCodeLiveData = mCheckSNCodeLiveData
    }

    fun getMCheckSNCodeLiveData(): SingleLiveEvent<BaseResponse<Any>> {
        return mCheckSNCodeLiveData
    }

    fun checkSNCode(sn:String){
        RetrofitManager.getInstance().retrofit.create(AppApi::class.java)
            .checkSn(sn)
            .enqueue(object : BaseCallBack<BaseResponse<Any>>() {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    super.onFailure(call, t)
                    // Null here means the call failed. But onResponse can also post null when
                    // Retrofit returns no body, so null alone does not tell the two apart.
                    getMCheckSNCodeLiveData().value = null
                }
                override fun onResponse(call: Call<BaseResponse<Any>>, response: Response<BaseResponse<Any>>) {
                    super.onResponse(call, response)
                    getMCheckSNCodeLiveData().value = response.body()
                }
            })
    }
}

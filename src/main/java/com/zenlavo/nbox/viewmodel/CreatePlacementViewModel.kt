/*
 * Sends placement-creation and supported-app-type requests through the shared Retrofit AppApi and
 * reports each outcome through its own SingleLiveEvent. Each method builds a verify value by
 * MD5-hashing Constant.getAppSerectToken() joined with the request's key argument, enqueues the
 * call, and sets the LiveData from the callback. Observers get the response body on any HTTP
 * reply, or null when the call fails, so a null value means no usable result.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.CreatePlacementBackEntity
import com.zenlavo.nbox.entity.TypeDeviceBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class CreatePlacementViewModel(application: Application) : BaseViewModel(application) {

    /**
     * 创建placement
     */
    var mCreatePlacementLiveData = SingleLiveEvent<BaseResponse<CreatePlacementBackEntity>>()
    /**
     * Only shootNumber joins the token in the hash, so name and type are not covered by verify;
     * for shootNumber "A7" the hash input is the token followed by "A7". The literal "0" is passed
     * as the second positional argument as it stands.
     */
    fun createPlacement(shootNumber: String, name: String, type: String) {

        RetrofitManager.getInstance()
            .retrofit.create(AppApi::class.java).createPlacement(
                shootNumber,
                "0",
                name = name,
                type = type,
                verify = MD5.getMD5Code(Constant.getAppSerectToken() + shootNumber)
            )
            .enqueue(object : BaseCallBack<BaseResponse<CreatePlacementBackEntity>>() {
                override fun onResponse(
                    call: Call<BaseResponse<CreatePlacementBackEntity>>,
                    response: Response<BaseResponse<CreatePlacementBackEntity>>
                ) {
                    // Retrofit's body() is null when the HTTP status is not successful, so
                    // observers can receive null here as well as from onFailure.
                    mCreatePlacementLiveData.setValue(response.body())
                }

                override fun onFailure(
                    call: Call<BaseResponse<CreatePlacementBackEntity>>,
                    t: Throwable
                ) {
                    super.onFailure(call, t)
                    mCreatePlacementLiveData.setValue(null)
                }
            })
    }


    /**
     * 查询支持的APP类型
     */
    var mGetSupportAppLiveData = SingleLiveEvent<BaseResponse<MutableList<TypeDeviceBean>>>()
    /**
     * The request carries no other argument, so verify is the MD5 of the token alone.
     */
    fun getSupportAppList() {

        RetrofitManager.getInstance().retrofit.create(AppApi::class.java).getSupportAppList(
            verify = MD5.getMD5Code(Constant.getAppSerectToken())
        ).enqueue(object : BaseCallBack<BaseResponse<MutableList<TypeDeviceBean>>>() {
            override fun onResponse(
                call: Call<BaseResponse<MutableList<TypeDeviceBean>>>,
                response: Response<BaseResponse<MutableList<TypeDeviceBean>>>
            ) {
                super.onResponse(call, response)
                mGetSupportAppLiveData.setValue(response.body())
            }

            override fun onFailure(call: Call<BaseResponse<MutableList<TypeDeviceBean>>>, t: Throwable) {
                super.onFailure(call, t)
                mGetSupportAppLiveData.setValue(null)
            }
        })
    }

}

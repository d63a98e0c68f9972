/*
 * Creates and deletes placements (机位) within a shoot and loads the list of supported app types,
 * publishing each server reply through a dedicated SingleLiveEvent. Every method follows the same
 * path: it gets an AppApi from the shared Retrofit instance, computes an MD5 sign of the app
 * secret token plus selected arguments, and enqueues the request. Each callback assigns
 * response.body() to its event, which is null for non-success HTTP statuses, and each onFailure
 * assigns null after the base handling. The UI therefore has to treat null as "no usable result"
 * for all three events.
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

class PlacementSettingViewModel(application: Application) : BaseViewModel(application) {
    var mCreatePlacementLiveData = SingleLiveEvent<BaseResponse<CreatePlacementBackEntity>?>()
    var mDelPlacementLiveData = SingleLiveEvent<BaseResponse<Any>?>()
    var mGetSupportAppLiveData = SingleLiveEvent<BaseResponse<MutableList<TypeDeviceBean>>?>()


    /**
     * 创建机位
     */
    fun createPlacement(shootNumber: String, placementId: String, name: String, type: String) {
        // A new AppApi proxy is created on each call instead of being kept in a field, matching
        // the other methods in this class.
        val appApi = RetrofitManager.getInstance().getRetrofit().create(
            AppApi::class.java
        )
        // Only the token and shootNumber are hashed; placementId, name and type are sent alongside
        // the signature without being part of its input.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + shootNumber)
        val call = appApi.createPlacement(shootNumber, placementId, name, type, sign)
        call.enqueue(object : BaseCallBack<BaseResponse<CreatePlacementBackEntity>?>() {
            override fun onResponse(
                call: Call<BaseResponse<CreatePlacementBackEntity>?>,
                response: Response<BaseResponse<CreatePlacementBackEntity>?>
            ){
                // The reply carries a CreatePlacementBackEntity, which observers of
                // mCreatePlacementLiveData read after a successful create.
                mCreatePlacementLiveData.value = response.body()
            }

            override fun onFailure(call: Call<BaseResponse<CreatePlacementBackEntity>?>, t: Throwable) {
                super.onFailure(call, t)
                mCreatePlacementLiveData.value = null
            }
        })
    }


    /**
     * Here placementId is an Int, not the String that createPlacement takes, and it is appended to
     * the sign in decimal form.
     */
    fun deletePlacement(shootNumber: String, placementId: Int) {
        val appApi = RetrofitManager.getInstance().getRetrofit().create(
            AppApi::class.java
        )
        // For example, shoot "S1" and placement 7 hash the token followed by "S17".
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + shootNumber + placementId)
        val call = appApi.deletePlacement(shootNumber, placementId, sign)
        // This callback's type argument is the non-null BaseResponse<Any>, unlike the others, but
        // body() can still be null and goes into the nullable event unchanged.
        call.enqueue(object : BaseCallBack<BaseResponse<Any>>() {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                super.onFailure(call, t)
                mDelPlacementLiveData.value = null
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                mDelPlacementLiveData.value = response.body()
            }

        })
    }

    /**
     * Loads the app types that a placement can be set to, returned as a mutable list of
     * TypeDeviceBean.
     */
    fun getSupportAppList() {
        val appApi = RetrofitManager.getInstance().getRetrofit().create(
            AppApi::class.java
        )
        // Only the token is signed, because the request has no other parameters.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken())
        val call = appApi.getSupportAppList(sign)
        call.enqueue(object : BaseCallBack<BaseResponse<MutableList<TypeDeviceBean>>?>() {
            override fun onResponse(
                call: Call<BaseResponse<MutableList<TypeDeviceBean>>?>,
                response: Response<BaseResponse<MutableList<TypeDeviceBean>>?>
            ) {
                // The base onResponse runs before the event is set, so any handling it does
                // happens before observers are notified.
                super.onResponse(call, response)
                mGetSupportAppLiveData.value = response.body()
            }

            override fun onFailure(call: Call<BaseResponse<MutableList<TypeDeviceBean>>?>, t: Throwable) {
                super.onFailure(call, t)
                mGetSupportAppLiveData.value = null
            }

        })
    }
}

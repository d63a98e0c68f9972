/*
 * Fetches a page of placements for a shoot, and the shoot list, from the server, and exposes each
 * result through its own SingleLiveEvent for the UI to observe. Each request builds an AppApi from
 * the shared Retrofit instance, signs it with an MD5 of the app secret token followed by the
 * request arguments in order, and enqueues the call asynchronously. The callbacks write
 * response.body() into the matching event, so observers see null when the server replies with a
 * non-success HTTP status.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.PlacementListBean
import com.zenlavo.nbox.entity.ShootListBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class PhoneDeviceViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        private const val TAG = "PhoneDeviceViewModel"
    }

    var mGetPlacementListLiveData = SingleLiveEvent<BaseResponse<PlacementListBean>?>()
    var mGetProjectListLiveData = SingleLiveEvent<BaseResponse<ShootListBean>?>()


    /**
     * The sign input is the token followed by shoot_number and current_page as text, so shoot "S1"
     * and page 2 hash the token plus "S12".
     */
    fun getPlacementList(shoot_number: String, current_page: Int) {
        val appApi = RetrofitManager.getInstance().getRetrofit().create(
            AppApi::class.java
        )
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + shoot_number + current_page)
        val call = appApi.getPlacement(shoot_number, current_page, sign)
        call.enqueue(object : BaseCallBack<BaseResponse<PlacementListBean>?>() {
            override fun onResponse(
                call: Call<BaseResponse<PlacementListBean>?>,
                response: Response<BaseResponse<PlacementListBean>?>
            ) {
                // Retrofit runs enqueue callbacks on the Android main thread by default, and
                // assigning value needs that thread.
                mGetPlacementListLiveData.value = response.body()
            }

            override fun onFailure(call: Call<BaseResponse<PlacementListBean>?>, t: Throwable) {
                super.onFailure(call, t)
            }
        })
    }

    /**
     * getShootList takes no arguments besides the signature, so the sign hashes the token alone.
     */
    fun getProjectList() {
        val appApi = RetrofitManager.getInstance().getRetrofit().create(
            AppApi::class.java
        )
        val sign = MD5.getMD5Code(Constant.getAppSerectToken())
        val call = appApi.getShootList(sign)
        call.enqueue(object : BaseCallBack<BaseResponse<ShootListBean>?>() {
            override fun onResponse(
                call: Call<BaseResponse<ShootListBean>?>,
                response: Response<BaseResponse<ShootListBean>?>
            ) {
                super.onResponse(call, response)
                mGetProjectListLiveData.value = response.body()
            }

            override fun onFailure(call: Call<BaseResponse<ShootListBean>?>, t: Throwable) {
                super.onFailure(call, t)
                // Posting null still gives observers an emission when no response arrives, but
                // they cannot tell it apart from a null body.
                mGetProjectListLiveData.value = null
            }
        })
    }
}

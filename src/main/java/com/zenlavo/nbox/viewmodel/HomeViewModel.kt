/*
 * Loads three pieces of home-screen data (shoot statistics, the project list and the user's
 * resource info) from the server, and publishes each raw response body to its own event field.
 * Each fetch method builds a Retrofit service from the shared RetrofitManager, hashes the app
 * secret token with MD5, enqueues an asynchronous call and writes the response body into the
 * matching field. The methods share no state and can be called in any order or repeatedly, and
 * each call starts an independent request. Failures go only to BaseCallBack's handling and publish
 * nothing.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.ResourceInfoBean
import com.zenlavo.nbox.entity.ShootListBean
import com.zenlavo.nbox.entity.ShootStatisticsBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class HomeViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Observers get the whole BaseResponse, or null when Retrofit has no body, for example on a
     * non-2xx status.
     */
    var mGetShootStatisticsLiveData = SingleLiveEvent<BaseResponse<ShootStatisticsBean>>()
    var mGetProjectListLiveData = SingleLiveEvent<BaseResponse<ShootListBean>>()
    var mGetResourceInfoLiveData = SingleLiveEvent<BaseResponse<ResourceInfoBean>>()
    //获取拍摄统计信息
    fun getShootStatistics() {
        val callBack = object : BaseCallBack<BaseResponse<ShootStatisticsBean>>() {
            override fun onFailure(call: Call<BaseResponse<ShootStatisticsBean>>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<ShootStatisticsBean>>,
                response: Response<BaseResponse<ShootStatisticsBean>>
            ) {
                // Retrofit's enqueue delivers this callback on the Android main thread, which
                // setting value requires. response.body() is null for an unsuccessful HTTP status,
                // and that null is published as is.
                mGetShootStatisticsLiveData.value = response.body()
            }
        }

        val apiService = RetrofitManager.instance.getRetrofit().create(AppApi::class.java)
        // The token is hashed again on every call rather than cached.
        val token = MD5.getMD5Code(Constant.getAppSerectToken())
        val call = apiService.getShootStatistics(token)
        call.enqueue(callBack)
    }

    //获取项目列表
    fun getProjectList() {
        val callBack = object : BaseCallBack<BaseResponse<ShootListBean>>() {
            override fun onFailure(call: Call<BaseResponse<ShootListBean>>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<ShootListBean>>,
                response: Response<BaseResponse<ShootListBean>>
            ) {
                // Unlike the other two fetches, this one runs the base class's response handling
                // before publishing the body.
                super.onResponse(call, response)
                mGetProjectListLiveData.value = response.body()
            }
        }

        val apiService = RetrofitManager.instance.getRetrofit().create(AppApi::class.java)
        val token = MD5.getMD5Code(Constant.getAppSerectToken())
        val call = apiService.getProjectList(token)
        call.enqueue(callBack)
    }

    //获取用户的资源信息
    fun getResourceInfo() {
        val callBack = object : BaseCallBack<BaseResponse<ResourceInfoBean>>() {
            override fun onFailure(call: Call<BaseResponse<ResourceInfoBean>>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<ResourceInfoBean>>,
                response: Response<BaseResponse<ResourceInfoBean>>
            ) {
                mGetResourceInfoLiveData.value = response.body()
            }
        }

        val apiService = RetrofitManager.instance.getRetrofit().create(AppApi::class.java)
        val token = MD5.getMD5Code(Constant.getAppSerectToken())
        val call = apiService.getResourceInfo(token)
        call.enqueue(callBack)
    }

    companion object {
        private const val TAG = "HomeViewModel"
    }
}

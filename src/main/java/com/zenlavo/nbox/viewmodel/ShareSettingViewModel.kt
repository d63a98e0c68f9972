/*
 * Wraps three share-related server calls for a screen: loading the placement list for a shoot
 * number, updating a share link's options, and deleting a share link. Each method builds a fresh
 * API proxy from the shared RetrofitManager and signs its request with an MD5 of the app secret
 * token followed by selected arguments. It then enqueues the call asynchronously. The result
 * arrives later in the method's own SingleLiveEvent, which observers must subscribe to before
 * calling.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.PlacementListBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

class ShareSettingViewModel constructor(application: Application) :
    BaseViewModel(application) {
    /**
     * Receives the parsed body of a placement-list response; a failed request posts nothing here.
     */
    var mGetPlacementListLiveData: SingleLiveEvent<BaseResponse<PlacementListBean>> =
        SingleLiveEvent()

    var mUpdateShareLiveData: SingleLiveEvent<BaseResponse<Any>> = SingleLiveEvent()

    var mDelShareLiveData: SingleLiveEvent<BaseResponse<Any>> = SingleLiveEvent()


    /**
     * Deletes the share link identified by code; the outcome is posted to mDelShareLiveData.
     */
    fun delShare(code: String) {
        val mRetrofitManager = RetrofitManager.getInstance()
        val mAppApi = mRetrofitManager.retrofit.create(AppApi::class.java)
        // The signature covers only the secret token followed by code, so the server must hash the
        // same string to accept it.
        val token = MD5.getMD5Code(Constant.getAppSerectToken() + code)
        val call = mAppApi.deleteShareLink(token, code)
        call.enqueue(object : BaseCallBack<BaseResponse<Any>>() {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                super.onFailure(call, t)
                // Observers get null on network failure, so a null value must be handled as an
                // error.
                mDelShareLiveData.value = null
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                super.onResponse(call, response)
                // Retrofit returns a null body for non-2xx responses, so null can also arrive here
                // on HTTP errors.
                mDelShareLiveData.value = response.body()
            }
        })
    }

    //获取概览列表
    fun getPlacementList(shoot_number: String, current_page: Int) {
        val mRetrofitManager = RetrofitManager.getInstance()
        val mAppApi = mRetrofitManager.retrofit.create(AppApi::class.java)
        // The page number is appended as decimal text, e.g. shoot_number "A1" and page 2 give
        // secret + "A12".
        val token = MD5.getMD5Code(Constant.getAppSerectToken() + shoot_number + current_page)
        val call = mAppApi.getPlacement(
            shoot_number, current_page, token
        )
        call.enqueue(object : BaseCallBack<BaseResponse<PlacementListBean>>() {
            override fun onFailure(call: Call<BaseResponse<PlacementListBean>>, t: Throwable) {
                // No value is posted on failure, so observers of mGetPlacementListLiveData simply
                // receive nothing.
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<PlacementListBean>>,
                response: Response<BaseResponse<PlacementListBean>>
            ) {
                // Posts the body without calling super.onResponse, unlike the other callbacks
                // here.
                mGetPlacementListLiveData.value = response.body()
            }
        })
    }


    /**
     * Sends every share option to the server in one request and posts the reply to
     * mUpdateShareLiveData.
     */
    fun updateShare(
        name: String,
        shootNumber: String,
        placementIds: String,
        isLive: Int,
        showType: Int,
        isPwd: Int,
        password: String,
        docTag: String,
        loginCheck: Int,
        isDownload: Int,
        screenNum: String,
        isOpen: Int,
        code: String
    ) {
        val mRetrofitManager = RetrofitManager.getInstance()
        val mAppApi = mRetrofitManager.retrofit.create(AppApi::class.java)
        // Only code, shootNumber, placementIds and name are signed, and in that order rather than
        // parameter order; the other options are sent unsigned.
        val token =
            MD5.getMD5Code(Constant.getAppSerectToken() + code + shootNumber + placementIds + name)
        val call = mAppApi.updateShareLinkWithOptions(
            token,
            name,
            shootNumber,
            placementIds,
            isLive,
            showType,
            isPwd,
            password,
            docTag,
            loginCheck,
            isDownload,
            screenNum,
            isOpen,
            code
        )
        call.enqueue(object : BaseCallBack<BaseResponse<Any>>() {
            override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                super.onFailure(call, t)
                mUpdateShareLiveData.value = null
            }

            override fun onResponse(
                call: Call<BaseResponse<Any>>,
                response: Response<BaseResponse<Any>>
            ) {
                super.onResponse(call, response)
                // Null here means either a non-2xx response or, via onFailure, a network error.
                mUpdateShareLiveData.value = response.body()
            }
        })
    }

}

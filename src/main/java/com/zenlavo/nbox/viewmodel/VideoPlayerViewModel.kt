/*
 * Issues the network requests for live video info and for device control along two paths. Backend
 * calls go through the shared RetrofitManager client and carry an MD5 sign over the token and
 * parameters. Device calls build a client for each request from the device ip and session cookie
 * through NBoxRetrofitManager. Every request is asynchronous, and its callback writes only to the
 * one SingleLiveEvent field named after it, passing response.body(), so observers receive null
 * whenever Retrofit has no parsed body. Backend failures also post null, while device failures
 * post nothing.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import android.util.Log
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.api.DeviceApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.LiveInfoBean
import com.zenlavo.nbox.entity.NBoxInfoBean
import com.zenlavo.nbox.entity.NBoxNormalBean
import com.zenlavo.nbox.net.NBoxRetrofitManager
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VideoPlayerViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each field is written by exactly one request method: the two backend calls post the whole
     * BaseResponse envelope, and the device calls post the bare NBoxNormalBean.
     */
    var mGetLiveInfoLiveData = SingleLiveEvent<BaseResponse<LiveInfoBean>>()
    var mSetServerLiveData = SingleLiveEvent<NBoxNormalBean>()
    var mStartLiveLiveData = SingleLiveEvent<NBoxNormalBean>()
    var mStartRecLiveData = SingleLiveEvent<NBoxNormalBean>()
    var mStopLiveLiveData = SingleLiveEvent<NBoxNormalBean>()
    var mRelationNBoxLiveData = SingleLiveEvent<BaseResponse<NBoxInfoBean>>()
    var mStopRecLiveData = SingleLiveEvent<NBoxNormalBean>()

    fun getLiveInfo(placementId: String) {
        // A new AppApi proxy is created from the shared Retrofit instance on every call.
        val mAppApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // request signature: MD5 of the token followed by the parameters
        val sign = MD5.getMD5Code(Constant.getToken() + placementId)
        mAppApi.getLiveInfo(placementId, sign).enqueue(object : BaseCallBack<BaseResponse<LiveInfoBean>>() {
            override fun onResponse(call: Call<BaseResponse<LiveInfoBean>>, response: Response<BaseResponse<LiveInfoBean>>) {
                // body() is null for a non-2xx status or an empty body, so observers must
                // null-check even here; setValue also needs the main thread, which Retrofit's
                // default Android callback executor provides.
                mGetLiveInfoLiveData.setValue(response.body())

            }

            override fun onFailure(call: Call<BaseResponse<LiveInfoBean>>, t: Throwable) {
                super.onFailure(call, t)
                mGetLiveInfoLiveData.setValue(null)
            }
        })

    }

    /**
     * Sends the set-server command to the device at ip, authenticated by cookie; only id, type,
     * name, url and key vary between calls, and the remaining arguments are the same every time.
     */
    fun setServer(ip: String, cookie: String, id: Int, type: Int, name: String, url: String, key: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie)
                .create(DeviceApi::class.java)
                .setServer("set-server", id, type, name, url, key, 0, "", "", "", 2)
                .enqueue(object : Callback<NBoxNormalBean> {
                    // Left empty, so on failure mSetServerLiveData is not updated and observers
                    // get no signal at all.
                    override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    }

                    override fun onResponse(call: Call<NBoxNormalBean>, response: Response<NBoxNormalBean>) {

                        mSetServerLiveData.setValue(response.body())
                    }
                })
    }

    /**
     * startRec, stopRec, startLive and stopLive share one shape: a fresh device client sends a
     * single command string, and the parsed body is posted to that command's own field.
     */
    fun startRec(ip: String, cookie: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie)
                .create(DeviceApi::class.java)
                .sendCommand("start-rec")
                .enqueue(object : Callback<NBoxNormalBean> {
                    // Failures are only logged under TAG; mStartRecLiveData is not updated, unlike
                    // the null that the backend calls post.
                    override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                        Log.d(TAG, "onFailure: ")
                    }

                    override fun onResponse(call: Call<NBoxNormalBean>, response: Response<NBoxNormalBean>) {
                        mStartRecLiveData.setValue(response.body())
                    }
                })
    }

    fun stopRec(ip: String, cookie: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie)
                .create(DeviceApi::class.java)
                .sendCommand("stop-rec")
                .enqueue(object : Callback<NBoxNormalBean> {
                    override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                        Log.d(TAG, "onFailure: ")
                    }

                    override fun onResponse(call: Call<NBoxNormalBean>, response: Response<NBoxNormalBean>) {

                        mStopRecLiveData.setValue(response.body())
                    }
                })
    }

    fun startLive(ip: String, cookie: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie)
                .create(DeviceApi::class.java)
                .sendCommand("start-live")
                .enqueue(object : Callback<NBoxNormalBean> {
                    override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                        Log.d(TAG, "onFailure: ")
                    }

                    override fun onResponse(call: Call<NBoxNormalBean>, response: Response<NBoxNormalBean>) {
                        mStartLiveLiveData.setValue(response.body())
                    }
                })
    }
    fun stopLive(ip: String, cookie: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie)
                .create(DeviceApi::class.java)
                .sendCommand("stop-live")
                .enqueue(object : Callback<NBoxNormalBean> {
                    override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                        Log.d(TAG, "onFailure: ")
                    }

                    override fun onResponse(call: Call<NBoxNormalBean>, response: Response<NBoxNormalBean>) {
                        mStopLiveLiveData.setValue(response.body())
                    }
                })
    }
    fun relationNBoxPlacement(projectId: String, placementId: String, loginId: String, sn: String) {
        val mAppApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // The hashed order is sn, loginId, projectId, placementId, not the argument order; with sn
        // "A1", loginId "7", projectId "3" and placementId "9", the hashed string is the token
        // followed by "A1739", and reordering the terms changes the sign.
        val sign = MD5.getMD5Code(Constant.getToken() + sn + loginId + projectId + placementId)
        mAppApi.relationNBoxPlacement(projectId, placementId, loginId, sn ,sign)
                .enqueue(object : BaseCallBack<BaseResponse<NBoxInfoBean>>() {
                    // Like getLiveInfo, this posts null to mRelationNBoxLiveData on failure,
                    // so observers handle HTTP and network errors through the same null check.
                    override fun onFailure(call: Call<BaseResponse<NBoxInfoBean>>, t: Throwable) {
                        super.onFailure(call, t)
                        mRelationNBoxLiveData.setValue(null)
                    }

                    override fun onResponse(call: Call<BaseResponse<NBoxInfoBean>>, response: Response<BaseResponse<NBoxInfoBean>>) {
                        mRelationNBoxLiveData.setValue(response.body())
                    }

                })
    }


    /**
     * TAG labels the onFailure log lines written by the device command methods.
     */
    companion object {
        private const val TAG = "VideoPlayerViewModel"
    }
}

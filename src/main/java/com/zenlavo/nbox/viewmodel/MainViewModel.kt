/*
 * Fires three signed requests through AppApi and stores each reply body in its own LiveData. Each
 * signature is the MD5 hex of the app secret token followed by the other sent values, joined with
 * no separators and in the order shown. Replies without a body and failures both set null, the
 * latter only after BaseCallBack's own onFailure has run. Reading these LiveData gives the last
 * reply only, with no record of which request it answered.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.AppUpdateBean
import com.zenlavo.nbox.entity.Box2ClientConfigBean
import com.zenlavo.nbox.entity.SearchProjectNameBean
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import retrofit2.Call
import retrofit2.Response

/**
 * The main screen's requests: the Box2 broker config, the app version check and the owners of the
 * bound boxes. Each LiveData gets null on a failure.
 */
class MainViewModel(application: Application) : BaseViewModel(application) {
    //box2 MQTT 配置 liveData
    var box2ConfigLiveData = SingleLiveEvent<BaseResponse<Box2ClientConfigBean>>()

    //设备SN所属项目列表 liveData
    var searchProjectNameLiveData = SingleLiveEvent<BaseResponse<MutableList<SearchProjectNameBean>>>()

    //app升级 liveData
    var appUpdateLiveData = SingleLiveEvent<BaseResponse<AppUpdateBean>>()

    /**
     * 获取box2 MQTT 配置
     */
    fun requestBox2Config() {
        // The timestamp is read once so the signed value and the sent value match.
        val timestamp = Constant.getTimestamp()
        // The Retrofit is fetched from RetrofitManager on each call rather than kept in a field,
        // so each request uses whatever RetrofitManager returns at that moment.
        val api = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // The signed text is token then timestamp. For example, token "abc" and timestamp 1700
        // sign "abc1700", and the same 1700 is sent as the timestamp string.
        api.getBoxClientConfig(MD5.getMD5Code("${Constant.getAppSerectToken()}${timestamp}"),
            timestamp.toString())
            .enqueue(object : BaseCallBack<BaseResponse<Box2ClientConfigBean>>() {
                override fun onResponse(
                    call: Call<BaseResponse<Box2ClientConfigBean>>,
                    response: Response<BaseResponse<Box2ClientConfigBean>>
                ) {
                    // For a non-2xx status Retrofit gives a null body, so observers see null here
                    // as on failure.
                    box2ConfigLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<Box2ClientConfigBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    box2ConfigLiveData.value = null
                }
            })
    }

    /**
     * 检查app版本，本机版本号为 versionName
     */
    fun requestAppVersion() {
        val app = getApplication<Application>()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName.toString()
        val platform = Constant.getPlatform().toString()
        val api = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // The signed text is token, platform, version in that order. With platform P and version
        // 2.0 it is token+P+2.0, so changing any sent value also changes the signature.
        api.getAppUpdate(platform, version, MD5.getMD5Code("${Constant.getAppSerectToken()}${platform}${version}"))
            .enqueue(object : BaseCallBack<BaseResponse<AppUpdateBean>>() {
                override fun onResponse(
                    call: Call<BaseResponse<AppUpdateBean>>,
                    response: Response<BaseResponse<AppUpdateBean>>
                ) {
                    appUpdateLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<AppUpdateBean>>, t: Throwable) {
                    super.onFailure(call, t)
                    // Set after super.onFailure returns, so whatever BaseCallBack does with the
                    // error happens before observers see null.
                    appUpdateLiveData.value = null
                }
            })
    }

    /**
     * 批量查询设备SN所属项目，snList 为 "sn1,sn2,...,"
     */
    fun checkDeviceOnline(snList: String) {
        val api = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // snList is signed exactly as sent, trailing comma included. Trimming or reordering it
        // before the call would also need the same change in the signed text.
        api.getBatchList(snList, MD5.getMD5Code("${Constant.getAppSerectToken()}${snList}"))
            .enqueue(object : BaseCallBack<BaseResponse<MutableList<SearchProjectNameBean>>>() {
                override fun onResponse(
                    call: Call<BaseResponse<MutableList<SearchProjectNameBean>>>,
                    response: Response<BaseResponse<MutableList<SearchProjectNameBean>>>
                ) {
                    // A null body here and a failure both give observers null, so they cannot tell
                    // an empty answer from a network error.
                    searchProjectNameLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<MutableList<SearchProjectNameBean>>>, t: Throwable) {
                    super.onFailure(call, t)
                    searchProjectNameLiveData.value = null
                }
            })
    }
}

/*
 * Runs the box-settings requests and writes each result to its own private LiveData, which the
 * getters expose read-only. Box calls build a DeviceApi for the given ip and cookie: the media
 * list goes through Rx, and formatting and install go through sendCommand. The firmware list
 * bypasses DeviceApi: it sends a raw request on the shared Retrofit's OkHttp call factory and
 * parses the body with JsonUtil. Failures and bodiless replies all arrive as null.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import com.zenlavo.nbox.api.DeviceApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.BoxMediaFilesBean
import com.zenlavo.nbox.entity.DeviceVersionBean
import com.zenlavo.nbox.entity.NBoxNormalBean
import com.zenlavo.nbox.net.NBoxRetrofitManager
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.JsonUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException

/**
 * NBox 1 settings: the media list (used space), SD format, firmware install, and the firmware
 * list. Box commands go to the box at ip with its cookie; the firmware list is read from the cloud
 * beside the firmware images (<base URL>firmware/, see BoxUpdateFirmwareAsync).
 */
class DeviceSettingViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        private const val TAG = "DeviceSettingViewModel"
    }

    private val mMediaFilesLiveData = SingleLiveEvent<BoxMediaFilesBean>()
    private val mFormatSdLiveData = SingleLiveEvent<NBoxNormalBean>()
    private val mUpgradeLiveData = SingleLiveEvent<NBoxNormalBean>()
    private val mVersionLiveData = SingleLiveEvent<DeviceVersionBean>()

    fun getMediaFilesLiveData(): LiveData<BoxMediaFilesBean> = mMediaFilesLiveData
    fun getFormatSdLiveData(): LiveData<NBoxNormalBean> = mFormatSdLiveData
    fun getUpgradeLiveData(): LiveData<NBoxNormalBean> = mUpgradeLiveData
    fun getVersionLiveData(): LiveData<DeviceVersionBean> = mVersionLiveData

    /**
     * Built afresh for each request, so each call targets the ip and cookie passed with it.
     */
    private fun deviceApi(ip: String, cookie: String) =
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(DeviceApi::class.java)

    //获取媒体文件列表
    fun loadMediaFiles(ip: String, cookie: String, count: Int) {
        // The request runs on AndroidUtils' scheduler and is observed on the main thread, so
        // setting value directly is allowed. Any error sets null instead of a bean.
        deviceApi(ip, cookie).getMediaFiles("get-media-files", 1, 0, count)
            .subscribeOn(AndroidUtils.getThreadScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean -> mMediaFilesLiveData.value = bean }, { mMediaFilesLiveData.value = null })
    }

    //格式化SD卡
    fun formatSd(ip: String, cookie: String) {
        sendCommand(ip, cookie, "start-format-sd", mFormatSdLiveData)
    }

    //安装已上传的固件
    fun upgradeFirmware(ip: String, cookie: String) {
        sendCommand(ip, cookie, "start-upgrade", mUpgradeLiveData)
    }

    /**
     * Shared by formatSd and upgradeFirmware. The method string names the box command, and the
     * outcome lands in the LiveData passed in, so the two results never mix.
     */
    private fun sendCommand(ip: String, cookie: String, method: String, liveData: SingleLiveEvent<NBoxNormalBean>) {
        deviceApi(ip, cookie).sendCommand(method)
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: $method:$t")
                    liveData.value = null
                }

                override fun onResponse(call: Call<NBoxNormalBean>, response: Response<NBoxNormalBean>) {
                    // Retrofit gives a null body for a non-2xx status, so the observer sees null
                    // here just as on failure.
                    liveData.value = response.body()
                }
            })
    }

    //获取固件版本列表
    fun checkFirmwareVersion() {
        val request = Request.Builder().url(Constant.getBaseUrl() + "firmware/list").build()
        RetrofitManager.getInstance().getRetrofit().callFactory().newCall(request)
            .enqueue(object : okhttp3.Callback {
                override fun onFailure(call: okhttp3.Call, e: IOException) {
                    Log.d(TAG, "onFailure: checkFirmwareVersion:$e")
                    // OkHttp runs these callbacks on its own worker thread, so postValue is used
                    // rather than setting value.
                    mVersionLiveData.postValue(null)
                }

                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    // use closes the response either way; a non-2xx status yields null without
                    // reading the body.
                    val body = response.use { if (it.isSuccessful) it.body?.string() else null }
                    // JsonUtil.fromJson returns null for malformed JSON, so a bad body also
                    // reaches observers as null.
                    mVersionLiveData.postValue(body?.let { JsonUtil.fromJson(it, DeviceVersionBean::class.java) })
                }
            })
    }
}

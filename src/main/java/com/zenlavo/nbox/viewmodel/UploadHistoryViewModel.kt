/*
 * Drives the box's upload page. Each public method builds a DeviceApi for the given ip and cookie
 * and writes the outcome to one of four private LiveData exposed read-only. The media list goes
 * through an Rx chain moved to the main thread; the status query and the start and stop commands
 * use Retrofit callbacks. Failures and bodiless replies both arrive as null, so observers cannot
 * tell a network error from an empty answer.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import com.zenlavo.nbox.api.DeviceApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.BoxMediaFilesBean
import com.zenlavo.nbox.entity.NBoxFileStatusBean
import com.zenlavo.nbox.entity.NBoxNormalBean
import com.zenlavo.nbox.net.NBoxRetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.util.AndroidUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The box's upload page: its media files with their send state, the send-file status, and
 * starting or stopping the box's upload. Every command goes to the box at ip with its cookie.
 */
class UploadHistoryViewModel(application: Application) : BaseViewModel(application) {
    companion object {
        private const val TAG = "UploadHistoryViewModel"
    }

    /**
     * Each result kind has its own LiveData, so a start result is never delivered to a stop
     * observer, nor a status to a list observer.
     */
    private val mMediaFilesLiveData = SingleLiveEvent<BoxMediaFilesBean>()
    private val mFileStatusLiveData = SingleLiveEvent<NBoxFileStatusBean>()
    private val mStartUploadLiveData = SingleLiveEvent<NBoxNormalBean>()
    private val mStopUploadLiveData = SingleLiveEvent<NBoxNormalBean>()

    fun mediaFilesData(): LiveData<BoxMediaFilesBean> = mMediaFilesLiveData
    fun fileStatusData(): LiveData<NBoxFileStatusBean> = mFileStatusLiveData
    fun uploadStartResult(): LiveData<NBoxNormalBean> = mStartUploadLiveData
    fun uploadStopResult(): LiveData<NBoxNormalBean> = mStopUploadLiveData

    /**
     * Built for each request from the ip and cookie passed in, so consecutive calls may address
     * different boxes.
     */
    private fun deviceApi(ip: String, cookie: String) =
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(DeviceApi::class.java)

    //获取盒子媒体文件列表
    fun loadMediaFiles(ip: String, cookie: String) {
        // The count is fixed at 1000 here, where the settings page takes it from its caller. The
        // request runs on AndroidUtils' scheduler and is observed on the main thread, so setting
        // value directly is allowed; errors map to null.
        deviceApi(ip, cookie).getMediaFiles("get-media-files", 1, 0, 1000)
            .subscribeOn(AndroidUtils.getThreadScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean -> mMediaFilesLiveData.value = bean }, { mMediaFilesLiveData.value = null })
    }

    //获取盒子上传状态
    fun requestFileStatus(ip: String, cookie: String) {
        // The status query uses its own endpoint method and result type, unlike start and stop,
        // which both go through sendCommand and return NBoxNormalBean.
        deviceApi(ip, cookie).sendFileGetStatus("send-file-get-status")
            .enqueue(object : Callback<NBoxFileStatusBean> {
                override fun onFailure(call: Call<NBoxFileStatusBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: requestFileStatus:$t")
                    mFileStatusLiveData.value = null
                }

                override fun onResponse(call: Call<NBoxFileStatusBean>, response: Response<NBoxFileStatusBean>) {
                    // Retrofit gives a null body for a non-2xx status, so the observer gets null
                    // here just as on failure.
                    mFileStatusLiveData.value = response.body()
                }
            })
    }

    //开始上传
    fun startUpload(ip: String, cookie: String) {
        // Start and stop differ only in the command string, the target LiveData and the name
        // logged under TAG on failure.
        deviceApi(ip, cookie).sendCommand("send-file-start")
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: startUpload:$t")
                    mStartUploadLiveData.value = null
                }

                override fun onResponse(call: Call<NBoxNormalBean>, response: Response<NBoxNormalBean>) {
                    mStartUploadLiveData.value = response.body()
                }
            })
    }

    //停止上传
    fun stopUpload(ip: String, cookie: String) {
        deviceApi(ip, cookie).sendCommand("send-file-stop")
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: stopUpload:$t")
                    mStopUploadLiveData.value = null
                }

                override fun onResponse(call: Call<NBoxNormalBean>, response: Response<NBoxNormalBean>) {
                    mStopUploadLiveData.value = response.body()
                }
            })
    }
}

/*
 * Drives a device detail screen by sending two kinds of requests and posting each result to its
 * own SingleLiveEvent for the screen to observe. Backend requests build an AppApi from the shared
 * RetrofitManager. Each one adds a sign, which is the MD5 of the secret token joined with some
 * request fields in a fixed order. Box requests build a fresh DeviceApi from NBoxRetrofitManager
 * for the given ip and cookie, then send an action string such as "start-rec". Methods share no
 * state apart from their output events, so they can be called in any order and each call is
 * independent.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import android.util.Log
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.api.DeviceApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.BoxMediaFilesBean
import com.zenlavo.nbox.entity.LiveInfoBean
import com.zenlavo.nbox.entity.NBoxInfoBean
import com.zenlavo.nbox.entity.NBoxNormalBean
import com.zenlavo.nbox.entity.PlacementStatisticsBean
import com.zenlavo.nbox.entity.ShootFileBean
import com.zenlavo.nbox.net.DataResultException
import com.zenlavo.nbox.net.NBoxRetrofitManager
import com.zenlavo.nbox.net.RetrofitManager
import com.zenlavo.nbox.net.SingleLiveEvent
import com.zenlavo.nbox.net.base.BaseCallBack
import com.zenlavo.nbox.net.base.BaseResponse
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.MD5
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each public method fires one asynchronous request and reports only through its matching event
 * field, so callers observe that field instead of reading a return value.
 */
class DeviceDetailViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Holds the body from tagOperation, or null when the request fails outright, so observers must
     * handle null.
     */
    var mTagOperationLiveData: SingleLiveEvent<BaseResponse<Any>> = SingleLiveEvent()
    /**
     * Besides the normal body, this can hold a locally built BaseResponse after a
     * DataResultException, or null after any other failure.
     */
    var mGetLiveInfoLiveData: SingleLiveEvent<BaseResponse<LiveInfoBean>> = SingleLiveEvent()
    var mDeleteTagFileLiveData: SingleLiveEvent<NBoxNormalBean> = SingleLiveEvent()
    /**
     * Set only when the media list arrives; errors in getMediaFiles are dropped, so no event is
     * posted for them.
     */
    var mGetMediaFilesLiveData: SingleLiveEvent<BoxMediaFilesBean> = SingleLiveEvent()
    var mGetDocListLiveData: SingleLiveEvent<BaseResponse<ShootFileBean>> = SingleLiveEvent()
    var mGetPlacementStatisticsLiveData: SingleLiveEvent<BaseResponse<PlacementStatisticsBean>> =
        SingleLiveEvent()
    var mStartUploadLiveData: SingleLiveEvent<NBoxNormalBean> = SingleLiveEvent()
    var mStopUploadLiveData: SingleLiveEvent<NBoxNormalBean> = SingleLiveEvent()
    var mStartRecLiveData: SingleLiveEvent<NBoxNormalBean> = SingleLiveEvent()
    var mStopRecLiveData: SingleLiveEvent<NBoxNormalBean> = SingleLiveEvent()
    var mStartLiveLiveData: SingleLiveEvent<NBoxNormalBean> = SingleLiveEvent()
    var mStopLiveLiveData: SingleLiveEvent<NBoxNormalBean> = SingleLiveEvent()
    /**
     * Holds the msg text from fileCheck as a String, which becomes the text "null" when the body
     * or its msg is null.
     */
    var mFileCheckLiveData: SingleLiveEvent<String> = SingleLiveEvent()
    var mRelationNBoxLiveData: SingleLiveEvent<BaseResponse<NBoxInfoBean>> = SingleLiveEvent()
    var mSetServerLiveData: SingleLiveEvent<NBoxNormalBean> = SingleLiveEvent()

    /**
     * The sign concatenates type and docId as decimal text after the token; for example, type 2
     * and docId 15 hash the token followed by "215".
     */
    fun fileCheck(type: Int, docId: Int) {
        val mApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)

        // md5(secret token + type + docId)
        val sign = MD5.getMD5Code(Constant.getSerectToken() + type + docId)

        // docId is sent as text but hashed from the same digits, so both sides see identical
        // characters.
        mApi.reviewOperation(type, docId.toString(), sign)
            .enqueue(object : BaseCallBack<BaseResponse<Any>>() {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    // Because toString() is called on a nullable value, a missing body gives the
                    // literal "null" rather than a null event; on failure nothing is posted at
                    // all.
                    mFileCheckLiveData?.value = response.body()?.msg.toString()
                }
            })
    }


    /**
     * The sign hashes tag before docId, even though the API call takes sign, docId, tag in that
     * order; both orders must stay as they are.
     */
    fun tagOperation(docId: String, tag: Int) {
        val mApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)

        // md5(secret token + tag + docId)
        val sign = MD5.getMD5Code(Constant.getSerectToken() + tag + docId)

        mApi.tagOperation(sign, docId, tag)
            .enqueue(object : BaseCallBack<BaseResponse<Any>>() {
                override fun onFailure(call: Call<BaseResponse<Any>>, t: Throwable) {
                    super.onFailure(call, t)
                    // Posts null after the base failure handling, so observers can tell a
                    // transport failure apart from a server reply.
                    mTagOperationLiveData?.value = null
                }

                override fun onResponse(
                    call: Call<BaseResponse<Any>>,
                    response: Response<BaseResponse<Any>>
                ) {
                    // This is the only response handler here that also passes the response to
                    // BaseCallBack's own onResponse before posting the body.
                    super.onResponse(call, response)
                    mTagOperationLiveData?.value = response.body()
                }
            })
    }


    /**
     * The sign is the MD5 of the token followed directly by placementId, with no separator.
     */
    fun getLiveInfo(placementId: String) {
        val mApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)

        // md5(secret token + placementId)
        val sign = MD5.getMD5Code((Constant.getSerectToken() + placementId))

        mApi.getLiveInfo(placementId, sign).enqueue(object : BaseCallBack<BaseResponse<LiveInfoBean>>() {
            override fun onResponse(
                call: Call<BaseResponse<LiveInfoBean>>,
                response: Response<BaseResponse<LiveInfoBean>>
            ) {
                mGetLiveInfoLiveData?.value = response?.body()
            }

            override fun onFailure(call: Call<BaseResponse<LiveInfoBean>>, t: Throwable) {
                super.onFailure(call, t)
                // A DataResultException carries a server message, so it is wrapped in a
                // BaseResponse built from 0, null, that msg and an empty string; observers then
                // get the message instead of a bare null.
                if (t is DataResultException)
                    mGetLiveInfoLiveData.value = BaseResponse<LiveInfoBean>(0, null,t.msg,"")
                else
                    mGetLiveInfoLiveData?.value = null
            }
        })
    }


    /**
     * TAG labels the Log output of the box command methods below.
     */
    companion object {
        private const val TAG = "DeviceDetailViewModel"
    }

    /**
     * A new Retrofit instance is made for this box's ip and cookie on every call, and the file
     * list goes out with the "del-media-files" action and the value 1.
     */
    fun delMediaFile(ip: String, cookie: String, files: List<String>) {
        val mDeviceApi: DeviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        val call = mDeviceApi.delMediaFiles("del-media-files", 1, files)

        // clone() makes a fresh copy of the call and enqueues that copy, leaving the original call
        // unexecuted.
        call?.clone()?.enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                // Failure is only logged and no event is posted, so observers of
                // mDeleteTagFileLiveData hear nothing in that case.
                Log.d(TAG, "---onFailure: $t")
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                Log.d(TAG, "---onResponse: ${response.body()?.result}")
                // Retrofit's body() is null for a non-2xx reply, so observers can receive null
                // here as well.
                mDeleteTagFileLiveData?.value = response.body()

            }
        })

    }

    /**
     * Unlike the other box calls, this one returns an Rx stream; count is passed as the last
     * argument after the fixed values 1 and 0.
     */
    fun getMediaFiles(ip: String, cookie: String, count: Int) {
        val mDeviceApi: DeviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        // The request runs on the scheduler from AndroidUtils and its result is observed on the
        // main thread, which setting LiveData.value requires; the empty error lambda drops any
        // failure.
        mDeviceApi.getMediaFiles("get-media-files", 1, 0, count)
            .subscribeOn(AndroidUtils.getThreadScheduler())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean -> mGetMediaFilesLiveData?.value = bean }, { })
    }

    /**
     * The sign covers shootNumber and placementId but not index, so every index value for the same
     * shoot and placement uses the same sign.
     */
    fun getDocList(shootNumber: String, placementId: String, index: String) {
        val mApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)

        // md5(secret token + shootNumber + placementId)
        val sign = MD5.getMD5Code(Constant.getSerectToken() + shootNumber + placementId)

        mApi.getDocList(shootNumber, placementId, index, sign).enqueue(object : BaseCallBack<BaseResponse<ShootFileBean>>() {
            override fun onFailure(call: Call<BaseResponse<ShootFileBean>>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<ShootFileBean>>,
                response: Response<BaseResponse<ShootFileBean>>
            ) {
                // The body is logged before it is posted; both reads return the same parsed
                // object.
                val tag = response.body()
                Log.d(TAG, "onResponse: $tag")
                mGetDocListLiveData?.value = response?.body()
            }
        })
    }

    /**
     * The sign is the MD5 of the token followed by snCode alone.
     */
    fun getPlacementStatistics(snCode: String) {
        val mApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)

        // md5(secret token + snCode)
        val sign = MD5.getMD5Code((Constant.getSerectToken() + snCode))

        mApi.placementStatistics(snCode, sign)
            .enqueue(object : BaseCallBack<BaseResponse<PlacementStatisticsBean>>() {
                override fun onFailure(
                    call: Call<BaseResponse<PlacementStatisticsBean>>,
                    t: Throwable
                ) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<BaseResponse<PlacementStatisticsBean>>,
                    response: Response<BaseResponse<PlacementStatisticsBean>>
                ) {
                    mGetPlacementStatisticsLiveData?.value = response?.body()
                }
            })
    }

    /**
     * Sends the "send-file-start" action; on failure it only logs, so mStartUploadLiveData gets no
     * event.
     */
    fun startUpload(ip: String, cookie: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        ).sendCommand("send-file-start")
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: startUpload:$t")
                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                    mStartUploadLiveData?.value = response.body()
                }
            })
    }

    /**
     * Mirrors startUpload with "send-file-stop"; again, a failure is logged only.
     */
    fun stopUpload(ip: String, cookie: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        ).sendCommand("send-file-stop")
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: stopUpload:$t")
                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                    mStopUploadLiveData?.value = response.body()
                }
            })
    }

    /**
     * Sends "start-rec"; unlike the upload commands, a failure posts null, so observers always
     * hear back.
     */
    fun startRec(ip: String, cookie: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        ).sendCommand("start-rec")
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: startRec:$t")
                    mStartRecLiveData?.value = null
                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                    mStartRecLiveData?.value = response.body()
                }
            })
    }

    /**
     * Sends "stop-rec" and, like startRec, posts null on failure.
     */
    fun stopRec(ip: String, cookie: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        ).sendCommand("stop-rec")
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: stopRec:$t")
                    mStopRecLiveData?.value = null
                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                    mStopRecLiveData?.value = response.body()
                }
            })
    }

    /**
     * Sends "start-live"; a failure is only logged, while stopLive posts null in the same case.
     */
    fun startLive(ip: String, cookie: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        ).sendCommand("start-live")
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: startLive:$t")
                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                    mStartLiveLiveData?.value = response.body()
                }
            })
    }

    /**
     * Sends "stop-live" and posts null on failure, or the reply body on success.
     */
    fun stopLive(ip: String, cookie: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        ).sendCommand("stop-live")
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: stopLive:$t")
                    mStopLiveLiveData?.value = null
                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                    mStopLiveLiveData?.value = response.body()
                }
            })
    }

    /**
     * The sign hashes sn, loginId, projectId, placementId in that order, which differs from the
     * argument order sent to the API; changing either order alters the sign.
     */
    fun relationNBoxPlacement(
        projectId: String,
        placementId: String,
        loginId: String,
        sn: String
    ) {
        val mApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)


        // md5(secret token + sn + loginId + projectId + placementId)
        val sign =
            MD5.getMD5Code(Constant.getSerectToken() + sn + loginId + projectId + placementId)

        mApi.relationNBoxPlacement(projectId, placementId, loginId, sn, sign)
            .enqueue(object : BaseCallBack<BaseResponse<NBoxInfoBean>>() {
                override fun onFailure(call: Call<BaseResponse<NBoxInfoBean>>, t: Throwable) {
                    super.onFailure(call, t)
                }

                override fun onResponse(
                    call: Call<BaseResponse<NBoxInfoBean>>,
                    response: Response<BaseResponse<NBoxInfoBean>>
                ) {
                    mRelationNBoxLiveData?.value = response.body()
                }
            })
    }

    /**
     * Passes the caller's id, type, name, url and key, followed by the fixed values 0, three empty
     * strings and 2, under the "set-server" action.
     */
    fun setServer(
        ip: String,
        cookie: String,
        id: Int,
        type: Int,
        name: String,
        url: String,
        key: String
    ) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        ).setServer(
            "set-server",
            id,
            type,
            name,
            url,
            key,
            0,
            "",
            "",
            "",
            2
        ).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                // Posts null on failure and the reply body on success, so observers must check for
                // null in both paths.
                mSetServerLiveData?.value = null
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                mSetServerLiveData?.value = response.body()
            }
        })
    }

}

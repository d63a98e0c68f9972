/*
 * Connects the screens to two remote back ends: an app server reached through the shared Retrofit
 * from RetrofitManager, and a single device reached at a caller-supplied ip and cookie through
 * NBoxRetrofitManager. App-server requests carry an MD5 computed from Constant.getAppSerectToken()
 * plus the request parameters. Each public method builds one request, enqueues it and returns at
 * once. The result arrives later, when the response body is assigned to that method's own
 * SingleLiveEvent field, which the UI observes. No other state is shared and no call order is
 * enforced, so overlapping calls publish in the order their responses arrive.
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
import com.zenlavo.nbox.entity.PlacementListBean
import com.zenlavo.nbox.entity.ShootListBean
import com.zenlavo.nbox.net.DataResultException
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

class ProjectViewModel(application: Application) : BaseViewModel(application) {

    /**
     * One event holder per request type, and each method only ever writes its own holder. These
     * are vars, so replacing one would strand observers still attached to the old instance.
     */
    var mGetPlacementListLiveData = SingleLiveEvent<BaseResponse<PlacementListBean>>()
    var mGetLiveInfoLiveData = SingleLiveEvent<BaseResponse<LiveInfoBean>>()
    var mSetSidLiveData = SingleLiveEvent<NBoxNormalBean>()
    var mSetUsersLiveData = SingleLiveEvent<NBoxNormalBean>()
    var mDeleteUserLiveData = SingleLiveEvent<NBoxNormalBean>()
    var mGetProjectListLiveData = SingleLiveEvent<BaseResponse<ShootListBean>>()
    var mRelationNBoxLiveData = SingleLiveEvent<BaseResponse<NBoxInfoBean>>()
    var mSetEnableStreamLiveData = SingleLiveEvent<NBoxNormalBean>()
    var mSetVideoLiveLiveData = SingleLiveEvent<NBoxNormalBean>()
    var mSetVideoVideoLivaData = SingleLiveEvent<NBoxNormalBean>()
    var mSetStreamLiveData = SingleLiveEvent<NBoxNormalBean>()
    var mSetAppPasswordLiveData = SingleLiveEvent<NBoxNormalBean>()
    var mChPasswordLiveData = SingleLiveEvent<NBoxNormalBean>()
    var mSendFileSetServerLiveData = SingleLiveEvent<NBoxNormalBean>()
    var mSetServerLiveData = SingleLiveEvent<NBoxNormalBean>()
    var mSetRecControlLiveData = SingleLiveEvent<NBoxNormalBean>()

    /**
     * Publishes the placement page for a shoot. On failure only BaseCallBack's handling runs and
     * no value is posted, so observers hear nothing.
     */
    fun getPlacementList(shoot_number: String, current_page: Int) {
        val retrofit = RetrofitManager.getInstance().retrofit
        val appApi = retrofit.create(AppApi::class.java)
        // Request signature: MD5 of the app token followed by the request parameters
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + shoot_number + current_page)
        appApi.getPlacement(shoot_number, current_page, sign).enqueue(object :
            BaseCallBack<BaseResponse<PlacementListBean>>() {
            override fun onResponse(
                call: Call<BaseResponse<PlacementListBean>>,
                response: Response<BaseResponse<PlacementListBean>>
            ) {
                // In Retrofit, body() is null for a non-2xx HTTP status, so observers can receive
                // null here as well as a parsed response.
                mGetPlacementListLiveData.value = response.body()
            }

            override fun onFailure(call: Call<BaseResponse<PlacementListBean>>, t: Throwable) {
                super.onFailure(call, t)
            }
        })
    }
    companion object {
        private const val TAG = "ProjectViewModel"
    }

    /**
     * Sends the device action "set-low-latency-live" with value 1. The response is discarded and
     * no LiveData is written, so callers get no completion signal; failures are only logged.
     */
    fun setLowLatencyLive(ip: String, cookie: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(DeviceApi::class.java)
            .setLowLatencyLive("set-low-latency-live", 1)
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: $t")
                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                }
            })
    }

    /**
     * Looks up live information for a placement. Unlike the other app-server calls, its failure
     * path also publishes, so an observer always receives exactly one value per request.
     */
    fun getLiveInfo(placementId: String) {
        val retrofit = RetrofitManager.getInstance().retrofit
        val appApi = retrofit.create(AppApi::class.java)
        // Only the placementId follows the token, so the hash input is the token plus that id.
        val sign = MD5.getMD5Code(Constant.getAppSerectToken() + placementId)
        appApi.getLiveInfo(placementId, sign).enqueue(object :
            BaseCallBack<BaseResponse<LiveInfoBean>>() {
            override fun onResponse(
                call: Call<BaseResponse<LiveInfoBean>>,
                response: Response<BaseResponse<LiveInfoBean>>
            ) {
                mGetLiveInfoLiveData.value = response.body()
            }

            override fun onFailure(call: Call<BaseResponse<LiveInfoBean>>, t: Throwable) {
                super.onFailure(call, t)
                // A DataResultException is turned into a BaseResponse holding only its code and no
                // data, so the screen can branch on the server's code. Every other Throwable is
                // published as null, so observers must handle both shapes.
                if (t is DataResultException) {
                    mGetLiveInfoLiveData.value = BaseResponse(t.code,null,"","")
                }else {
                    mGetLiveInfoLiveData.value = null
                }
            }
        })
    }

    /**
     * Sets the SDI ANC trigger on the device with the caller's sdiAnc value. The failure callback
     * is empty, so a network error is neither logged nor published.
     */
    fun setSidAnc(ip: String, cookie: String, sdiAnc: Int) {
        Log.d(TAG, "setSidAnc: $ip-$sdiAnc")
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(DeviceApi::class.java)
            .setSdiAncTrigger("set-sdi-anc-trigger", sdiAnc)
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                    mSetSidLiveData.value = response.body()
                }
            })
    }

    /**
     * Adds a device user. Only the MD5 of the password is sent, while the id is passed as given.
     */
    fun setUsers(ip: String, cookie: String, id: String, pass: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(DeviceApi::class.java)
        val sign = MD5.getMD5Code(pass)
        deviceApi.addUser("add-user", id, sign).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: $t")
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                mSetUsersLiveData.value = response.body()
            }

        })

    }

    /**
     * Removes the device user with the given id. Failures are logged only, so mDeleteUserLiveData
     * is never written for them.
     */
    fun delUser(ip: String, cookie: String, id: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(DeviceApi::class.java)
        deviceApi.delUser("del-user", id).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: $t")
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                mDeleteUserLiveData.value = response.body()
            }

        })

    }

    /**
     * Fetches the shoot list. The hash is taken over the token alone, because the request has no
     * other parameters.
     */
    fun getProjectList() {
        val retrofit = RetrofitManager.getInstance().retrofit
        val appApi = retrofit.create(AppApi::class.java)
        val sign = MD5.getMD5Code(Constant.getAppSerectToken())
        appApi.getShootList(sign).enqueue(object :
            BaseCallBack<BaseResponse<ShootListBean>>() {
            override fun onResponse(
                call: Call<BaseResponse<ShootListBean>>,
                response: Response<BaseResponse<ShootListBean>>
            ) {
                // This is the only callback here that calls super.onResponse, so whatever
                // BaseCallBack does with a response runs for this request only. It happens before
                // the body is published.
                super.onResponse(call, response)

                mGetProjectListLiveData.value = response.body()
            }

            override fun onFailure(call: Call<BaseResponse<ShootListBean>>, t: Throwable) {
                super.onFailure(call, t)
                // Failure publishes null, so observers see the same value as for a missing body
                // and cannot tell the two cases apart.
                mGetProjectListLiveData.value = null
            }
        })
    }

    /**
     * Links a device serial number to a project placement on the app server and publishes the
     * resulting NBoxInfoBean. Failures post nothing.
     */
    fun relationNBoxPlacement(
        projectId: String,
        placementId: String,
        loginId: String,
        sn: String
    ) {
        val retrofit = RetrofitManager.getInstance().retrofit
        val appApi = retrofit.create(AppApi::class.java)
        val sign =
            MD5.getMD5Code(Constant.getAppSerectToken() + sn + loginId + projectId + placementId)
        appApi.relationNBoxPlacement(projectId, placementId, loginId, sn, sign)
            .enqueue(object :
                BaseCallBack<BaseResponse<NBoxInfoBean>>() {
                override fun onResponse(
                    call: Call<BaseResponse<NBoxInfoBean>>,
                    response: Response<BaseResponse<NBoxInfoBean>>
                ) {
                    mRelationNBoxLiveData.value = response.body()
                }

                override fun onFailure(call: Call<BaseResponse<NBoxInfoBean>>, t: Throwable) {
                    super.onFailure(call, t)
                }
            })
    }

    /**
     * Sends "set-enable-stream1" with value 1. The action name carries the stream number, so this
     * enables only that stream.
     */
    fun setEnableStream(ip: String, cookie: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(DeviceApi::class.java)
            .setEnableStream("set-enable-stream1", 1)
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: ")

                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                    mSetEnableStreamLiveData.value = response.body()

                }
            })

    }

    /**
     * Sends encoder settings for one stream, choosing the request form by tag. A tag other than
     * "live" or "video" leaves videoCall null, so nothing is sent and no LiveData changes.
     */
    fun setVideo(
        ip: String,
        cookie: String,
        stream: Int,
        is_auto: Int,
        cx: Int,
        cy: Int,
        duration: Int,
        kbps: Int,
        gop: Int,
        fourcc: Int,
        codec: Int,
        profile: Int,
        cbrstat: Int,
        fullrange: Int,
        tag: String
    ) {
        // "live" and "video" use different request forms and publish to different LiveData
        var videoCall: Call<NBoxNormalBean>? = null
        if (tag  == "live") {
            Log.d(TAG,
                "setVideo: $cx-$cy-$duration-$kbps-$gop-$fourcc-$profile-$cbrstat-$fullrange-$stream-$is_auto-$codec")
            // The live form passes an extra fixed 1 right after the action name. Otherwise its
            // arguments match the video form.
            videoCall = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie)
                .create(DeviceApi::class.java)
                .setVideoLive(
                    "set-video",
                    1,
                    stream,
                    is_auto,
                    cx,
                    cy,
                    duration,
                    kbps,
                    gop,
                    fourcc,
                    codec,
                    profile,
                    cbrstat,
                    fullrange
                )
        }
        else if(tag == "video"){
            videoCall = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie)
                .create(DeviceApi::class.java)
                .setVideo(
                    "set-video",
                    stream,
                    is_auto,
                    cx,
                    cy,
                    duration,
                    kbps,
                    gop,
                    fourcc,
                    codec,
                    profile,
                    cbrstat,
                    fullrange
                )
        }
        // The same tag is tested again inside the callback so that each form publishes to its own
        // LiveData. For example, tag "video" writes to mSetVideoVideoLivaData and never to
        // mSetVideoLiveLiveData.
        if (videoCall != null) {
            videoCall.enqueue(object :
                Callback<NBoxNormalBean> {
                // Failures are dropped without logging or publishing.
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                    if(tag == "live"){
                        mSetVideoLiveLiveData.value = response.body()
                    }
                    else if (tag == "video"){
                        mSetVideoVideoLivaData.value = response.body()
                    }
                }
            })
        }

    }

    /**
     * Passes the rec, live and mws values unchanged to the "set-stream" action. No range is
     * checked here.
     */
    fun setStream(ip: String, cookie: String, rec: Int, live: Int, mws: Int) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(DeviceApi::class.java)
            .setStream("set-stream", rec, live, mws)
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: ")
                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                    mSetStreamLiveData.value = response.body()
                }
            })



    }

    /**
     * Changes the app password, sending MD5 hashes of both the current and the new password along
     * with a fixed 1. Plain text never reaches the request.
     */
    fun setAppPassword(ip: String, cookie: String, pass: String,newPass: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(DeviceApi::class.java)
        val sign = MD5.getMD5Code(pass)
        val newSign = MD5.getMD5Code(newPass)
        deviceApi.setAppPasswd("set-app-passwd", 1, sign,newSign).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: $t")
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                mSetAppPasswordLiveData.value = response.body()
            }

        })

    }

    /**
     * Unlike setAppPassword, no current password is sent. The user name is fixed to "Admin", and
     * only the MD5 of the new password goes out.
     */
    fun chPassword(ip: String, cookie: String, newPass: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(DeviceApi::class.java)
        val newSign = MD5.getMD5Code(newPass)
        deviceApi.setPasswd("set-passwd", "Admin", newSign).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: $t")
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
            // A null body, from an error status, is published as is, so observers must handle
            // null.
            mChPasswordLiveData.value = response.body()
            }

        })

    }

    /**
     * Configures a file-upload server on the device. Fixed "" and 2 fill the seventh and last
     * positions of the sendFileSetServer call.
     */
    fun sendFileSetServer(
        ip: String,
        cookie: String,
        id: Int,
        type: Int,
        endpoint: String,
        key_id: String,
        key_secret: String,
        token: String
    ) {
        // key_secret and token are left out of this log line; the other connection fields are
        // logged.
        Log.d(TAG, "sendFileSetServer: $ip-$id-$type-$endpoint-$key_id")
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(DeviceApi::class.java)
            .sendFileSetServer(
                "send-file-set-server",
                id,
                type,
                endpoint,
                key_id,
                key_secret,
                "",
                token,
                2
            )
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: $t")
                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                mSendFileSetServerLiveData.value = response.body()
                }
            })

    }

    /**
     * Configures a server entry on the device from id, type, name, url and key. The remaining
     * arguments are fixed: 0, three empty strings and 2.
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
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(DeviceApi::class.java)
            .setServer(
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
            )
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: $t")
                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                    mSetServerLiveData.value = response.body()
                }
            })

    }

    /**
     * Sends "set-rec-control" with every argument fixed except min, which is passed through as the
     * last argument, "REC_Folder" and "VID" included.
     */
    fun setRecControl(ip: String, cookie: String, min: Int) {
        NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(DeviceApi::class.java)
            .setRecControl(
                "set-rec-control",
                1,
                0,
                1,
                "REC_Folder",
                "VID",
                min
            )
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: $t")
                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                 // Like every device call in this class, only a response is published, and a
                 // failure leaves this LiveData unchanged.
                 mSetRecControlLiveData.value = response.body()
                }
            })

    }

}

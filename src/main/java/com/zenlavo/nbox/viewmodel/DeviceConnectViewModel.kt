/*
 * Drives a setup flow for an NBox device by turning screen requests into asynchronous Retrofit
 * calls and publishing each reply on its own SingleLiveEvent field. Two request paths exist:
 * signed lookups go through the shared RetrofitManager with AppApi, and device commands go through
 * NBoxRetrofitManager, bound to the device's ip and session cookie, with DeviceApi. Every
 * DeviceApi call passes a hyphenated command name as its first argument, followed by that
 * command's values. Methods return at once and the result shows up later on the matching field. On
 * transport failure some methods post NBoxNormalBean(-1) while the others only log, so observers
 * must not expect a value for every call.
 */
package com.zenlavo.nbox.viewmodel

import android.app.Application
import android.util.Log
import com.zenlavo.nbox.api.AppApi
import com.zenlavo.nbox.api.DeviceApi
import com.zenlavo.nbox.base.BaseViewModel
import com.zenlavo.nbox.entity.BoxSettingBean
import com.zenlavo.nbox.entity.BoxStatusBean
import com.zenlavo.nbox.entity.NBoxFileStatusBean
import com.zenlavo.nbox.entity.NBoxInfoBean
import com.zenlavo.nbox.entity.NBoxNormalBean
import com.zenlavo.nbox.entity.SearchProjectNameBean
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

class DeviceConnectViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each field below is written by the callback of exactly one method, so an observer can tell
     * which request a value answers. Most take a reply's body, which Retrofit leaves null for a
     * non-2xx response, so observers can receive null as well as a bean.
     */
    var searchProjectNameLiveData = SingleLiveEvent<BaseResponse<SearchProjectNameBean>>()
    var sidAncLiveData = SingleLiveEvent<NBoxNormalBean>()
    var addServerLiveData = SingleLiveEvent<NBoxNormalBean>()
    var addUserLiveData = SingleLiveEvent<NBoxNormalBean>()
    var addUserSecondLiveData = SingleLiveEvent<NBoxNormalBean>()
    var addUserThirdLiveData = SingleLiveEvent<NBoxNormalBean>()
    var relationNBoxLiveData = SingleLiveEvent<BaseResponse<NBoxInfoBean>>()
    var appPwdLiveData = SingleLiveEvent<NBoxNormalBean>()
    var firstOverLiveData = SingleLiveEvent<NBoxNormalBean>()
    var enableStreamLiveData = SingleLiveEvent<NBoxNormalBean>()
    var videoLiveLiveData = SingleLiveEvent<NBoxNormalBean>()
    var videoVideoLiveData = SingleLiveEvent<NBoxNormalBean>()
    var streamLiveData = SingleLiveEvent<NBoxNormalBean>()
    var sendFileAddServerLiveData = SingleLiveEvent<NBoxNormalBean>()
    var sendFileEnableServerLiveData = SingleLiveEvent<NBoxNormalBean>()
    var fileStatusLiveData = SingleLiveEvent<NBoxFileStatusBean>()
    var passwordLiveData = SingleLiveEvent<NBoxNormalBean>()
    var recControlLiveData = SingleLiveEvent<NBoxNormalBean>()
    var deviceSettingsLiveData = SingleLiveEvent<BoxSettingBean>()
    var statusLiveData = SingleLiveEvent<BoxStatusBean>()

    companion object {
        private const val TAG = "DeviceConnectViewModel"
    }

    /**
     * Sends snCode together with a signature built from the secret token and snCode, then posts
     * the parsed body to searchProjectNameLiveData.
     */
    fun searchProjectName(snCode: String) {
        val appApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // The server can only check the sign if the concatenation order matches, token first and
        // then snCode; for snCode "S1" the hashed text is the token followed by "S1".
        val sign = Constant.getSerectToken() + snCode
        val md5Sign = MD5.getMD5Code(sign)
        val call = appApi.searchProjectName(snCode,md5Sign)
        call.enqueue(object :BaseCallBack<BaseResponse<SearchProjectNameBean>>(){

            override fun onFailure(
                call: Call<BaseResponse<SearchProjectNameBean>>,
                t: Throwable
            ) {
                // Failure handling is left to BaseCallBack, and searchProjectNameLiveData is not
                // set on this path.
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<SearchProjectNameBean>>,
                response: Response<BaseResponse<SearchProjectNameBean>>
            ) {
                searchProjectNameLiveData.value = response.body()
            }

        })
    }

    /**
     * Posts set-sdi-anc-trigger with the given sdiAnc value, and the reply or the -1 marker goes
     * to sidAncLiveData.
     */
    fun setSidAnc(ip: String, cookie: String, sdiAnc: Int) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        deviceApi.setSdiAncTrigger(
            "set-sdi-anc-trigger",
            sdiAnc
        ).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t}")
                // The -1 code lets observers tell a transport failure apart from a device reply,
                // since failures here would otherwise produce no value.
                sidAncLiveData.value = NBoxNormalBean(-1)
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                sidAncLiveData.value = response.body()
            }
        })
    }

    /**
     * Only name, url and key come from the caller; the device also receives the fixed values 0, 0,
     * three empty strings and 2, in the order DeviceApi.addServer declares.
     */
    fun addServer(ip: String, cookie: String, name: String, url: String, key: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        deviceApi.addServer(
            "add-server",
            0,
            name,
            url,
            key,
            0,"","","",2
        ).enqueue(object : Callback<NBoxNormalBean> {
            // Only logs, so addServerLiveData gets no value when the request cannot be sent or
            // answered.
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t}")
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                addServerLiveData.value = response.body()
            }
        })
    }

    /**
     * Adds a user whose password is hashed before it leaves the app, and the device's reply goes
     * to addUserLiveData.
     */
    fun addUser(ip: String, cookie: String, id: String, pass: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        // The device receives only this digest and never the plain pass, so any later check
        // against this user must send the same hash.
        val encryptPass = MD5.getMD5Code(pass)
        deviceApi.addUser(
            "add-user",
            id,
            encryptPass
        ).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t}")
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                addUserLiveData.value = response.body()
            }
        })
    }

    /**
     * Same request as addUser, but the reply lands on addUserSecondLiveData, so a second add-user
     * call can be observed apart from the first.
     */
    fun addUserSecond(ip: String, cookie: String, id: String, pass: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        val encryptPass = MD5.getMD5Code(pass)
        deviceApi.addUser(
            "add-user",
            id,
            encryptPass
        ).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t}")
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                addUserSecondLiveData.value = response.body()
            }
        })
    }

    /**
     * Third copy of addUser, whose only difference is that the reply goes to addUserThirdLiveData.
     */
    fun addUserThird(ip: String, cookie: String, id: String, pass: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        val encryptPass = MD5.getMD5Code(pass)
        deviceApi.addUser(
            "add-user",
            id,
            encryptPass
        ).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t}")
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                addUserThirdLiveData.value = response.body()
            }
        })
    }

    /**
     * Links a device serial number to a project and placement for loginId on the shared server,
     * and the body goes to relationNBoxLiveData.
     */
    fun relativeNBoxPlacement(projectId: String, placementId: String, loginId: String, sn: String) {
        val appApi = RetrofitManager.getInstance().getRetrofit().create(AppApi::class.java)
        // The signature order, token + sn + loginId + projectId + placementId, differs from the
        // argument order of the call below and must stay as written: for projectId "P",
        // placementId "L", loginId "U" and sn "S" the hashed text is the token followed by "SUPL".
        val md5 =  Constant.getSerectToken() + sn + loginId + projectId + placementId
        val reqSign = MD5.getMD5Code(md5)
        val call = appApi.relationNBoxPlacement(projectId,placementId,loginId,sn, reqSign)
        call.enqueue(object :BaseCallBack<BaseResponse<NBoxInfoBean>>(){

            // As in searchProjectName, a failure is handed to BaseCallBack and
            // relationNBoxLiveData stays untouched.
            override fun onFailure(call: Call<BaseResponse<NBoxInfoBean>>, t: Throwable) {
                super.onFailure(call, t)
            }

            override fun onResponse(
                call: Call<BaseResponse<NBoxInfoBean>>,
                response: Response<BaseResponse<NBoxInfoBean>>
            ) {
                relationNBoxLiveData.value = response.body()
            }

        })
    }

    /**
     * Changes the app password with the enable_pass flag, and the reply goes to appPwdLiveData.
     */
    fun setAppPwd(ip: String, cookie: String, enable_pass: Int, pass: String, new_pass: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        // Both the current and the new password are hashed the same way, so the device can compare
        // the old digest with the one it stored earlier.
        val encryptPass = MD5.getMD5Code(pass)
        val encryptNewPass = MD5.getMD5Code(new_pass)
        deviceApi.setAppPasswd(
            "set-app-passwd",
            enable_pass,encryptPass,encryptNewPass
        ).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t}")
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                appPwdLiveData.value = response.body()
            }
        })
    }

    /**
     * Sends set-first-over with the caller's name, flag and hashed pass, plus the fixed values 1,
     * an empty string and the time-zone name "Asia/Shanghai".
     */
    fun setFirstOver(ip: String, cookie: String, name: String, flag: Int, pass: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        val encryptPass = MD5.getMD5Code(pass)
        deviceApi.setFirstOver(
            "set-first-over",
            name,
            1,
            "",
            flag,
            encryptPass,
            "Asia/Shanghai"
        ).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                // Logs only t.cause, which can be null when the throwable has no cause, unlike the
                // other handlers that log t itself.
                Log.d(TAG, "onFailure: ${t.cause}")
                // Posting -1 keeps observers of firstOverLiveData from waiting forever when the
                // device cannot be reached.
                firstOverLiveData.value = NBoxNormalBean(-1)
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                firstOverLiveData.value = response.body()
            }
        })
    }

    /**
     * Sends set-enable-stream1 with the fixed value 1, and the reply goes to enableStreamLiveData.
     */
    fun setEnableStream(ip: String, cookie: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        deviceApi.setEnableStream(
            "set-enable-stream1", 1
        ).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: ")
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                enableStreamLiveData.value = response.body()
            }
        })
    }

    /**
     * Sends one set-video request whose form and result field depend on tag: "live" uses
     * setVideoLive and videoLiveLiveData, while "video" uses setVideo and videoVideoLiveData.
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

        // Stays null for any tag other than "live" or "video", in which case no request is sent
        // and no field is updated.
        var call: Call<NBoxNormalBean>? = null
        if (tag == "live") {
            // Logs the live settings in one dash-joined line, for example 1920-1080-... for cx
            // 1920 and cy 1080.
            Log.d(
                TAG,
                "setVideo: ${cx}-${cy}-${duration}-${kbps}-${gop}-${fourcc}-${profile}-${cbrstat}-${fullrange}-${stream}-${is_auto}-${codec}"
            )
            // The live form inserts a fixed 1 right after the command name, which the "video" form
            // below does not send.
            call = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
                DeviceApi::class.java
            ).setVideoLive(
                "set-video", 1, stream, is_auto, cx, cy, duration, kbps, gop, fourcc, codec, profile, cbrstat, fullrange
            )
        } else if (tag == "video"){
            call = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
                DeviceApi::class.java
            ).setVideo(
                "set-video", stream, is_auto, cx, cy, duration, kbps, gop, fourcc, codec, profile, cbrstat, fullrange
            )
        }

        // The callbacks read the same tag captured by this closure, so a reply always goes to the
        // field that matches the request form chosen above.
        if (call != null) {
             call.enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: ${t}")
                    if (tag == "live") {
                        videoLiveLiveData.value = NBoxNormalBean(-1)
                    } else if (tag == "video") {
                        videoVideoLiveData.value = NBoxNormalBean(-1)
                    }
                }
                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                    if (tag == "live") {
                        videoLiveLiveData.value = response.body()

                    } else if (tag == "video") {
                        videoVideoLiveData.value = response.body()

                    }
                }
            })
        }



    }

    /**
     * Sends the rec, live and mws values under set-stream, and the reply goes to streamLiveData.
     */
    fun setStream(ip: String, cookie: String, rec: Int, live: Int, mws: Int) {

        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        deviceApi.setStream(
            "set-stream",
            rec,
            live,
            mws
        ).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: ")

            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                streamLiveData.value = response.body()
            }
        })
    }

    /**
     * Sends an upload-server setup; key_id, key_secret and token are sent as given, with no
     * hashing, unlike the password methods.
     */
    fun sendFileAddServer(
        ip: String,
        cookie: String,
        type: Int,
        endpoint: String,
        key_id: String,
        key_secret: String,
        token: String,
        dir_name: String,
        net_mode: Int
    ) {

        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        deviceApi.sendFileAddServer(
            "send-file-add-server",
            type, endpoint, key_id, key_secret, token, dir_name, net_mode
        ).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t}")
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                sendFileAddServerLiveData.value = response.body()
            }
        })

    }

    /**
     * Sends send-file-enable-server with the fixed values 1 and 1, and the reply goes to
     * sendFileEnableServerLiveData.
     */
    fun sendFileEnableServer(ip: String, cookie: String) {

        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        deviceApi.sendFileEnableServer(
            "send-file-enable-server",
            1,
            1
        ).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t}")
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                sendFileEnableServerLiveData.value = response.body()
            }
        })
    }

    /**
     * Asks for the send-file status; its reply is parsed as NBoxFileStatusBean rather than
     * NBoxNormalBean, so its fields differ from the command replies.
     */
    fun getFileStatus(ip: String, cookie: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        deviceApi.sendFileGetStatus(
            "send-file-get-status"
        ).enqueue(object : Callback<NBoxFileStatusBean> {
            override fun onFailure(call: Call<NBoxFileStatusBean>, t: Throwable) {
                Log.d(TAG, "onFailure: ")
            }

            override fun onResponse(
                call: Call<NBoxFileStatusBean>,
                response: Response<NBoxFileStatusBean>
            ) {
                fileStatusLiveData.value = response.body()
            }
        })
    }

    /**
     * Sends set-low-latency-live with the value 1 and sets none of this class's fields, so callers
     * cannot wait on a result.
     */
    fun setLowLatencyLive(ip: String, cookie: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        val call = deviceApi.setLowLatencyLive("set-low-latency-live", 1)
        // the device's answer is not observed here
        call.enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
            }
        })
    }

    /**
     * Sets the password of the fixed account "Admin" to the hash of password, and the reply goes
     * to passwordLiveData.
     */
    fun setPassword(ip: String, cookie: String, password: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        val encryptPass = MD5.getMD5Code(password)

        deviceApi.setPasswd("set-passwd", "Admin", encryptPass)
            .enqueue(object : Callback<NBoxNormalBean> {
                override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                    Log.d(TAG, "onFailure: setPassword:$t")
                }

                override fun onResponse(
                    call: Call<NBoxNormalBean>,
                    response: Response<NBoxNormalBean>
                ) {
                    passwordLiveData.value = response.body()
                }
            })
    }

    /**
     * Only min comes from the caller; the fixed values 1, 0, 1 and the names "REC_Folder" and
     * "VID" are sent before it in the order DeviceApi.setRecControl declares.
     */
    fun setRecControl(ip: String, cookie: String, min: Int) {

        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        deviceApi.setRecControl(
            "set-rec-control",
            1,
            0,
            1,
            "REC_Folder",
            "VID",
            min
        ).enqueue(object : Callback<NBoxNormalBean> {
            override fun onFailure(call: Call<NBoxNormalBean>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t}")
                // The -1 marker tells observers of recControlLiveData that the request failed
                // before any reply arrived.
                recControlLiveData.value = NBoxNormalBean(-1)
            }

            override fun onResponse(
                call: Call<NBoxNormalBean>,
                response: Response<NBoxNormalBean>
            ) {
                recControlLiveData.value = response.body()
            }
        })
    }

    /**
     * Reads the device's settings as a BoxSettingBean and posts them to deviceSettingsLiveData;
     * failures are only logged.
     */
    fun getDeviceSettings(ip: String, cookie: String) {

        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        deviceApi.getSettings(
            "get-settings"
        ).enqueue(object : Callback<BoxSettingBean> {
            override fun onFailure(call: Call<BoxSettingBean>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t}")

            }

            override fun onResponse(
                call: Call<BoxSettingBean>,
                response: Response<BoxSettingBean>
            ) {
                deviceSettingsLiveData.value = response.body()
            }
        })

    }

    /**
     * Reads the device status as a BoxStatusBean for statusLiveData; each call sends a new
     * request, so polling means calling it again.
     */
    fun getStatus(ip: String, cookie: String) {
        val deviceApi = NBoxRetrofitManager.getInstance().makeRetrofit(ip, cookie).create(
            DeviceApi::class.java
        )
        deviceApi.getStatus(
            "get-status"
        ).enqueue(object : Callback<BoxStatusBean> {
            override fun onFailure(call: Call<BoxStatusBean>, t: Throwable) {
                Log.d(TAG, "onFailure: ${t}")
            }

            override fun onResponse(
                call: Call<BoxStatusBean>,
                response: Response<BoxStatusBean>
            ) {
                statusLiveData.value = response.body()

            }
        })

    }

}

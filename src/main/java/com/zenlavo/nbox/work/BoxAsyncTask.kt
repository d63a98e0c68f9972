/*
 * Runs a background poll that, every 800 ms, reads the signed-in user's configured devices from
 * DeviceConfigDBManager and handles each one by its device type. NBox devices go through a chain
 * of HTTP calls: ping, then get-status, then get-settings, then send-file-get-status. Each step
 * starts only from the success callback of the step before it. Results are written back to the
 * database and posted on EventBus on the main thread. Box2 devices are handed to Box2Manager, and
 * other devices are synced from local files and queued for upload. A need-auth result at any step
 * starts a login that stores a fresh cookie for later requests.
 */
package com.zenlavo.nbox.work

import android.os.AsyncTask
import com.zenlavo.nbox.api.DeviceApi
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.entity.BoxSettingBean
import com.zenlavo.nbox.entity.BoxStatusBean
import com.zenlavo.nbox.entity.BoxStatusMask
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.NBoxFileStatusBean
import com.zenlavo.nbox.event.BoxConfigUpdateEvent
import com.zenlavo.nbox.event.BoxUpgradeEvent
import com.zenlavo.nbox.event.DeviceListEvent
import com.zenlavo.nbox.event.UpdateUploadingEvent
import com.zenlavo.nbox.event.UploadStateEvent
import com.zenlavo.nbox.net.NBoxRetrofitManager
import com.zenlavo.nbox.net.request.LoginTask2
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.BoxUtil
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.DebugLog
import com.zenlavo.nbox.util.DeviceStausConstant
import com.zenlavo.nbox.util.FileUtil
import com.zenlavo.nbox.util.MD5
import com.zenlavo.nbox.util.SharedPrefs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

/**
 * The String parameters are never read and the result is always an empty string; all the work
 * happens in the Timer thread and the Rx callbacks started from here.
 */
class BoxAsyncTask:AsyncTask<String,String,String>()
{
    override fun doInBackground(vararg params: String?): String {
        // Polls every configured device every 800 ms
        val timer = Timer()
        // schedule() returns at once, so doInBackground goes straight on to disconnectAllDevice
        // and returns. The Timer thread keeps running after that and only stops through the
        // isCancelled check below.
        timer.schedule(object :TimerTask(){
            override fun run() {
                // MainActivity cancels the task when it closes; the timer stops with it.
                if (isCancelled) {
                    timer.cancel()
                    return
                }
                // The list is read again on every tick, so devices added or removed in the
                // database take effect within one period. A null list skips the whole tick,
                // including the event post.
                val devices = DeviceConfigDBManager.getInstance().getDeviceList(SharedPrefs("userInfo").uId)
                if (devices == null) {
                    return
                }
                // The device screens take their device from the last list posted.
                AndroidSchedulers.mainThread().scheduleDirect { EventBus.getDefault().postSticky(DeviceListEvent(devices)) }
                for (device in devices) {
                    if (device?.deviceType == Constant.getNBoxDeviceType()) {
                        // Every tick starts a new ping chain for each NBox device. If responses
                        // are slower than 800 ms, chains for the same device can run at the same
                        // time.
                        devicePing(device?.id.toString(),
                                device.snCode,
                                device.userId)
                    } else if(device?.deviceType == Constant.getBox2DeviceType()){
                        // Box2Manager.addMqttWorker is called for the same device on every tick.
                        Box2Manager.addMqttWorker(device)
                    }else {
                        // Any other device type is treated as locally stored: files under /sdcard/
                        // plus the device address are matched against its placement, project and
                        // user. AutoUploadManager then queues whatever is still not uploaded, and
                        // nothing happens if getInstance returns null.
                        val localBoxFileList = FileUtil.listFiles("/sdcard/" + device?.deviceAddress)
                        BoxUtil.updateLocalFileList(localBoxFileList,
                                device.placementId,
                                device.placementName,
                                device.projectId,
                                device.projectName,
                                device.snCode,
                                SharedPrefs("userInfo").uId)



                        val autoUploadManager = AutoUploadManager.getInstance()
                        autoUploadManager?.enqueueUnuploaded()
                    }
                }
            }
        },0,800)
        // Runs once, right after scheduling, and puts NBox and Box2 devices in the offline state.
        // A later successful ping or status reply sets them online again.
        disconnectAllDevice()
        return ""
    }

    /**
     * Only the NBox and Box2 types get the offline state; locally stored devices keep theirs. A
     * null list leaves everything unchanged.
     */
    fun disconnectAllDevice() {
        val devices: List<DeviceConfigBean?>? = DeviceConfigDBManager.getInstance().getDeviceList(SharedPrefs("userInfo").uId)
        if (devices == null) {
            return
        }
        for (device: DeviceConfigBean? in devices) {
            if (device?.deviceType == Constant.getNBoxDeviceType() || device?.deviceType == Constant.getBox2DeviceType()) {
                DeviceConfigDBManager.getInstance().setNetState(Constant.getNetStateOffline(), device?.id)
            }
        }
    }

    /**
     * Each request builds a new Retrofit client from the Wi-Fi IP and cookie read from the
     * database at that moment. This is how a cookie saved by LoginListener is used on the next
     * tick.
     */
    fun devicePing(id: String, snCode: String, userId: Int) {
        NBoxRetrofitManager.getInstance().makeRetrofit(DeviceConfigDBManager.getInstance().getWifiIp(id).toString(), DeviceConfigDBManager.getInstance().getCookie(id).toString()).create(DeviceApi::class.java)
                .requestStatus("ping")
                .subscribeOn(AndroidUtils.getThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BoxStatusBean> {
                    override fun accept(boxStatusBean: BoxStatusBean) {
                        handleStatus(boxStatusBean)
                    }

                    // Any ping reply, whatever its content, counts as proof the box is reachable.
                    // The state is written only when it differs, and then the status request
                    // follows.
                    fun handleStatus(boxStatusBean: BoxStatusBean) {
                        val deviceConfig: DeviceConfigBean? = DeviceConfigDBManager.getInstance().getDeviceByType(userId, id)
                        if (deviceConfig?.getNetState() != Constant.getNetStateOnline()) {
                            DeviceConfigDBManager.getInstance().setNetState(Constant.getNetStateOnline(), id)
                        }
                        updateBoxStatus(id, userId, snCode)
                    }
                }, PingErrorHandler(id, userId))
    }

    /**
     * Reached only after a successful ping, and on the main thread, like every callback in this
     * chain.
     */
    private fun updateBoxStatus(id: String, userId: Int, snCode: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(DeviceConfigDBManager.getInstance().getWifiIp(id).toString(), DeviceConfigDBManager.getInstance().getCookie(id).toString()).create(DeviceApi::class.java)
                .requestStatus("get-status")
                .subscribeOn(AndroidUtils.getThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BoxStatusBean> {
                    override fun accept(boxStatusBean: BoxStatusBean) {
                        handleStatus(boxStatusBean)
                    }

                    fun handleStatus(boxStatusBean: BoxStatusBean) {
                        // A need-auth result starts a login, but handling goes on with the same
                        // reply. Fields that may be missing from it are checked for null further
                        // down.
                        if (boxStatusBean.getResult() == DeviceStausConstant.errNeedAuth) {
                            loginNBox(id)
                        }
                        // An upgrade event is posted only when upgrade_status is present and its
                        // result is 2 or 0. Any other result posts nothing.
                        if (boxStatusBean.upgrade_status != null && boxStatusBean.upgrade_status.result == 2 || boxStatusBean.upgrade_status != null && boxStatusBean.upgrade_status.result == 0) {
                            EventBus.getDefault().post(BoxUpgradeEvent(snCode, boxStatusBean.upgrade_status?.percent, boxStatusBean.upgrade_status?.result))
                        }
                        val deviceConfig: DeviceConfigBean? = DeviceConfigDBManager.getInstance().getDeviceByType(userId, id)
                        if (deviceConfig?.getNetState() != Constant.getNetStateOnline()) {
                            DeviceConfigDBManager.getInstance().setNetState(Constant.getNetStateOnline(), id)
                        }
                        val recMs = boxStatusBean.rec_status?.run_ms
                        val liveMs = boxStatusBean.live_status?.run_ms
                        // Record and live flags are decoded from cur_status by BoxStatusMask. They
                        // are stored only when both rec_status and live_status carry a run_ms, so
                        // a partial reply leaves the stored values as they were.
                        if (recMs != null && liveMs != null) {
                            DeviceConfigDBManager.getInstance().setDeviceInfo(BoxStatusMask.isRecord(boxStatusBean.cur_status), BoxStatusMask.isLiving(boxStatusBean.cur_status), recMs.toLong()
                            ,liveMs.toLong()
                            ,id)
                        }
                        // The network name is written only when the reply has a wifi block and its
                        // name text differs from the stored one. This avoids a database write on
                        // every poll.
                        if (boxStatusBean.wifi != null && deviceConfig?.getNetName() != boxStatusBean.wifi?.name.toString()) {
                            DeviceConfigDBManager.getInstance().setNetName(boxStatusBean.wifi?.name.toString(), id)
                        }
                        updateBoxSettings(id, snCode)
                    }
                }, StatusErrorHandler(id, userId))
    }

    /**
     * Errors from get-settings are swallowed, which ends the chain for this tick without touching
     * the net state.
     */
    private fun updateBoxSettings(id: String, snCode: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(DeviceConfigDBManager.getInstance().getWifiIp(id).toString(), DeviceConfigDBManager.getInstance().getCookie(id).toString()).create(DeviceApi::class.java)
                .requestGetSettings("get-settings")
                .subscribeOn(AndroidUtils.getThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BoxSettingBean> {
                    override fun accept(boxSettingBean: BoxSettingBean) {
                        handleSettings(boxSettingBean)
                    }

                    fun handleSettings(boxSettingBean: BoxSettingBean) {
                        if (boxSettingBean.getResult() == DeviceStausConstant.errNeedAuth) {
                            loginNBox(id)
                        }
                        // File status is requested before the config event is posted, and even
                        // after a need-auth result.
                        updateBoxFileStates(id, snCode)
                        if (boxSettingBean.mainstream != null && boxSettingBean.substream != null) {
                            // Posted only when both stream blocks are present. reccontrol is read
                            // without a null check.
                            EventBus.getDefault().post(BoxConfigUpdateEvent(snCode, boxSettingBean.mainstream.cx, boxSettingBean.mainstream.kbps, boxSettingBean.substream.cx, boxSettingBean.substream.kbps, boxSettingBean.sdianctriggerid, boxSettingBean.reccontrol.timeunit))
                        }
                    }
                }, IgnoreSettingsErrorHandler.IGNORE_SETTINGS_ERROR)
    }

    /**
     * The last step of the chain. Its errors are swallowed, so a failed file-status call changes
     * neither the running flag nor the events.
     */
    private fun updateBoxFileStates(id: String, snCode: String) {
        NBoxRetrofitManager.getInstance().makeRetrofit(DeviceConfigDBManager.getInstance().getWifiIp(id).toString(), DeviceConfigDBManager.getInstance().getCookie(id).toString()).create(DeviceApi::class.java)
                .requestFileStatus("send-file-get-status")
                .subscribeOn(AndroidUtils.getThreadScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<NBoxFileStatusBean> {
                    override fun accept(nBoxFileStatusBean: NBoxFileStatusBean) {
                        handleFileStatus(nBoxFileStatusBean)
                    }

                    fun handleFileStatus(nBoxFileStatusBean: NBoxFileStatusBean) {
                        val deviceConfig: DeviceConfigBean? = DeviceConfigDBManager.getInstance().getDeviceById(id)
                        // With running 0, the stored flag is cleared and
                        // UpdateUploadingEvent(false) is posted only on a change, or when the
                        // device is missing. UploadStateEvent(false) is posted every time.
                        if (nBoxFileStatusBean != null && nBoxFileStatusBean.running == 0) {
                            if (deviceConfig == null || deviceConfig.isRunning) {
                                DeviceConfigDBManager.getInstance().setRunning(false, id)
                                EventBus.getDefault().post(UpdateUploadingEvent(false, id))
                            }
                            EventBus.getDefault().post(UploadStateEvent(snCode, false))
                        } else if (nBoxFileStatusBean != null && nBoxFileStatusBean.running == 1) {
                            DebugLog.l("boxUtils", "isRunning:1-- " + nBoxFileStatusBean.running + " " + nBoxFileStatusBean.media_files?.size)
                            if (deviceConfig == null || !deviceConfig.isRunning) {
                                DeviceConfigDBManager.getInstance().setRunning(true, id)
                            }
                            if ((nBoxFileStatusBean.media_files?.size ?: 0) > 0) {
                                DebugLog.l("boxUtils", "isRunning:2-- " + nBoxFileStatusBean.media_files[0].send_size_bytes + " ")
                                EventBus.getDefault().post(UpdateUploadingEvent(true, id))
                            } else {
                                EventBus.getDefault().post(UpdateUploadingEvent(false, id))
                            }
                        }
                        if (nBoxFileStatusBean.result == DeviceStausConstant.errNeedAuth) {
                            loginNBox(id)
                        }
                    }
                }, IgnoreErrorHandler.IGNORE_ERROR)
    }

    /**
     * Logs in as Admin with the MD5 hash of the stored password. The request goes out through
     * LoginTask2, and the result arrives at LoginListener.
     */
    private fun loginNBox(id: String) {
        val wifiIp = DeviceConfigDBManager.getInstance().getWifiIp(id)
        val password = DeviceConfigDBManager.getInstance().getPassword(id)
        val loginTask = LoginTask2()
        loginTask.setListener(LoginListener(id))
        loginTask.execute("http://" + wifiIp + "/usapi?method=login&id=Admin&pass=" + MD5.getMD5Code(password))
    }


    /**
     * The id is kept so the cookie returned by the login is saved to the right device.
     */
    class LoginListener(id: String) : LoginTask2.LoginListener {
        private val id: String

        init {
            this.id = id
        }

        override fun onStart() {}
        /**
         * Results that are null, empty or "socketTimerOut" are dropped. Anything else is stored as
         * the device cookie and used by the next request for that device.
         */
        override fun onResult(s: String?) {
            if (s != "" && s != "socketTimerOut" && s != null) {
                DeviceConfigDBManager.getInstance().setCookie(s, id)
            }
        }
    }

    /**
     * Marks the device offline after a failed ping, unless its state is the normal state. The
     * write is skipped when it is already offline.
     */
    internal class PingErrorHandler(private val id: String, private val userId: Int) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            onPingError(throwable)
        }

        fun onPingError(throwable: Throwable) {
            if (DeviceConfigDBManager.getInstance().getDeviceNetState(id) != Constant.getNetStateNormal()) {
                val deviceConfig: DeviceConfigBean? = DeviceConfigDBManager.getInstance().getDeviceByType(userId, id)
                if (deviceConfig?.getNetState() != Constant.getNetStateOffline()) {
                    DeviceConfigDBManager.getInstance().setNetState(Constant.getNetStateOffline(), id)
                }
            }
        }
    }

    /**
     * Applies the same rule as PingErrorHandler to a failed get-status call.
     */
    internal class StatusErrorHandler(private val id: String, private val userId: Int) : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            onStatusError(throwable)
        }

        fun onStatusError(throwable: Throwable) {
            if (DeviceConfigDBManager.getInstance().getDeviceNetState(id) != Constant.getNetStateNormal()) {
                val deviceConfig: DeviceConfigBean? = DeviceConfigDBManager.getInstance().getDeviceByType(userId, id)
                if (deviceConfig?.getNetState() != Constant.getNetStateOffline()) {
                    DeviceConfigDBManager.getInstance().setNetState(Constant.getNetStateOffline(), id)
                }
            }
        }
    }

    /**
     * Having an error consumer keeps RxJava from sending failures to its global error handler. The
     * shared instance takes up the error and does nothing more.
     */
    internal class IgnoreErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ignoreError(throwable)
        }

        fun ignoreError(throwable: Throwable) {}
        companion object {
            val IGNORE_ERROR = IgnoreErrorHandler()
        }
    }

    /**
     * A separate shared no-op for get-settings failures, with the same effect as
     * IgnoreErrorHandler.
     */
    internal class IgnoreSettingsErrorHandler : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            ignoreSettingsError(throwable)
        }

        fun ignoreSettingsError(throwable: Throwable) {}
        companion object {
            val IGNORE_SETTINGS_ERROR = IgnoreSettingsErrorHandler()
        }
    }
}

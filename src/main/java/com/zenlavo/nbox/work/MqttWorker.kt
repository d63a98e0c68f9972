/*
 * Runs one MQTT connection to a broker through the Paho Android client and turns the boxes'
 * replies into app state. The constructor copies its arguments into fields and calls init(), which
 * sets up the connect options and the message callback, then connects asynchronously. Once
 * connected, it subscribes to the result and ping topics of every known box. Each successful
 * subscription sends that box a get-status request. Ping messages update Box2StateManager and the
 * stored rec/live state in DeviceConfigDBManager, whose keys are the user id followed by the box
 * sn. Other messages are routed by their method field and then passed to the listener.
 * mSubscribeList and deviceList are the shared state: addSubscribeTopic and cancelSubscribeTopic
 * change them, and each successful connect rebuilds them.
 */
package com.zenlavo.nbox.work

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenlavo.nbox.application.NBoxApplication
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.NBoxFileStatusBean
import com.zenlavo.nbox.entity.box2.BaseBoxRequestBean
import com.zenlavo.nbox.entity.box2.BaseBoxResponseBean
import com.zenlavo.nbox.entity.box2.Box2StatusBean
import com.zenlavo.nbox.entity.box2.BoxPingResultBean
import com.zenlavo.nbox.entity.box2.BoxResultResponseBean
import com.zenlavo.nbox.listener.IMqttListener
import com.zenlavo.nbox.util.AndroidUtils
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.JsonUtil
import com.zenlavo.nbox.util.SharedPrefs
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttMessage
import java.lang.reflect.Type

class MqttWorker(deviceId: String, snCode: String, host: String, username: String, password: String, clientId: String)
{
    var host = ""
    var username = ""
    var password = ""
    var clientId = ""
    var snCode = ""
    var deviceId = ""
    /**
     * Box sns this worker tracks. addSubscribeTopic adds a sn only when its result topic is new.
     * updateUploadState polls every entry, and the connect handler re-subscribes every entry.
     */
    var deviceList = arrayListOf<String>()
    var listener: IMqttListener? = null

    /**
     * Topic strings already sent to subscribeTopic. addSubscribeTopic checks this list so that the
     * same topic is not subscribed twice.
     */
    private var mSubscribeList = arrayListOf<String>()
    private var mqttClient: MqttAndroidClient? = null

    companion object
    {
        private const val TAG = "MqttWorker"
    }

    /**
     * The property initializers above run before this block, so listener is still null when init()
     * starts. A failure that init() catches synchronously is therefore only logged.
     */
    init
    {
        this.deviceId = deviceId
        this.snCode = snCode
        this.host = host
        this.username = username
        this.password = password
        this.clientId = clientId
        init()
    }

    fun setMqttListener(listener: IMqttListener)
    {

        this.listener = listener
    }

    /**
     * Builds a new client and starts an asynchronous connect. Subscriptions happen only in the
     * connect success handler, not here.
     */
    fun init()
    {
        Log.d(TAG, "init: ")
        val options = MqttConnectOptions()
        options.setUserName(username)
        options.setPassword(password.toCharArray())
        // The keep-alive interval is 60 seconds. With automatic reconnect on, Paho retries on its
        // own after a drop.
        options.setKeepAliveInterval(60)
        options.setAutomaticReconnect(true)
        mqttClient = MqttAndroidClient(NBoxApplication.getApplicationContext(), host, clientId)
        mqttClient?.setCallback(object : MqttCallback
        {
            // A dropped connection is reported through connectFailed, the same call used for a
            // failed connect.
            override fun connectionLost(cause: Throwable?)
            {
                Log.d(TAG, "connectionLost:$deviceId -- $snCode -- $cause")
                if (listener != null)
                {
                    listener!!.connectFailed(deviceId, snCode)
                }
            }

            // Ping topics are handled and then return early, so only non-ping messages reach
            // listener.messageArrived at the end.
            override fun messageArrived(topic: String?, message: MqttMessage?)
            {
                // The check matches any topic containing "nbox-ping". Only the two-part form
                // "nbox-ping/SN" is processed; any other ping topic is dropped silently.
                if (topic != null && topic.contains("nbox-ping"))
                {
                    // For example, "nbox-ping/A1" splits into ["nbox-ping", "A1"], so array[1] is
                    // the box sn "A1".
                    val array = topic.split("/")
                    if (array.size == 2)
                    {
                        Box2StateManager.setDeviceState(array[1])
                        val type: Type =
                            object : TypeToken<BoxPingResultBean?>() {}.type
                        val bean = Gson().fromJson<BoxPingResultBean>(message.toString(), type)
                        if (listener != null) listener?.pingState(bean?.cur_status)
                        // A nonzero rec_time means the box is recording, and a nonzero live_time
                        // means it is streaming. A time of 0 means the activity is off.
                        var isRec: Boolean = bean.rec_time != 0L
                        var isLive: Boolean = bean.live_time != 0L
                        // If no device row exists for this user and box, the handler returns
                        // before any toast, database write or recLiveState call.
                        val deviceBean: DeviceConfigBean =
                            DeviceConfigDBManager.instance.getDeviceById(SharedPrefs("userInfo").uId.toString() + array[1])
                                ?: return
                        // The new state is compared with the stored one before the two writes below
                        // overwrite it, so each toast fires once per change, not on every ping.
                        if (isRec != deviceBean.isRec)
                        {
                            // The toast says whether recording started or ended. The rec loading
                            // flag is then cleared, so a pending start or stop settles on the
                            // state the box reports.
                            if (isRec)
                                AndroidUtils.showToast(NBoxApplication.getApplicationContext(),"录制开始")
                            else
                                AndroidUtils.showToast(NBoxApplication.getApplicationContext(),"录制结束")
                            Box2StateManager.setRecIsLoading(array[1], false, null)
                        }
                        if (isLive != deviceBean.isLive)
                        {
                            // The live branch mirrors the rec branch: a start or end toast, then
                            // the live loading flag is cleared.
                            if (isLive)
                                AndroidUtils.showToast(NBoxApplication.getApplicationContext(),"直播开始")
                            else
                                AndroidUtils.showToast(NBoxApplication.getApplicationContext(),"直播结束")
                            Box2StateManager.setLiveIsLoading(array[1], false, null)
                        }
                        DeviceConfigDBManager.instance.setRecLiveTime(bean.rec_time, bean.live_time, SharedPrefs("userInfo").uId.toString() + bean.sn)
                        DeviceConfigDBManager.instance.setRecLiveState(isRec, isLive, SharedPrefs("userInfo").uId.toString() + bean.sn)
                        listener?.recLiveState(isRec, isLive, array[1])
                    }
                    return
                }
                // Non-ping payloads are read as a BaseBoxResponseBean. In the branches below, its
                // command field serves as the box sn for state calls and database keys, and result
                // holds the method-specific JSON.
                val gson = Gson()
                val type: Type =
                    object : TypeToken<BaseBoxResponseBean?>() {}.type
                val gsonBean = gson.fromJson<BaseBoxResponseBean>(message.toString(), type)
                when (gsonBean.method)
                {
                    "get-status" ->
                    {
                        try
                        {
                            val type: Type =
                                object : TypeToken<Box2StatusBean?>() {}.type
                            val bean = gson.fromJson<Box2StatusBean>(gsonBean.result, type)
                            // With no voltage reading (null or 0), the battery level is stored as
                            // 100.
                            var batteryPersent: Double = 100.0
                            if (bean?.battery_vol_mv != 0 && bean?.battery_vol_mv != null)
                            {
                                // Convert the battery voltage (mV) into a percentage clamped to 0..100
                                batteryPersent =
                                    2336.46988491654 - bean.battery_vol_mv * 0.526878018627367 + bean.battery_vol_mv * 3.82744378800789E-5 * +bean.battery_vol_mv - bean.battery_vol_mv * 8.827903823140153E-10 * +bean.battery_vol_mv * +bean.battery_vol_mv
                                if (batteryPersent >= 100) batteryPersent = 100.0
                                if (batteryPersent < 0) batteryPersent = 0.0
                            }
                            Log.d(TAG, "messageArrived: battery : $bean")
                            // toInt() truncates the clamped value, so 99.9 is stored as 99.
                            DeviceConfigDBManager.instance.setDeviceBattery(batteryPersent.toInt(),SharedPrefs("userInfo").uId.toString() + gsonBean.command)
                        } catch (e: Exception)
                        {
                            // A malformed status only logs an error. The message is still
                            // forwarded to the listener below.
                            Log.d(TAG, "messageArrived: get-status parse error:${gsonBean.command} -- $e")
                        }
                    }
                    "start-rec" ->
                    {
                        val type: Type =
                            object : TypeToken<BoxResultResponseBean?>() {}.type
                        val resultBean = gson.fromJson<BoxResultResponseBean>(gsonBean.result, type)
                        // Only a result of exactly 0 counts as success. A missing or nonzero
                        // result shows the failure toast. Either way the rec loading flag is
                        // cleared.
                        if (resultBean.result == null || resultBean.result != 0)
                        {
                            AndroidUtils.showToast(NBoxApplication.getApplicationContext(),"录制开启失败")
                        }
                        Box2StateManager.setRecIsLoading(gsonBean.command.toString(), false, null)
                    }
                    "stop-rec" ->
                    {
                        val type: Type =
                            object : TypeToken<BoxResultResponseBean?>() {}.type
                        val resultBean = gson.fromJson<BoxResultResponseBean>(gsonBean.result, type)
                        // Same rule as start-rec: only a result of 0 counts as success, and the
                        // loading flag is cleared in both cases.
                        if (resultBean.result == null || resultBean.result != 0)
                        {
                            AndroidUtils.showToast(NBoxApplication.getApplicationContext(),"录制关闭失败")
                        }
                        Box2StateManager.setRecIsLoading(gsonBean.command.toString(), false, null)
                    }
                    "send-file-get-status" ->
                    {
                        try
                        {
                            val type: Type =
                                object : TypeToken<NBoxFileStatusBean?>() {}.type
                            val bean = gson.fromJson<NBoxFileStatusBean>(gsonBean.result, type)
                            // The upload count is the number of entries in media_files.
                            DeviceConfigDBManager.instance.setDeviceUploadCount(bean.media_files.size, SharedPrefs("userInfo").uId.toString() + gsonBean.command)
                            // An empty file list means done. Running with the first file partly
                            // sent means sending. Anything else means done, for example running=1
                            // with a first file at send_size_bytes=0.
                            if (bean.media_files != null && bean.media_files.size == 0)
                            {
                                DeviceConfigDBManager.instance.setUploadState(Constant.statusDone, SharedPrefs("userInfo").uId.toString() + gsonBean.command)
                            }
                            else if (bean.running == 1 && bean.media_files[0].send_size_bytes != 0L)
                            {
                                DeviceConfigDBManager.instance.setUploadState(Constant.statusSending, SharedPrefs("userInfo").uId.toString() + gsonBean.command)
                            }
                            else
                            {
                                DeviceConfigDBManager.instance.setUploadState(Constant.statusDone, SharedPrefs("userInfo").uId.toString() + gsonBean.command)
                            }
                        } catch (e: Exception)
                        {
                            Log.d(TAG, "messageArrived: send-file-get-status parse error:${gsonBean.command} -- $e")
                        }
                    }
                    "enable-server" ->
                    {
                        val type: Type =
                            object : TypeToken<BoxResultResponseBean?>() {}.type
                        val resultBean = gson.fromJson<BoxResultResponseBean>(gsonBean.result, type)
                        // The live loading flag is cleared whatever the box returned.
                        Box2StateManager.setLiveIsLoading(gsonBean.command.toString(), false, null)
                    }
                }
                // Every non-ping message reaches the listener, including methods the when block
                // does not handle.
                if (listener != null)
                {
                    listener!!.messageArrived(deviceId, snCode, message)
                }
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?)
            {
                Log.d(TAG, "deliveryComplete: $deviceId -- $snCode")
            }
        })
        try
        {
            if (mqttClient != null)
            {
                mqttClient?.connect(options, null, object : IMqttActionListener
                {
                    override fun onSuccess(asyncActionToken: IMqttToken?)
                    {
                        Log.d(TAG, "onSuccess:$deviceId -- $snCode -- 连接成功")
                        if (listener != null)
                        {
                            listener!!.connectSucceed(deviceId, snCode)
                        }
                        // Topics asked for before the connection was up were recorded but never
                        // subscribed: subscribe every box this worker was given, its own first.
                        val boxes = (listOf(snCode) + deviceList).distinct()
                        mSubscribeList.clear()
                        deviceList.clear()
                        boxes.forEach { addSubscribeTopic(it) }
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?)
                    {
                        Log.d(TAG, "onFailure:$deviceId -- $snCode -- 连接失败")
                        if (listener != null)
                        {
                            listener!!.connectFailed(deviceId, snCode)
                        }
                    }
                })
            }
        } catch (e: Exception)
        {
            Log.d(TAG, "init: 连接异常：$deviceId -- $snCode -- $e")
            if (listener != null)
            {
                listener!!.connectFailed(deviceId, snCode)
            }
        }
    }

    /**
     * Subscribes at QoS 0. The success and failure callbacks also report to the listener.
     */
    fun subscribeTopic(topic: String)
    {
        try
        {
            if (mqttClient != null)
            {
                mqttClient?.subscribe(topic, 0, null, object : IMqttActionListener
                {
                    override fun onSuccess(asyncActionToken: IMqttToken?)
                    {
                        Log.d(TAG, "onSuccess:$deviceId -- $snCode -- 订阅成功")
                        if (listener != null)
                        {
                            listener!!.subscribeSucceed(deviceId, snCode)
                        }
                        val worker: MqttWorker? = Box2Manager.mMqttWorker
                        // substringAfter("/") takes the sn from either topic form:
                        // "nbox-result/A1" and "nbox-ping/A1" both give "A1". A box whose result
                        // and ping subscriptions both succeed therefore gets two get-status
                        // requests.
                        val boxSn = topic.substringAfter("/")
                        // The request goes out through Box2Manager's shared worker, not
                        // necessarily this instance. If that worker is null, nothing is sent.
                        if (worker != null)
                        {
                            val topic = "nbox-transfer/$boxSn"
                            val msg: String =
                                JsonUtil.toJson(BaseBoxRequestBean<Any?>(boxSn,"get-status", null))
                            worker.publishMessage(topic, msg)
                        }
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?)
                    {
                        Log.d(TAG, "onFailure:$deviceId -- $snCode -- 订阅失败")
                        if (listener != null)
                        {
                            listener!!.subscribeFailed(deviceId, snCode)
                        }
                    }
                })
            }
        } catch (e: Exception)
        {
            Log.d(TAG, "subscribeTopic:$deviceId -- $snCode -- 订阅异常：$e")
            if (listener != null)
            {
                listener!!.subscribeFailed(deviceId, snCode)
            }
        }
    }

    /**
     * Publishes at QoS 0, with the payload encoded as UTF-8 by Kotlin's toByteArray(). The outcome
     * reaches the listener through publishSucceed or publishFailed.
     */
    fun publishMessage(topic: String, payload: String)
    {
        try
        {
            if (mqttClient != null)
            {
                val message = MqttMessage()
                message.setPayload(payload.toByteArray())
                message.setQos(0)
                mqttClient?.publish(topic, message, null, object : IMqttActionListener
                {
                    override fun onSuccess(asyncActionToken: IMqttToken?)
                    {
                        Log.d(TAG, "onSuccess:$deviceId -- $snCode -- 发布成功")
                        if (listener != null)
                        {
                            listener!!.publishSucceed(deviceId, snCode)
                        }
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?)
                    {
                        Log.d(TAG, "onFailure:$deviceId -- $snCode -- 发布失败")
                        if (listener != null)
                        {
                            listener!!.publishFailed(deviceId, snCode)
                        }
                    }
                })
            }
        } catch (e: Exception)
        {
            Log.d(TAG, "publishMessage:$deviceId -- $snCode -- 发布异常：$e")
            if (listener != null)
            {
                listener!!.publishFailed(deviceId, snCode)
            }
        }
    }

    /**
     * The two checks are independent: if one of a box's topics is already in mSubscribeList, only
     * the other one is subscribed.
     */
    fun addSubscribeTopic(snCode: String)
    {
        if (!mSubscribeList.contains("nbox-result/${snCode}"))
        {
            deviceList.add(snCode)
            mSubscribeList.add("nbox-result/${snCode}")
            subscribeTopic("nbox-result/${snCode}")
        }
        if (!mSubscribeList.contains("nbox-ping/${snCode}"))
        {
            mSubscribeList.add("nbox-ping/${snCode}")
            subscribeTopic("nbox-ping/${snCode}")
        }
    }

    /**
     * Unsubscribes without a callback, so the listener hears nothing. Removing both topics from
     * mSubscribeList lets a later addSubscribeTopic call subscribe them again.
     */
    fun cancelSubscribeTopic(snCode: String)
    {
        deviceList.remove(snCode)
        mqttClient?.unsubscribe("nbox-result/${snCode}")
        mqttClient?.unsubscribe("nbox-ping/${snCode}")
        mSubscribeList.remove("nbox-result/${snCode}")
        mSubscribeList.remove("nbox-ping/${snCode}")
    }

    /**
     * Closes the connection; Box2Manager drops this worker afterwards.
     */
    fun disconnect()
    {
        try
        {
            // disconnect runs before unregisterResources. An exception from either call is only
            // logged, and the listener is not told.
            mqttClient?.disconnect()
            mqttClient?.unregisterResources()
        } catch (e: Exception)
        {
            Log.d(TAG, "disconnect:$deviceId -- $snCode -- $e")
        }
    }
    /**
     * For each tracked box, asks for its upload status and then its general status on
     * "nbox-transfer/SN". The replies come back as nbox-result messages and are handled by the
     * send-file-get-status and get-status branches.
     */
    fun updateUploadState()
    {
        Log.d(TAG, "updateUploadState: 1")
        // The loop runs over a copy of deviceList, so the list can change during the loop without
        // breaking the iteration.
        for (snCode in deviceList.toList())
        {
            Log.d(TAG, "updateUploadState: $snCode")
            var worker: MqttWorker? = Box2Manager.mMqttWorker
            if (worker != null)
            {
                val topic = "nbox-transfer/$snCode"
                val msg: String =
                    JsonUtil.toJson(BaseBoxRequestBean<Any?>(snCode,"send-file-get-status", null))
                worker.publishMessage(topic, msg)
            }
            // Box2Manager.mMqttWorker is read again here, so the second request goes through
            // whichever worker is current at that moment.
            worker = Box2Manager.mMqttWorker
            if (worker != null)
            {
                val topic = "nbox-transfer/$snCode"
                val msg: String = JsonUtil.toJson(BaseBoxRequestBean<Any?>(snCode,"get-status", null))
                worker.publishMessage(topic, msg)
            }
        }
    }
}

/*
 * Keeps one MQTT worker shared by all Box2 devices of the current user and sends device commands
 * through it. connectMqtt reads the stored device rows, rebuilds the worker when the first row's
 * broker settings changed, then passes every row to addMqttWorker. addMqttWorker builds the worker
 * when none exists and otherwise subscribes the row's serial code. The command methods publish a
 * JSON BaseBoxRequestBean and do nothing while no worker exists.
 */
package com.zenlavo.nbox.work

import android.util.Log
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.box2.BaseBoxRequestBean
import com.zenlavo.nbox.entity.box2.SendEnableServerBean
import com.zenlavo.nbox.entity.box2.SendUpdateOnlineBean
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.JsonUtil
import com.zenlavo.nbox.util.SharedPrefs

class Box2Manager {
    companion object {
        private const val TAG = "MqttWorker"

        var mMqttWorker: MqttWorker? = null

        /**
         * Only the device that creates the worker supplies its host (wifiIp), username, password
         * and client id (deviceAddress); for later devices only snCode is used.
         */
        fun addMqttWorker(device: DeviceConfigBean) {
            if (mMqttWorker == null) {
                mMqttWorker =
                    MqttWorker(device.id, device.snCode, device.wifiIp, device.netName, device.netPwd, device.deviceAddress)
            } else {
                mMqttWorker?.addSubscribeTopic(device.snCode)
            }
        }

        /**
         * Builds the worker again from the stored Box2 rows of the current user, closing the old
         * connection first, so changed broker settings take effect. Unchanged settings keep the
         * worker: a second client of the same connection would lose it when the old one closes.
         */
        fun connectMqtt() {
            val devices = DeviceConfigDBManager.getInstance().getDeviceListByType(SharedPrefs("userInfo").uId, Constant.getBox2DeviceType())
            val first = devices?.firstOrNull()
            // The let yields null when no worker exists, and null != false is true, so a missing
            // worker, missing row or any changed field forces a rebuild. Example: wifiIp changes,
            // host != wifiIp holds, and the old worker is disconnected.
            if (first == null || mMqttWorker?.let { it.host != first.wifiIp || it.username != first.netName || it.password != first.netPwd || it.clientId != first.deviceAddress } != false) {
                mMqttWorker?.disconnect()
                removeAllWorker()
            }
            // A kept worker gets every row subscribed, the first included; after a clear, the
            // first row creates the worker.
            devices?.forEach {
                addMqttWorker(it)
            }
        }

        fun removeAllWorker() {
            // Drops the reference without disconnecting.
            mMqttWorker = null
        }

        fun updateUploadState() {
            Log.d(TAG, "updateUploadState: 11")
            mMqttWorker?.updateUploadState()
        }

        /**
         * Returns the shared worker whatever id is given.
         */
        fun getMqttWorker(id: String): MqttWorker? {
            return mMqttWorker
        }

        /**
         * Each command goes to the topic nbox-transfer/<snCode> with the serial code repeated in
         * the body.
         */
        fun startRec(snCode: String) {
            Log.d(TAG, "startRec: ")
            val topic = "nbox-transfer/$snCode"
            val message = JsonUtil.toJson(BaseBoxRequestBean(snCode, "start-rec", null))
            mMqttWorker?.publishMessage(topic, message)
        }

        fun stopRec(snCode: String) {
            Log.d(TAG, "stopRec: ")
            val topic = "nbox-transfer/$snCode"
            val message = JsonUtil.toJson(BaseBoxRequestBean(snCode, "stop-rec", null))
            mMqttWorker?.publishMessage(topic, message)
        }

        /**
         * startLive and stopLive differ only in the second SendEnableServerBean value: 1 starts, 0
         * stops.
         */
        fun startLive(snCode: String) {
            Log.d(TAG, "startLive: $snCode")
            val topic = "nbox-transfer/$snCode"
            val enableServerBean = SendEnableServerBean("1", 1)
            val message = JsonUtil.toJson(BaseBoxRequestBean(snCode, "enable-server", enableServerBean))
            mMqttWorker?.publishMessage(topic, message)
        }

        fun stopLive(snCode: String) {
            Log.d(TAG, "stopLive: $snCode")
            val topic = "nbox-transfer/$snCode"
            val enableServerBean = SendEnableServerBean("1", 0)
            val message = JsonUtil.toJson(BaseBoxRequestBean(snCode, "enable-server", enableServerBean))
            mMqttWorker?.publishMessage(topic, message)
        }

        fun onlineUpdate(snCode: String, url: String, md5: String) {
            Log.d(TAG, "onlineUpdate: ")
            val topic = "nbox-transfer/$snCode"
            val sendUpdateOnlineBean = SendUpdateOnlineBean(url, md5)
            val message = JsonUtil.toJson(BaseBoxRequestBean(snCode, "update-online", sendUpdateOnlineBean))
            mMqttWorker?.publishMessage(topic, message)
        }

        /**
         * Only unsubscribes this device; the connection stays for the others.
         */
        fun cancelDeviceServer(snCode: String) {
            mMqttWorker?.cancelSubscribeTopic(snCode)
        }
    }
}

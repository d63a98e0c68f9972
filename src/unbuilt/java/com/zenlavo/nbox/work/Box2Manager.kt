package com.zenlavo.nbox.work

import android.util.Log
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.entity.box2.BaseBoxRequestBean
import com.zenlavo.nbox.entity.box2.SendEnableServerBean
import com.zenlavo.nbox.entity.box2.SendUpdateOnlineBean
import com.zenlavo.nbox.util.Gson2Util

class Box2Manager {
    companion object {
        private const val TAG = "MqttWorker"

        var mMqttWorker: MqttWorker? = null

        fun addMqttWorker(device: DeviceConfigBean) {
            if (mMqttWorker == null) {
                mMqttWorker =
                    MqttWorker(device.id, device.snCode, device.wifiIp, device.netName, device.netPwd, device.deviceAddress)
            } else {
                mMqttWorker?.addSubscribeTopic(device.snCode)
            }
        }

        fun removeAllWorker() {
            mMqttWorker = null
        }

        fun updateUploadState() {
            Log.d(TAG, "updateUploadState: 11")
            mMqttWorker?.updateUploadState()
        }

        fun getMqttWorker(id: String): MqttWorker? {
            return mMqttWorker
        }

        fun startRec(snCode: String) {
            Log.d(TAG, "startRec: ")
            val topic = "nbox-transfer/$snCode"
            val message = Gson2Util.toJson(BaseBoxRequestBean(snCode, "start-rec", null))
            mMqttWorker?.publishMessage(topic, message)
        }

        fun stopRec(snCode: String) {
            Log.d(TAG, "stopRec: ")
            val topic = "nbox-transfer/$snCode"
            val message = Gson2Util.toJson(BaseBoxRequestBean(snCode, "stop-rec", null))
            mMqttWorker?.publishMessage(topic, message)
        }

        fun startLive(snCode: String) {
            Log.d(TAG, "startLive: $snCode")
            val topic = "nbox-transfer/$snCode"
            val enableServerBean = SendEnableServerBean("1", 1)
            val message = Gson2Util.toJson(BaseBoxRequestBean(snCode, "enable-server", enableServerBean))
            mMqttWorker?.publishMessage(topic, message)
        }

        fun stopLive(snCode: String) {
            Log.d(TAG, "stopLive: $snCode")
            val topic = "nbox-transfer/$snCode"
            val enableServerBean = SendEnableServerBean("1", 0)
            val message = Gson2Util.toJson(BaseBoxRequestBean(snCode, "enable-server", enableServerBean))
            mMqttWorker?.publishMessage(topic, message)
        }

        fun onlineUpdate(snCode: String, url: String, md5: String) {
            Log.d(TAG, "onlineUpdate: ")
            val topic = "nbox-transfer/$snCode"
            val sendUpdateOnlineBean = SendUpdateOnlineBean(url, md5)
            val message = Gson2Util.toJson(BaseBoxRequestBean(snCode, "update-online", sendUpdateOnlineBean))
            mMqttWorker?.publishMessage(topic, message)
        }

        fun cancelDeviceServer(snCode: String) {
            mMqttWorker?.cancelSubscribeTopic(snCode)
        }
    }
}

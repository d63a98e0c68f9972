package com.zenlavo.nbox.listener

import org.eclipse.paho.client.mqttv3.MqttMessage

/**
 * What a screen hears from the Box2 MQTT connection (MqttWorker): connection, subscription and
 * publish outcomes, each reply message, the status word of each ping, and recording/live state.
 */
interface IMqttListener {
    fun connectSucceed(deviceId: String, snCode: String)
    fun connectFailed(deviceId: String, snCode: String)
    fun subscribeSucceed(deviceId: String, snCode: String)
    fun subscribeFailed(deviceId: String, snCode: String)
    fun publishSucceed(deviceId: String, snCode: String)
    fun publishFailed(deviceId: String, snCode: String)
    fun messageArrived(deviceId: String, snCode: String, message: MqttMessage?)
    fun pingState(value: Int?)
    fun recLiveState(isRec: Boolean, isLive: Boolean, snCode: String)
}

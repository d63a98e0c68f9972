package com.zenlavo.nbox.database

import com.zenlavo.nbox.dao.DeviceConfigDao
import com.zenlavo.nbox.entity.DeviceConfigBean
import com.zenlavo.nbox.util.Constant

/**
 * Wraps DeviceConfigDao so that calls are serialized on the one instance and no DAO exception
 * reaches the caller: reads give null, writes are dropped. The DAO's method names do not say which
 * column they touch, so each method below calls the DAO method whose SQL does its job (the SQL is
 * written above each declaration in DeviceConfigDao).
 */
class DeviceConfigDBManager {

    companion object {
        private var mDeviceDB: DeviceConfigDao? = null
        private var mDeviceConfigDBManager: DeviceConfigDBManager? = null

        /**
         * The DAO is looked up only on the first call. Later calls reuse it along with the same
         * manager.
         */
        @Synchronized
        fun getInstance(): DeviceConfigDBManager {
            if (mDeviceConfigDBManager == null) {
                mDeviceDB = DeviceConfigDatabase.getInstance().deviceConfigDao()
                mDeviceConfigDBManager = DeviceConfigDBManager()
            }
            return mDeviceConfigDBManager!!
        }

        /** The same manager, for callers that write `DeviceConfigDBManager.instance`. */
        val instance: DeviceConfigDBManager
            @JvmName("instanceProperty") get() = getInstance()

        /** The same manager, for callers that write `DeviceConfigDBManager.instance()`. */
        fun instance(): DeviceConfigDBManager = getInstance()
    }

    /** The same manager, for callers that write `DeviceConfigDBManager.Ability.getInstance()`. */
    object Ability {
        fun getInstance(): DeviceConfigDBManager = DeviceConfigDBManager.getInstance()
    }

    /** Inserts the device, or replaces the stored row with the same id. */
    @Synchronized
    fun addDevice(bean: DeviceConfigBean) {
        try {
            mDeviceDB?.addDevice(bean)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun getDeviceById(id: String?): DeviceConfigBean? {
        return try {
            mDeviceDB?.getDeviceById(id)
        } catch (e: Exception) {
            null
        }
    }

    /** The device with this id, only if it belongs to userId. */
    @Synchronized
    fun getDeviceByType(userId: Int, id: String?): DeviceConfigBean? {
        return try {
            mDeviceDB?.getDeviceConfig(userId, id)
        } catch (e: Exception) {
            null
        }
    }

    /** All devices of the user. */
    @Synchronized
    fun getDeviceList(userId: Int): java.util.ArrayList<DeviceConfigBean>? {
        return try {
            mDeviceDB?.getAllDevices(userId) as java.util.ArrayList<DeviceConfigBean>
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun getDeviceListByType(userId: Int, deviceType: String?): java.util.ArrayList<DeviceConfigBean>? {
        return try {
            mDeviceDB?.getDeviceList(userId, deviceType) as java.util.ArrayList<DeviceConfigBean>
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun getDeviceListByPlacement(placementId: String?, userId: Int): java.util.ArrayList<DeviceConfigBean>? {
        return try {
            mDeviceDB?.getDeviceListByPlacement(placementId, userId) as java.util.ArrayList<DeviceConfigBean>
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun getDeviceCount(userId: Int, deviceType: String?): Int? {
        return try {
            mDeviceDB?.getDeviceCount(userId, deviceType)
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun delDeviceById(id: String?) {
        try {
            mDeviceDB?.delDeviceById(id)
        } catch (e: Exception) {
        }
    }

    /** Deletes the user's rows of this serial number. */
    @Synchronized
    fun delDevice(snCode: String?, userId: Int) {
        try {
            mDeviceDB?.delDevice(snCode, userId)
        } catch (e: Exception) {
        }
    }

    /**
     * Writes the MQTT broker config into every Box2 row of the user: the URL into wifi_ip, the user
     * name into net_name, the password into net_pwd and the client id into device_address.
     */
    @Synchronized
    fun updateBox2ClientConfig(wifiIp: String?, netName: String?, netPwd: String?, deviceAddress: String?, userId: Int) {
        try {
            mDeviceDB?.setDeviceInfo(wifiIp, netName, netPwd, deviceAddress, userId, Constant.getBox2DeviceType())
        } catch (e: Exception) {
        }
    }

    /** Same job as setUploadPos, under the name Box2SettingActivity calls. */
    @Synchronized
    fun updateBox2ClientConfig(projectName: String?, projectId: String?, placementName: String?, placementId: String?, id: String?) {
        setUploadPos(projectName, projectId, placementName, placementId, id)
    }

    /** Same job as setUploadPos, under the name CreateBox2DeviceActivity calls. */
    @Synchronized
    fun updateShootPlacement(projectName: String?, projectId: String?, placementName: String?, placementId: String?, id: String?) {
        setUploadPos(projectName, projectId, placementName, placementId, id)
    }

    /** The project and placement the device uploads to. */
    @Synchronized
    fun setUploadPos(projectName: String?, projectId: String?, placementName: String?, placementId: String?, id: String?) {
        try {
            mDeviceDB?.setUploadPos(projectName, projectId, placementName, placementId, id)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun setWifiIp(wifiIp: String?, id: String?) {
        try {
            mDeviceDB?.setWifiIp(wifiIp, id)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun getWifiIp(id: String?): String? {
        return try {
            mDeviceDB?.getWifiIp(id)
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun setNetName(netName: String?, id: String?) {
        try {
            mDeviceDB?.setNetName(netName, id)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun setNetPwd(netPwd: String?, id: String?) {
        try {
            mDeviceDB?.setNetPwd(netPwd, id)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun setDeviceAddress(deviceAddress: String?, id: String?) {
        try {
            mDeviceDB?.setDeviceAddress(deviceAddress, id)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun setDeviceName(deviceName: String?, id: String?) {
        try {
            mDeviceDB?.setDeviceName(deviceName, id)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun setImg(img: String?, id: String?) {
        try {
            mDeviceDB?.setImg(img, id)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun setNetState(netState: String?, id: String?) {
        try {
            mDeviceDB?.setNetState(netState, id)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun getDeviceNetState(id: String?): String? {
        return try {
            mDeviceDB?.getNetState(id)
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun setCookie(cookie: String?, id: String?) {
        try {
            mDeviceDB?.setCookie(cookie, id)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun getCookie(id: String?): String? {
        return try {
            mDeviceDB?.getCookie(id)
        } catch (e: Exception) {
            null
        }
    }

    /** The box's login password (device_pwd). */
    @Synchronized
    fun getPassword(id: String?): String? {
        return try {
            mDeviceDB?.getDevicePwd(id)
        } catch (e: Exception) {
            null
        }
    }

    /** Upload over mobile data too (other_device). */
    @Synchronized
    fun setOtherSwitch(otherSwitch: Boolean, id: String?) {
        try {
            mDeviceDB?.setOtherDevice(otherSwitch, id)
        } catch (e: Exception) {
        }
    }

    /** Null when the device is missing. */
    @Synchronized
    fun getOtherSwitch(id: String?): Boolean? {
        return try {
            mDeviceDB?.getOtherDevice(id)
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun setUploadSwitch(uploadSwitch: Boolean, id: String?) {
        try {
            mDeviceDB?.setUploadSwitch(uploadSwitch, id)
        } catch (e: Exception) {
        }
    }

    /** False also when the device is missing. */
    @Synchronized
    fun getUploadSwitch(id: String?): Boolean? {
        return try {
            mDeviceDB?.getUploadSwitch(id)
        } catch (e: Exception) {
            null
        }
    }

    @Synchronized
    fun setUploadState(uploadState: String?, id: String?) {
        try {
            mDeviceDB?.setUploadState(uploadState, id)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun setRunning(running: Boolean, id: String?) {
        try {
            mDeviceDB?.setRunning(running, id)
        } catch (e: Exception) {
        }
    }

    /** Recording and live flags with their run times, in one statement. */
    @Synchronized
    fun setDeviceInfo(isRec: Boolean, isLive: Boolean, recTime: Long, liveTime: Long, id: String?) {
        try {
            mDeviceDB?.setRecLiveTime(isRec, isLive, recTime, liveTime, id)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun setRecLiveTime(recTime: Long, liveTime: Long, id: String?) {
        try {
            mDeviceDB?.setRecLiveTime(recTime, liveTime, id)
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun setRecLiveState(isRec: Boolean, isLive: Boolean, id: String?) {
        try {
            mDeviceDB?.setRecLiveState(isRec, isLive, id)
        } catch (e: Exception) {
        }
    }

    /** deviceConfig's only int column written by id is upload_speed (read back as text). */
    @Synchronized
    fun setDeviceUploadCount(count: Int, id: String?) {
        try {
            mDeviceDB?.setUploadSpeed(count, id)
        } catch (e: Exception) {
        }
    }

    /** deviceConfig has no battery column; like setDeviceUploadCount this writes upload_speed. */
    @Synchronized
    fun setDeviceBattery(value: Int, id: String?) {
        try {
            mDeviceDB?.setUploadSpeed(value, id)
        } catch (e: Exception) {
        }
    }
}

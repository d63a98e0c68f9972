/*
 * Declares every statement the app runs against the deviceConfig table: one insert-or-replace,
 * updates that set one or a few columns, deletes, and selects of whole rows, a count or a single
 * column. Most updates and single-column selects match on id, the primary key. setDeviceInfo
 * matches on user_id and device_type instead, and setOtherDeviceOfAll matches every row.
 * Placeholders bind by name, so a parameter's place in the Kotlin signature need not follow its
 * place in the SQL.
 */
package com.zenlavo.nbox.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenlavo.nbox.entity.DeviceConfigBean

/**
 * The deviceConfig table, as DeviceConfigDao_Impl implements it. The method names do not tell
 * which column a method touches; the SQL above each one does.
 */
@Dao
interface DeviceConfigDao {
    /**
     * A row whose id already exists is deleted and the new bean inserted in its place, so every
     * column comes from the bean, none from the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addDevice(deviceConfigBean: DeviceConfigBean)

    /**
     * Like each by-id update here, an id that matches no row changes nothing and raises no error.
     * A null id behaves the same way, because id=NULL is never true in SQL.
     */
    @Query("update deviceConfig set cookie=:cookie where id=:id")
    fun setCookie(cookie: String?, id: String?)

    @Query("update deviceConfig set net_state=:netState where id=:id")
    fun setNetState(netState: String?, id: String?)

    @Query("update deviceConfig set wifi_ip=:wifiIp where id=:id")
    fun setWifiIp(wifiIp: String?, id: String?)

    @Query("update deviceConfig set upload_switch=:uploadSwitch where id=:id")
    fun setUploadSwitch(uploadSwitch: Boolean, id: String?)

    @Query("update deviceConfig set is_running=:running where id=:id")
    fun setRunning(running: Boolean, id: String?)

    @Query("update deviceConfig set img= :img where id= :id")
    fun setImg(img: String?, id: String?)

    @Query("update deviceConfig set other_device=:otherDevice where id=:id")
    fun setOtherDevice(otherDevice: Boolean, id: String?)

    @Query("update deviceConfig set upload_state=:uploadState where id=:id")
    fun setUploadState(uploadState: String?, id: String?)

    @Query("update deviceConfig set upload_speed=:uploadSpeed where id=:id")
    fun setUploadSpeed(uploadSpeed: Int, id: String?)

    /**
     * No where clause: the flag is set on every row of every user.
     */
    @Query("update deviceConfig set other_device=:otherDevice")
    fun setOtherDeviceOfAll(otherDevice: Boolean)

    /**
     * Runs the same statement as setUploadState.
     */
    @Query("update deviceConfig set upload_state=:uploadState where id=:id")
    fun updateUploadState(uploadState: String?, id: String?)

    @Query("update deviceConfig set device_name=:deviceName where id=:id")
    fun setDeviceName(deviceName: String?, id: String?)

    /**
     * Named binding lets recInterval and sdiCode sit in opposite orders here and in the SQL. For
     * example, setStreamParam(1, 2, 3, 4, 5, 6, id) writes rec_interval=5 and sdi_code=6.
     */
    @Query("update deviceConfig set rec_clarity=:recClarity, rec_bit=:recBit,live_clarity=:liveClarity,live_bit=:liveBit,sdi_code=:sdiCode ,rec_interval=:recInterval where id=:id")
    fun setStreamParam(recClarity: Int, recBit: Int, liveClarity: Int, liveBit: Int, recInterval: Int, sdiCode: Int, id: String?)

    @Query("update deviceConfig set device_pwd=:devicePwd where id=:id")
    fun setDevicePwd(devicePwd: String?, id: String?)

    /**
     * Overload of setRecLiveTime that also writes the is_rec and is_live flags; the three-argument
     * form below leaves the flags as they are.
     */
    @Query("update deviceConfig set is_rec=:rec,is_live=:live,rec_time=:recTime,live_time=:liveTime where id=:id")
    fun setRecLiveTime(rec: Boolean, live: Boolean, recTime: Long, liveTime: Long, id: String?)

    @Query("update deviceConfig set net_name=:netName where id=:id")
    fun setNetName(netName: String?, id: String?)

    @Query("update deviceConfig set net_pwd=:netPwd where id=:id")
    fun setNetPwd(netPwd: String?, id: String?)

    @Query("update deviceConfig set device_address=:deviceAddress where id=:id")
    fun setDeviceAddress(deviceAddress: String?, id: String?)

    @Query("update deviceConfig set is_rec=:rec ,is_live=:live where id=:id")
    fun setRecLiveState(rec: Boolean?, live: Boolean?, id: String?)

    @Query("update deviceConfig set rec_time=:recTime ,live_time=:liveTime where id=:id")
    fun setRecLiveTime(recTime: Long, liveTime: Long, id: String?)

    /**
     * Matched by user and device type, not by id, so it rewrites these four columns on every row
     * of that type the user owns; zero matching rows is no error.
     */
    @Query("update deviceConfig set wifi_ip=:wifiIp, net_name=:netName , net_pwd=:netPwd ,device_address=:deviceAddress  where device_type=:deviceType  and user_id=:userId")
    fun setDeviceInfo(wifiIp: String?, netName: String?, netPwd: String?, deviceAddress: String?, userId: Int, deviceType: String?)

    @Query("update deviceConfig set project_name=:projectName ,project_id=:projectId, placement_name=:placementName, placement_id=:placementId where id=:id ")
    fun setUploadPos(projectName: String?, projectId: String?, placementName: String?, placementId: String?, id: String?)

    @Query("delete from deviceConfig where id=:id")
    fun delDeviceById(id: String?)

    /**
     * sn_code is not a key, so each of the user's rows with this serial number is deleted.
     */
    @Query("delete from deviceConfig where user_id=:userId and sn_code=:snCode")
    fun delDevice(snCode: String?, userId: Int)

    @Query("delete from deviceConfig where user_id=:userId and other_device=:otherDevice and device_type=:deviceType")
    fun delDeviceByType(userId: Int, otherDevice: Boolean, deviceType: String?)

    /**
     * Returns an empty list, not null, when the user has no rows.
     */
    @Query("select * from deviceConfig where user_id= :userId")
    fun getAllDevices(userId: Int): List<DeviceConfigBean>

    /**
     * Null when no row has this id.
     */
    @Query("select * from deviceConfig where id=:id")
    fun getDeviceById(id: String?): DeviceConfigBean?

    @Query("select count(*) from deviceConfig where user_id= :userId and device_type= :deviceType")
    fun getDeviceCount(userId: Int, deviceType: String?): Int

    /**
     * Null when the id exists but belongs to another user.
     */
    @Query("select * from deviceConfig where user_id= :userId and id= :id")
    fun getDeviceConfig(userId: Int, id: String?): DeviceConfigBean?

    @Query("select * from deviceConfig where placement_id=:placementId and user_id=:userId")
    fun getDeviceListByPlacement(placementId: String?, userId: Int): List<DeviceConfigBean>

    @Query("select * from deviceConfig where device_type= :deviceType and user_id=:userId")
    fun getDeviceList(userId: Int, deviceType: String?): List<DeviceConfigBean>

    /**
     * If several rows match, Room returns the first one the cursor yields; null when none match.
     */
    @Query("select * from deviceConfig where user_id= :userId and sn_code=:snCode and placement_id= :placementId")
    fun getDevice(snCode: String?, placementId: String?, userId: Int): DeviceConfigBean?

    @Query("select upload_switch from deviceConfig where id=:id")
    fun getUploadSwitch(id: String?): Boolean

    /**
     * Null both when no row matches and when the stored wifi_ip is NULL; callers cannot tell these
     * apart.
     */
    @Query("select wifi_ip from deviceConfig where id=:id")
    fun getWifiIp(id: String?): String?

    @Query("select cookie from deviceConfig where id=:id")
    fun getCookie(id: String?): String?

    @Query("select net_state from deviceConfig where id=:id")
    fun getNetState(id: String?): String?

    @Query("select device_pwd from deviceConfig where id=:id")
    fun getDevicePwd(id: String?): String?

    @Query("select other_device from deviceConfig where id=:id")
    fun getOtherDevice(id: String?): Boolean?
}

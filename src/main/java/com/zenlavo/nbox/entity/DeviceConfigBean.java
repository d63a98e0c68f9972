/*
 * Keeps one bound device's connection details, recording and live settings, project and placement,
 * and running status in a single object used on two paths. Room stores and loads it as a
 * deviceConfig row keyed by id, and Android's Parcel machinery flattens it so it can pass between
 * components. Room rebuilds rows through the thirty-two-argument constructor, while CREATOR
 * rebuilds parceled copies through the Parcel constructor. Most fields have setters, but a few
 * upload and status fields can only be set at construction.
 */
package com.zenlavo.nbox.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One bound device (an NBox, a Box2 or a phone app): a row of the deviceConfig table
 * (DeviceConfigDatabase). The constructor takes the fields in column order. The Parcel constructor
 * reads them in the order writeToParcel writes them.
 */
@Entity(tableName = "deviceConfig")
public class DeviceConfigBean implements Parcelable {
    /** The row key: "<uid><sn>" for boxes, "<package><uid>" for phone apps. */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;
    /**
     * Part of the id for every kind of device, so the same box or app bound under two accounts
     * yields two separate rows.
     */
    @ColumnInfo(name = "user_id")
    private int userId;
    @ColumnInfo(name = "sn_code")
    private String snCode;
    /** The box's address; for a Box2 the MQTT broker URL, for a phone app the app's name. */
    @ColumnInfo(name = "wifi_ip")
    private String wifiIp;
    @ColumnInfo(name = "cookie")
    private String cookie;
    @ColumnInfo(name = "img")
    private String img;
    /** For a phone app: upload over mobile data too. */
    @ColumnInfo(name = "other_device")
    private boolean otherDevice;
    /**
     * Has a getter but no setter. It changes only through a new constructor call, a Room load or
     * unparceling, so an edited bean keeps the upload state it was built with.
     */
    @ColumnInfo(name = "upload_state")
    private String uploadState;
    /**
     * Room stores boolean columns as integers, 1 for true and 0 for false, and writeToParcel sends
     * each boolean as a single byte.
     */
    @ColumnInfo(name = "upload_switch")
    private boolean uploadSwitch;
    @ColumnInfo(name = "sdi_code")
    private int sdiCode;
    @ColumnInfo(name = "device_name")
    private String deviceName;
    /**
     * Like uploadState, this field is read-only after construction because there is no setter.
     */
    @ColumnInfo(name = "device_pwd")
    private String devicePwd;
    /** Wi-Fi name; for a Box2 the broker user name, for a phone app the app's description. */
    @ColumnInfo(name = "net_name")
    private String netName;
    /** Wi-Fi password; for a Box2 the broker password. */
    @ColumnInfo(name = "net_pwd")
    private String netPwd;
    /** For a Box2 the MQTT client id, for a phone app the folder under /sdcard/. */
    @ColumnInfo(name = "device_address")
    private String deviceAddress;
    /**
     * The recording and live settings are unchecked ints. This class stores and parcels any value,
     * including zero or negatives, so any range rule lives with the code that picks them.
     */
    @ColumnInfo(name = "rec_clarity")
    private int recClarity;
    @ColumnInfo(name = "rec_bit")
    private int recBitRate;
    @ColumnInfo(name = "rec_interval")
    private int recInterval;
    @ColumnInfo(name = "live_clarity")
    private int liveClarity;
    @ColumnInfo(name = "live_bit")
    private int liveBit;
    @ColumnInfo(name = "project_name")
    private String projectName;
    @ColumnInfo(name = "project_id")
    private String projectId;
    @ColumnInfo(name = "placement_name")
    private String placementName;
    @ColumnInfo(name = "placement_id")
    private String placementId;
    @ColumnInfo(name = "device_type")
    private String deviceType;
    @ColumnInfo(name = "net_state")
    private String netState;
    /** Written as an int, read back as text. */
    @ColumnInfo(name = "upload_speed")
    private String uploadSpeed;
    /**
     * This field, recTime, live, rec and running have getters but no setters. Updating these
     * status values means building a new bean with all thirty-two arguments and writing it back
     * through Room.
     */
    @ColumnInfo(name = "live_time")
    private long liveTime;
    @ColumnInfo(name = "rec_time")
    private long recTime;
    /**
     * Room reaches this field through isLive, the boolean getter form, while the column name comes
     * from the annotation. The fields rec and running follow the same pattern with isRec and
     * isRunning.
     */
    @ColumnInfo(name = "is_live")
    private boolean live;
    @ColumnInfo(name = "is_rec")
    private boolean rec;
    @ColumnInfo(name = "is_running")
    private boolean running;

    /**
     * Room creates every loaded row through this constructor and pairs each parameter with the
     * field of the same name. Renaming a parameter or a field on one side only, or dropping a
     * parameter, stops Room from using it.
     */
    public DeviceConfigBean(@NonNull String id, int userId, String snCode, String wifiIp,
                            String cookie, String img, boolean otherDevice, String uploadState,
                            boolean uploadSwitch, int sdiCode, String deviceName, String devicePwd,
                            String netName, String netPwd, String deviceAddress, int recClarity,
                            int recBitRate, int recInterval, int liveClarity, int liveBit,
                            String projectName, String projectId, String placementName,
                            String placementId, String deviceType, String netState,
                            String uploadSpeed, long liveTime, long recTime, boolean live,
                            boolean rec, boolean running) {
        this.id = id;
        this.userId = userId;
        this.snCode = snCode;
        this.wifiIp = wifiIp;
        this.cookie = cookie;
        this.img = img;
        this.otherDevice = otherDevice;
        this.uploadState = uploadState;
        this.uploadSwitch = uploadSwitch;
        this.sdiCode = sdiCode;
        this.deviceName = deviceName;
        this.devicePwd = devicePwd;
        this.netName = netName;
        this.netPwd = netPwd;
        this.deviceAddress = deviceAddress;
        this.recClarity = recClarity;
        this.recBitRate = recBitRate;
        this.recInterval = recInterval;
        this.liveClarity = liveClarity;
        this.liveBit = liveBit;
        this.projectName = projectName;
        this.projectId = projectId;
        this.placementName = placementName;
        this.placementId = placementId;
        this.deviceType = deviceType;
        this.netState = netState;
        this.uploadSpeed = uploadSpeed;
        this.liveTime = liveTime;
        this.recTime = recTime;
        this.live = live;
        this.rec = rec;
        this.running = running;
    }

    /**
     * The Parcel carries no field names, so read order is the only link to writeToParcel. If
     * writeToParcel wrote an extra string after cookie, img would receive that string and each
     * later field would take its predecessor's slot.
     */
    protected DeviceConfigBean(Parcel in) {
        id = in.readString();
        userId = in.readInt();
        snCode = in.readString();
        wifiIp = in.readString();
        cookie = in.readString();
        img = in.readString();
        // Any non-zero byte counts as true, which matches the 1 or 0 that writeToParcel writes for
        // this field.
        otherDevice = in.readByte() != 0;
        uploadState = in.readString();
        uploadSwitch = in.readByte() != 0;
        sdiCode = in.readInt();
        deviceName = in.readString();
        devicePwd = in.readString();
        netName = in.readString();
        netPwd = in.readString();
        deviceAddress = in.readString();
        recClarity = in.readInt();
        recBitRate = in.readInt();
        recInterval = in.readInt();
        liveClarity = in.readInt();
        liveBit = in.readInt();
        projectName = in.readString();
        projectId = in.readString();
        placementName = in.readString();
        placementId = in.readString();
        deviceType = in.readString();
        netState = in.readString();
        uploadSpeed = in.readString();
        liveTime = in.readLong();
        recTime = in.readLong();
        live = in.readByte() != 0;
        rec = in.readByte() != 0;
        running = in.readByte() != 0;
    }

    /**
     * Android looks up this static field by name when unparceling. createFromParcel delegates to
     * the Parcel constructor, and newArray gives typed arrays for parceled arrays.
     */
    public static final Creator<DeviceConfigBean> CREATOR = new Creator<DeviceConfigBean>() {
        @Override
        public DeviceConfigBean createFromParcel(Parcel in) {
            return new DeviceConfigBean(in);
        }

        @Override
        public DeviceConfigBean[] newArray(int size) {
            return new DeviceConfigBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the Parcel holds only strings, numbers and bytes and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each field with the Parcel call its type needs: strings, ints and longs directly,
        // and each boolean as one byte. This sequence must stay in step with the Parcel
        // constructor.
        dest.writeString(id);
        dest.writeInt(userId);
        dest.writeString(snCode);
        dest.writeString(wifiIp);
        dest.writeString(cookie);
        dest.writeString(img);
        dest.writeByte((byte) (otherDevice ? 1 : 0));
        dest.writeString(uploadState);
        dest.writeByte((byte) (uploadSwitch ? 1 : 0));
        dest.writeInt(sdiCode);
        dest.writeString(deviceName);
        dest.writeString(devicePwd);
        dest.writeString(netName);
        dest.writeString(netPwd);
        dest.writeString(deviceAddress);
        dest.writeInt(recClarity);
        dest.writeInt(recBitRate);
        dest.writeInt(recInterval);
        dest.writeInt(liveClarity);
        dest.writeInt(liveBit);
        dest.writeString(projectName);
        dest.writeString(projectId);
        dest.writeString(placementName);
        dest.writeString(placementId);
        dest.writeString(deviceType);
        dest.writeString(netState);
        // Sent as a string to match the field's type, so a null speed is written and read back as
        // null.
        dest.writeString(uploadSpeed);
        dest.writeLong(liveTime);
        dest.writeLong(recTime);
        dest.writeByte((byte) (live ? 1 : 0));
        dest.writeByte((byte) (rec ? 1 : 0));
        dest.writeByte((byte) (running ? 1 : 0));
    }

    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Changing the id moves the bean to another primary key. A later Room write targets the row
     * under the new key, and any row under the old key stays as it was.
     */
    public void setId(@NonNull String id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Only userId changes here; the id string that contains the uid is left alone. Call setId as
     * well when the row's key should follow the new user.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSnCode() {
        return snCode;
    }

    /**
     * As with setUserId, a box's id keeps the old serial until setId is called with a rebuilt key.
     */
    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getWifiIp() {
        return wifiIp;
    }

    public void setWifiIp(String wifiIp) {
        this.wifiIp = wifiIp;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean getOtherDevice() {
        return otherDevice;
    }

    public void setOtherDevice(boolean otherDevice) {
        this.otherDevice = otherDevice;
    }

    public String getUploadState() {
        return uploadState;
    }

    public boolean getUploadSwitch() {
        return uploadSwitch;
    }

    public void setUploadSwitch(boolean uploadSwitch) {
        this.uploadSwitch = uploadSwitch;
    }

    public int getSdiCode() {
        return sdiCode;
    }

    public void setSdiCode(int sdiCode) {
        this.sdiCode = sdiCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDevicePwd() {
        return devicePwd;
    }

    public String getNetName() {
        return netName;
    }

    public void setNetName(String netName) {
        this.netName = netName;
    }

    public String getNetPwd() {
        return netPwd;
    }

    public void setNetPwd(String netPwd) {
        this.netPwd = netPwd;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public int getRecClarity() {
        return recClarity;
    }

    public void setRecClarity(int recClarity) {
        this.recClarity = recClarity;
    }

    public int getRecBitRate() {
        return recBitRate;
    }

    public void setRecBitRate(int recBitRate) {
        this.recBitRate = recBitRate;
    }

    public int getRecInterval() {
        return recInterval;
    }

    public void setRecInterval(int recInterval) {
        this.recInterval = recInterval;
    }

    public int getLiveClarity() {
        return liveClarity;
    }

    public void setLiveClarity(int liveClarity) {
        this.liveClarity = liveClarity;
    }

    public int getLiveBit() {
        return liveBit;
    }

    public void setLiveBit(int liveBit) {
        this.liveBit = liveBit;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getPlacementName() {
        return placementName;
    }

    public void setPlacementName(String placementName) {
        this.placementName = placementName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getNetState() {
        return netState;
    }

    public void setNetState(String netState) {
        this.netState = netState;
    }

    public String getUploadSpeed() {
        return uploadSpeed;
    }

    public long getLiveTime() {
        return liveTime;
    }

    public long getRecTime() {
        return recTime;
    }

    public boolean isLive() {
        return live;
    }

    public boolean isRec() {
        return rec;
    }

    public boolean isRunning() {
        return running;
    }
}

/*
 * Holds one device's locally stored settings, connection details, upload state and latest fetched
 * status objects, and flattens them to and from an Android Parcel so the whole record can pass
 * between components. writeToParcel emits the fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, consumes them in that same sequence, so the two must be
 * edited together. Booleans travel as single bytes, and the six nested beans travel as nullable
 * Parcelables resolved with their own class loaders.
 */
package com.zenlavo.nbox.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a mutable var, so all holders of one instance see each other's changes; as a
 * plain class without equals overrides, two instances compare equal only when they are the same
 * object.
 */
class DeviceLocalBean(
    var sdiCode:Int,
    var box_cookie: String, //NBox接口的Cookie
    var is_other_device: Boolean, //不是NBOX设备为true
    var device_img: Int,
    var upload_switch: Boolean,  //上传开关
    var device_name: String,  //设备显示名称
    var device_pwd: String,  //NBox的密码
    var device_net_name: String?,
    var device_net_pwd: String?,
    var device_address: String,  //NBox的地址
    var device_wifi_ip: String,  //NBox的ip地址
    var device_transcribe_clear: String?,
    var device_transcribe_code: String?,
    var device_transcribe_auto: Int,
    var device_live_clear: String?,
    var device_live_code: String?,
    var project_name: String,  //绑定项目名称
    var project_number: String,
    var device_type: String,
    var net_state: String,
    var device_sn: String,
    var upload_state: String,  //上传状态
    var upload_speed: String,  //上传速度
    var upload_plan: String,    //设备的上传规划
    var phone_file_count: Int,
   var nbox_info: BoxInfoBean?,
    var nbox_state: BoxStatusBean?,
    var nbox_media_files: BoxMediaFilesBean?,
    var create_placement_res: NBoxInfoBean?,
    var nboxFileStatus: NBoxFileStatusBean?,
    var nbox_settings: BoxSettingBean?    //设置页面的信息
): Parcelable {
    // nbox_settings is read back last, as it is written last
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString().toString(),
        parcel.readByte() != 0.toByte(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readString().toString(),
        parcel.readInt(),
        parcel.readParcelable(BoxInfoBean::class.java.classLoader),
        parcel.readParcelable(BoxStatusBean::class.java.classLoader),
        parcel.readParcelable(BoxMediaFilesBean::class.java.classLoader),
        parcel.readParcelable(NBoxInfoBean::class.java.classLoader),
        parcel.readParcelable(NBoxFileStatusBean::class.java.classLoader),
        parcel.readParcelable(BoxSettingBean::class.java.classLoader)
    ) {
    }

    /**
     * Writes each property in declaration order: ints with writeInt, strings with writeString
     * (null allowed for the nullable ones), booleans as a byte, then the nested beans. Adding a
     * property means adding a write here and a read at the same position in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sdiCode)
        parcel.writeString(box_cookie)
        // True becomes byte 1 and false byte 0; the reader treats any nonzero byte as true.
        parcel.writeByte(if (is_other_device) 1 else 0)
        parcel.writeInt(device_img)
        parcel.writeByte(if (upload_switch) 1 else 0)
        parcel.writeString(device_name)
        parcel.writeString(device_pwd)
        parcel.writeString(device_net_name)
        parcel.writeString(device_net_pwd)
        parcel.writeString(device_address)
        parcel.writeString(device_wifi_ip)
        parcel.writeString(device_transcribe_clear)
        parcel.writeString(device_transcribe_code)
        parcel.writeInt(device_transcribe_auto)
        parcel.writeString(device_live_clear)
        parcel.writeString(device_live_code)
        parcel.writeString(project_name)
        parcel.writeString(project_number)
        parcel.writeString(device_type)
        parcel.writeString(net_state)
        parcel.writeString(device_sn)
        parcel.writeString(upload_state)
        parcel.writeString(upload_speed)
        parcel.writeString(upload_plan)
        parcel.writeInt(phone_file_count)
        // writeParcelable records the bean's class name before its contents, or a null marker, so
        // each nested bean may be null and is read back as null.
        parcel.writeParcelable(nbox_info, flags)
        parcel.writeParcelable(nbox_state, flags)
        parcel.writeParcelable(nbox_media_files, flags)
        parcel.writeParcelable(create_placement_res, flags)
        parcel.writeParcelable(nboxFileStatus, flags)
        // This is written last, matching the last read in the Parcel constructor; moving it
        // earlier would misalign all the reads after it.
        parcel.writeParcelable(nbox_settings, flags)
    }

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lists all 31 properties by name with their values, nested beans through their own toString.
     */
    override fun toString(): String {
        return "DeviceLocalBean(sdiCode='$sdiCode', box_cookie='$box_cookie', is_other_device=$is_other_device, device_img=$device_img, upload_switch=$upload_switch, device_name='$device_name', device_pwd='$device_pwd', device_net_name=$device_net_name, device_net_pwd=$device_net_pwd, device_address='$device_address', device_wifi_ip='$device_wifi_ip', device_transcribe_clear=$device_transcribe_clear, device_transcribe_code=$device_transcribe_code, device_transcribe_auto=$device_transcribe_auto, device_live_clear=$device_live_clear, device_live_code=$device_live_code, project_name='$project_name', project_number='$project_number', device_type='$device_type', net_state='$net_state', device_sn='$device_sn', upload_state='$upload_state', upload_speed='$upload_speed', upload_plan='$upload_plan', phone_file_count=$phone_file_count, nbox_info=$nbox_info, nbox_state=$nbox_state, nbox_media_files=$nbox_media_files, create_placement_res=$create_placement_res, nboxFileStatus=$nboxFileStatus, nbox_settings=$nbox_settings)"
    }


    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up to
     * rebuild DeviceLocalBean instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<DeviceLocalBean> {
        override fun createFromParcel(parcel: Parcel): DeviceLocalBean {
            // Delegates to the secondary constructor, which reads fields in the exact order
            // writeToParcel wrote them.
            return DeviceLocalBean(parcel)
        }

        override fun newArray(size: Int): Array<DeviceLocalBean?> {
            // Returns an array of the requested size with every slot null, for the framework to
            // fill.
            return arrayOfNulls(size)
        }
    }
}

/*
 * Builds a one-level JSON string describing the device. It takes OS and build fields from
 * android.os.Build, network access, carrier and screen size from DeviceUtil, and adds a few fixed
 * values.
 */
package com.alivc.common.util;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;

/**
 * The key names are public and non-final, so reassigning one changes the key written by every
 * later call.
 */
public class DeviceInfo {
    public static String OS_NAME = "os_name";
    public static String OS_SDK = "os_sdk";
    public static String OS_VERSION = "os_version";
    public static String OS_CPUABI = "os_cpuabi";
    public static String DEVICE_NAME = "devicename";
    public static String BRAND = "brand";
    public static String PLATFORM = "platform";
    public static String ANDROID = "android";
    public static String ACCESS = "access";
    public static String CARRIER = "carrier";
    public static String CPU_TYPE = "cpu_type";
    public static String UDID = "udid";
    public static String SCREEN_RESOLUTION = "screen_resolution";

    /**
     * A null context returns at once without building any JSON.
     */
    public static String buildDeviceInfoJson(Context context) {
        if (context == null) {
            return "";
        }
        JSONObject json = new JSONObject();
        // putOpt skips a null value, so a null access or carrier leaves that key out. An exception
        // stops filling, but the keys added before it are still returned.
        try {
            json.putOpt(OS_NAME, ANDROID);
            json.putOpt(OS_SDK, Build.VERSION.SDK_INT);
            json.putOpt(OS_VERSION, Build.VERSION.RELEASE);
            json.putOpt(OS_CPUABI, Build.CPU_ABI);
            json.putOpt(DEVICE_NAME, Build.MODEL);
            json.putOpt(BRAND, Build.BRAND);
            json.putOpt(PLATFORM, Build.HARDWARE);
            json.putOpt(ACCESS, DeviceUtil.getAccess(context));
            json.putOpt(CARRIER, DeviceUtil.getCarrier(context));
            json.putOpt(CPU_TYPE, "");
            json.putOpt(UDID, "ffffffffffffffffffffffff");
            // Width comes first: a screen 1080 wide and 1920 high gives 1080x1920.
            json.putOpt(SCREEN_RESOLUTION, DeviceUtil.getScreenWidth(context) + "x" + DeviceUtil.getScreenHeight(context));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        return json.toString();
    }
}

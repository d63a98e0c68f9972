package org.webrtc.device;

import android.os.Build;

/**
 * Provides method to identify different device types for specific use case.
 */
public class DeviceUtils {
    private static final String LENOVO_BRAND = "lenovo";
    private static final String MEIZU_BRAND = "Meizu";
    private static final String ZUK_BRAND = "zuk";
    private static final String XIAOMI_BRAND = "xiaomi";
    /**
     * Comparisons use case-sensitive equals, so each constant's casing must match Build.BRAND
     * exactly.
     */
    private static final String HUAWEI_BRAND = "HUAWEI";

    private static final String LEECO_BRAND = "LeEco";
    private static final String LE_MODEL = "Le";
    private static final String PBDM00_MODEL = "PBDM00";

    private static final String VIVO_BRAND = "vivo";
    private static final String V1813BA_MODEL = "V1813BA";
    private static final String V1809A_MODEL = "V1809A";
    private static final String V1730EA_MODEL = "V1730EA";
    private static final String V1821A_MODEL = "V1821A";
    private static final String VIVO_X9_MODEL = "vivo X9";
    private static final String V1836A_MODEL = "V1836A";

    private static final String OPPO_BRAND = "OPPO";
    private static final String SAMSUNG_BRAND = "samsung";
    private static final String SM_N9760_MODEL = "SM-N9760";

    private static final String HWLIO_DEVICE="HWLIO";

    /**
     * judge device is Vivo
     */
    public static boolean isVivo() {
        // Calling equals on the constant returns false, not an exception, when Build.BRAND is
        // null.
        return VIVO_BRAND.equals(Build.BRAND);
    }

    /**
     * judge device is a Huawei HWLIO device, logging the device and brand
     */
    public static boolean isHuaweiHwlio() {
        // Logs on every call, including calls that return false.
        LoggerCompat.i("[audio]:AlivcAudioDevice", "Build.Device:" + Build.DEVICE
                + "Build.Brand:" + Build.BRAND);
        // Brand and device must both match exactly.
        return (HUAWEI_BRAND.equals(Build.BRAND) && HWLIO_DEVICE.equals(Build.DEVICE));
    }

    /**
     * judge device is Huawei or Oppo
     */
    public static boolean isHuaweiOrOppo() {
        return (HUAWEI_BRAND.equals(Build.BRAND) || OPPO_BRAND.equals(Build.BRAND));
    }

    /**
     * whether os version is below lollipop
     */
    public static boolean isBelowLollipop() {
        // LOLLIPOP is API level 21, so this is true only on API 20 and lower.
        return android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}

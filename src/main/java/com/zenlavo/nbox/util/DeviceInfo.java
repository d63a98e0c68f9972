/*
 * Static pass-throughs that report the JVM default locale, the locales the runtime offers, and
 * fields of android.os.Build describing the device and its OS release.
 */
package com.zenlavo.nbox.util;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public class DeviceInfo {

    /**
     * Returns only the language part of the default locale, e.g. "en" for en_US, with no country.
     */
    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    public static Locale[] getAvailableLocales() {
        return Locale.getAvailableLocales();
    }

    public static String getDeviceIdentifier(Context context) {
        return null;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getBoard() {
        return Build.BOARD;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

}

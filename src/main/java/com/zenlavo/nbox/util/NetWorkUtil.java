package com.zenlavo.nbox.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Network state helpers.
 */
public class NetWorkUtil {

    /**
     * The ConnectivityManager.TYPE_* of the connected network (TYPE_WIFI is 1), or -1 when there
     * is none.
     */
    public static int getNetworkType(Context context) {
        if (context == null) {
            return -1;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    /**
     * Reads the security of the Wi-Fi the phone is joined to from the scan result of the same
     * SSID, numbered as the box's BLE Wi-Fi setup takes it: WPA2 (RSN) gives 3, WPA 2, WEP 1, an
     * open or unlisted network 0.
     */
    public static int getWifiSecurity(WifiManager wifiManager) {
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        List<ScanResult> results = wifiManager.getScanResults();
        if (ssid == null || results == null) {
            return 0;
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        for (ScanResult result : results) {
            if (ssid.equals(result.SSID)) {
                String caps = result.capabilities == null ? "" : result.capabilities;
                if (caps.contains("WPA2") || caps.contains("RSN")) {
                    return 3;
                } else if (caps.contains("WPA")) {
                    return 2;
                } else if (caps.contains("WEP")) {
                    return 1;
                }
                return 0;
            }
        }
        return 0;
    }

    /**
     * The message shown for a request that failed before any answer came.
     */
    public static String getNetState(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            return "网络连接超时";
        } else if (t instanceof UnknownHostException || t instanceof ConnectException) {
            return "网络连接失败，请检查网络";
        }
        return "请求失败";
    }
}

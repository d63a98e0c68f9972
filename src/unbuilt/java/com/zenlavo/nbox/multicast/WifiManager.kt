/*
 * Reads Wi-Fi state through the platform WifiManager, fetched from the application context on
 * first use and cached so both methods share it. One method maps the latest scan results to
 * WifiBean entries and only logs the connected network; the other returns the connected SSID
 * without its surrounding quotes.
 */
package com.zenlavo.nbox.multicast

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.util.Log

import com.zenlavo.nbox.entity.WifiBean

class WifiManager() {
    companion object {
        private const val TAG = "WifiManager"
    }
    /**
     * Latest scan results, overwritten on each getWifiList call.
     */
    private var mList: MutableList<ScanResult>? = null
    private var mWifiManager: android.net.wifi.WifiManager? = null
    @SuppressLint("WifiManagerPotentialLeak")
    fun getWifiList(activity: Activity): ArrayList<WifiBean>? {
        var wifiList: MutableList<WifiBean> = arrayListOf<WifiBean>()
        if (mWifiManager == null) {
            mWifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager
        }
        mList = mWifiManager?.scanResults
        Log.d(TAG, "getWifiList: " + mList)
        // 当前连接wifi 信息
        var info: WifiInfo? = mWifiManager?.getConnectionInfo()
        if (info?.bssid != null) {
            val rssi: Int = info.getRssi()
            // Buckets the RSSI into five levels, 0 to 4; the result is only logged.
            val level: Int = android.net.wifi.WifiManager.calculateSignalLevel(rssi, 5)
            val firstName = info.ssid
            Log.d(TAG, "getWifiList: $level--$firstName")
        }
        if (mList != null) {
            for (s in mList!!) {
                // Each bean takes the SSID and the scan level in dBm, with the third flag always
                // false.
                wifiList.add(WifiBean(s.SSID, s.level, false))
                Log.d(TAG, "getWifiList: wifiName:" + s.SSID + s.level)
            }
            return wifiList as ArrayList<WifiBean>
        }
        // Null only when the system gives no scan list; an empty scan yields an empty list.
        return null
    }


    // 获取当前连接wifi信息
    @SuppressLint("WifiManagerPotentialLeak")
    fun getConnectWifiSsid(activity: Activity): String? {
        if (mWifiManager == null) {
            mWifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager
        }
        val wifiInfo: WifiInfo = mWifiManager!!.connectionInfo
        Log.d("wifiInfo", wifiInfo.toString())
        Log.d("SSID", wifiInfo.ssid)
        var wifiSsid = ""
        // Length two or less leaves nothing between the quotes; otherwise a value like "Home" in
        // quotes loses its first and last character.
        if (wifiInfo.ssid == null || wifiInfo.ssid.length<=2) {
            return wifiSsid
        }else{
            // 去掉SSID两端的引号
            wifiSsid = wifiInfo.ssid.substring(1, wifiInfo.ssid.length - 1)
            Log.d(TAG, "getConnectWifiSsid: $wifiSsid")
            return wifiSsid

        }


    }
}

/*
 * Lists nearby Wi-Fi networks and reports the name of the connected one, using the platform
 * WifiManager. Both methods fetch that service from the application context on first use and cache
 * it in a field, so either method may be called first. getWifiList reads the last scan results
 * without starting a scan and builds one WifiBean per SSID.
 */
package com.zenlavo.nbox.wifi

import android.app.Activity
import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.util.Log
import com.zenlavo.nbox.entity.WifiBean

class WifiManager2 {

    companion object{
        private const val TAG = "WifiManager"
    }

    private var wifiManager: WifiManager? = null
    private var scanResults: MutableList<ScanResult>? = null

    fun getWifiList(activity: Activity): ArrayList<WifiBean> {
        val beans = ArrayList<WifiBean>()

        if (wifiManager == null) {
            wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }

        scanResults = wifiManager?.scanResults

        val wifiInfo: WifiInfo? = wifiManager?.connectionInfo

        if (wifiInfo != null) {
            if (wifiInfo.bssid != null) {
                // calculateSignalLevel maps the RSSI onto five levels, 0 to 4, and the level is
                // only logged.
                Log.d(TAG, "getWifiList: "+ WifiManager.calculateSignalLevel(wifiInfo.rssi,5)
                        +"--"+wifiInfo.ssid)
            }
        }

        if (scanResults != null) {

            // Keep only the first entry for each SSID
            for (res in scanResults!!) {
                var isHas = false
                // Linear search of the beans built so far, so the first entry for each SSID wins:
                // scan results A at -40, B at -60, then A at -70 give A -40 and B -60.
                for (index in beans.indices) {
                    if (res.SSID == beans[index].wifiName) {
                        isHas = true
                        break
                    }
                }
                if (!isHas) {
                    beans.add(WifiBean(res.SSID, res.level, false))

                }

            }

        }

        return beans
    }

    fun getConnectWifiSsid(activity: Activity):String {
        if (wifiManager == null) {
            wifiManager = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }

        val wifiInfo: WifiInfo = wifiManager!!.connectionInfo
        Log.d("wifiInfo", wifiInfo.toString())
        Log.d("SSID", wifiInfo.ssid)
        var wifiName = ""
        if (wifiInfo.ssid != null) {
            // The platform returns a decodable SSID wrapped in quotes, so a six-character value
            // for Home becomes substring(1, 5), which is Home. An SSID of two characters or fewer
            // leaves the name empty.
            if (wifiInfo.ssid.length > 2) {
                // Strip the surrounding quotes
                wifiName = wifiInfo.ssid.substring(1, wifiInfo.ssid.length - 1)
                Log.d(TAG, "getConnectWifiSsid: $wifiName")
            }
        }
        return wifiName
    }
}

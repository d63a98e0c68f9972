package com.zenlavo.nbox.entity

/**
 * One Wi-Fi network: its name, signal level and whether it is chosen.
 */
data class WifiBean(var wifiName: String, var level: Int, var isSelect: Boolean)

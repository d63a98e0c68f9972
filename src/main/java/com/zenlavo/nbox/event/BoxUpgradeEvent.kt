package com.zenlavo.nbox.event

/**
 * Firmware install progress of an N-Box, from the upgrade-status of its get-status reply
 * (BoxAsyncTask): percent done, and the result (0 finished, 2 installing).
 */
class BoxUpgradeEvent(val snCode: String, private val progress: Int?, val state: Int?) {
    fun getProgress(): Int? = progress
}

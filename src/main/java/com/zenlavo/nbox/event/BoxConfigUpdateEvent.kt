package com.zenlavo.nbox.event

/**
 * The recording and live settings an N-Box reports in its get-settings reply (BoxAsyncTask):
 * main stream (recording) and sub stream (live) clarity and bit rate, the SDI ANC trigger id and
 * the recording time unit.
 */
class BoxConfigUpdateEvent(
    val snCode: String,
    private val recClarity: Int,
    private val recBitRate: Int,
    private val liveClarity: Int,
    private val liveBitRate: Int,
    val sdianctriggerid: Int,
    private val timeUnit: Int
) {
    fun getRecClarity(): Int = recClarity
    fun getRecBitRate(): Int = recBitRate
    fun getLiveClarity(): Int = liveClarity
    fun getLiveBitRate(): Int = liveBitRate
    fun getTimeUnit(): Int = timeUnit
}

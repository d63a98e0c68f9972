package com.zenlavo.nbox.event

/**
 * Progress of the firmware download to the phone and upload to an N-Box (BoxUpdateFirmwareAsync):
 * code is BOXDOWNING, BOXDOWNLOADSUCCESS, BOXDOWNERR, BOXUPLOADSUCCESS or BOXUPLOADERR; progress
 * is the download percent.
 */
class BoxUpdateEvent(private val code: String, var progress: Int) {
    fun getCode(): String = code
}

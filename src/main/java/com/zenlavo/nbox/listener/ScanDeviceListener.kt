/*
 * A single-method callback: implementers receive one result string through onSuccess.
 */
package com.zenlavo.nbox.listener

/**
 * 从摄像头扫描出来的文字
 */

interface ScanDeviceListener {

    fun onSuccess(result: String)

}

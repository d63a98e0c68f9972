package com.zenlavo.nbox.event

/**
 * 发生在手机手动盘点的设备 修改备注后
 */
class DeletePhoneDeviceEvent

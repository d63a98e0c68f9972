package com.zenlavo.nbox.event

/**
 * 选择设备类型完毕的通知
 */
class DeviceTypeDialogEvent

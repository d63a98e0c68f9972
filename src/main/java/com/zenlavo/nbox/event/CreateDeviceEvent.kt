package com.zenlavo.nbox.event

import com.zenlavo.nbox.entity.DeviceShowBean

/**
 * 提交BoxBind,成功后的通知
 */
class CreateDeviceEvent(var device: DeviceShowBean)

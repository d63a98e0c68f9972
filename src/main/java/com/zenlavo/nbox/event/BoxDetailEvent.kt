package com.zenlavo.nbox.event

import com.zenlavo.nbox.entity.DeviceConfigBean

/**
 * 从BoxDetailActivity跳转到主页面的通知
 */
class BoxDetailEvent(val deviceConfig: DeviceConfigBean)

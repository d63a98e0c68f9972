package com.zenlavo.nbox.event

/**
 * 从设备详情页返回后, 传递告知首页是否变更了数据
 */
class DeviceDetailBackMainEvent

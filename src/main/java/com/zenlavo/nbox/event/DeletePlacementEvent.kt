package com.zenlavo.nbox.event

/**
 * 删除模式, 一个网关下的设备都被删除之后出触发
 */
class DeletePlacementEvent

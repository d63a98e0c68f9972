package com.zenlavo.nbox.event

/**
 * 创建机位成功后通知, projectId 为机位所属项目编号
 */
class CreatePlacementEvent(val projectId: String)

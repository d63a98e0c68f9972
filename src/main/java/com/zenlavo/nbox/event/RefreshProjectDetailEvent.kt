package com.zenlavo.nbox.event

/**
 * 从后台管理返回到项目详情页, 通知各种需要刷新的地方重新刷新数据
 */
class RefreshProjectDetailEvent

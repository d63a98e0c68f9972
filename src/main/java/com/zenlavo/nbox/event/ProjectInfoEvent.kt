package com.zenlavo.nbox.event

/**
 * 编辑项目成功后通知
 */
class ProjectInfoEvent

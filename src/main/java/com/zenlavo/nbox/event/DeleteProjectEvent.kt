package com.zenlavo.nbox.event

/**
 * 删除项目成功后通知
 */
class DeleteProjectEvent

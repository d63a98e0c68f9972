package com.zenlavo.nbox.event

/**
 * 创建项目成功后通知
 */
class CreateProjectEvent

package com.zenlavo.nbox.event

/**
 * 完成APP软件上传
 */
class AppUploadEvent

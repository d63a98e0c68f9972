package com.zenlavo.nbox.event

/**
 * 用户操作, 即同步了一条文件后,通知主页面同步文件列表信息
 */
class UpdateListShootEvent

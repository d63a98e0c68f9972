package com.zenlavo.nbox.event

/**
 * 注销账户
 */
class DestroyEvent

package com.zenlavo.nbox.event

/**
 * 成员信息修改
 */
class MemberEditEvent

package com.zenlavo.nbox.event

/**
 * NBox后台管理离开当前页面, 主软件重新从后台同步项目信息, 上传的在 RefreshProjectDetailEvent 里面
 */
class HtmlGoBackEvent

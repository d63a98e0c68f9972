package com.zenlavo.nbox.event

/**
 * 本地数据表有改动 主页面刷新数据
 */
class MainRefreshEvent

package com.zenlavo.nbox.event

/**
 * 未找到播放源（机位）
 */
class PlacementNoFoundEvent

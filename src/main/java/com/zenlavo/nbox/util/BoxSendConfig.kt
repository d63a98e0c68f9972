package com.zenlavo.nbox.util

/**
 * One Box2 video profile: bitrate in kbps, recording segment length in minutes (0 for live) and
 * frame size.
 */
data class BoxSendConfig(val code: Int, val interval: Int, val cx: Int, val cy: Int)

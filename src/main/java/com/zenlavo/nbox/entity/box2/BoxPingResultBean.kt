package com.zenlavo.nbox.entity.box2

/**
 * The heartbeat the box publishes on nbox-ping/<sn>: its status word and how long it has been
 * recording and live (milliseconds, 0 when not).
 */
class BoxPingResultBean {
    var sn: String = ""
    var cur_status: Int? = null
    var rec_time: Long = 0
    var live_time: Long = 0
}

package com.zenlavo.nbox.entity

/**
 * One choice of the recording segment length, in minutes.
 */
data class AutoTimerBean(var time: Int, var isSelect: Boolean)

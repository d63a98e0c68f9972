package com.zenlavo.nbox.entity

/**
 * The box's address and session cookie, for the factory reset task.
 */
class ResetDeviceBean(val ip: String, val cookie: String)

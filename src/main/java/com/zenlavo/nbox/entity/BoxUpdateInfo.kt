package com.zenlavo.nbox.entity

/**
 * What the firmware upgrade task needs: the firmware version to install and the box's address
 * and session cookie.
 */
class BoxUpdateInfo(val version: String, val ip: String, val cookie: String)

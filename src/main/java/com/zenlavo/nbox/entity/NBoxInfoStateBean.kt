package com.zenlavo.nbox.entity

/**
 * The box's address and session cookie, for the get-info task.
 */
class NBoxInfoStateBean(val ip: String, val cookie: String)

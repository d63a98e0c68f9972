package com.zenlavo.nbox.entity

/**
 * One server environment the login screen can switch to: its label, API address and share page
 * address.
 */
class SwitchEnvironmentBean(var name: String, var url: String, var shareUrl: String)

package com.zenlavo.nbox.entity

/**
 * One phone app in the device list: its image resource, name, whether it is chosen and whether
 * a device record already exists for it.
 */
data class PhoneDeviceBean(var img: Int, var name: String, var isSelect: Boolean, var isCreated: Boolean)

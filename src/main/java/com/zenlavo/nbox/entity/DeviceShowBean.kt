package com.zenlavo.nbox.entity

/**
 * The device carried by CreateDeviceEvent; no caller reads a field.
 */
class DeviceShowBean

package com.zenlavo.nbox.ui.activity

import com.zenlavo.nbox.entity.DeviceLocalBean

import java.util.ArrayList

/**
 * Event that carries a device list; the list property can be replaced after construction.
 */
data class DeviceListEvent (var mDeviceList: ArrayList<DeviceLocalBean>)

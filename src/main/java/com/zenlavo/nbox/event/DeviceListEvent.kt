/*
 * Carries a list of device configuration beans as a single event value.
 */
package com.zenlavo.nbox.event

import com.zenlavo.nbox.entity.DeviceConfigBean

import java.util.ArrayList

data class DeviceListEvent (var deviceList: ArrayList<DeviceConfigBean>)

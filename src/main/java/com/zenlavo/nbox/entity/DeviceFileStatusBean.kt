/*
 * Pairs a stored device with its optional, possibly absent, file-status data.
 */
package com.zenlavo.nbox.entity

data class DeviceFileStatusBean(
    var data: NBoxFileStatusBean?,
    var deviceLocalBean: DeviceLocalBean
)

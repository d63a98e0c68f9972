/*
 * Pairs a stored device with a mutable flag marking it as selected.
 */
package com.zenlavo.nbox.entity

data class OtherDeviceControlBean(var deviceLocalBean: DeviceLocalBean,
                                  var isSelect:Boolean
                                   )

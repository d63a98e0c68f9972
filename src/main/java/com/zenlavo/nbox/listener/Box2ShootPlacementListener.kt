/*
 * A click callback passing a shoot and a placement, either possibly null.
 */
package com.zenlavo.nbox.listener

import com.zenlavo.nbox.entity.DeviceBean
import com.zenlavo.nbox.entity.ShootBean

interface  Box2ShootPlacementListener {
    fun onItemClick(shoot: ShootBean?, placement: DeviceBean?)
}

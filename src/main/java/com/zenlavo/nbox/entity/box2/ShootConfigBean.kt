package com.zenlavo.nbox.entity.box2

/**
 * The shoot and placement an NBox 2 is bound to.
 */
class ShootConfigBean(
    var shootName: String,
    var shootNumber: String,
    var placementName: String,
    var placementNumber: String
)

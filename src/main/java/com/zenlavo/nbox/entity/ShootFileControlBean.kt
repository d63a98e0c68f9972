package com.zenlavo.nbox.entity

/**
 * One row of the look-back play list: whether the file is the user's own, whether the row is
 * selected, and the file (a placeholder for the live row).
 */
data class ShootFileControlBean(
    var isMyFile: Boolean,
    var select: Boolean,
    var shootFileBean: FileVideoBean?
)

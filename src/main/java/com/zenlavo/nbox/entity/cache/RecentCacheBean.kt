package com.zenlavo.nbox.entity.cache

import com.zenlavo.nbox.entity.ShootBean

/**
 * A recently opened shoot, kept as JSON in the preferences: the shoot, when it was opened
 * (milliseconds) and the caller's role flags.
 */
data class RecentCacheBean(
    var shootBean: ShootBean,
    var operationTime: Long,
    var isCreator: Boolean = false,
    var isChecker: Boolean = false
)

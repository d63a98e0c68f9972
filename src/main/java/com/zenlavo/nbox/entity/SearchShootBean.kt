package com.zenlavo.nbox.entity

/**
 * A shoot found by a name search and the search text to highlight in its name.
 */
data class SearchShootBean(var shootBean: ShootBean, var indexStr: String)

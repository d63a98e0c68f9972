package com.zenlavo.nbox.entity

/**
 * A shoot in the project lists, with the caller's role flags.
 */
data class ShootShowBean(var isCreator: Boolean, var shoot: ShootBean, var isChecker: Boolean)

package com.zenlavo.nbox.entity

/**
 * One placement in the placement picker: its name, a time label and whether it is chosen.
 */
data class PlacementControlBean(var placementName: String, var time: String, var isSelect: Boolean)

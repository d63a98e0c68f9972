package com.zenlavo.nbox.event

/**
 * The shoot and placement chosen in CreateBox2DeviceActivity for a phone-app device; the phone
 * device screens take them over.
 */
data class PlacementInfoEvent(
    val shootName: String,
    val shootId: String,
    val placementName: String,
    val placementId: String
)

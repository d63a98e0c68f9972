/*
 * Callback that receives the position codes 0–3 sent by MyOrientationDetector.
 */
package com.zenlavo.nbox.util

interface OrientationListener {
    fun orientationEvent(orientation: Int)
}

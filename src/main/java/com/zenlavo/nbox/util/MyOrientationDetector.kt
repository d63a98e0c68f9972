/*
 * Maps raw sensor angles to four coarse positions and sends them to the held OrientationListener.
 * Angles outside the narrow windows around 0°, 90°, 180° and 270° fire no callback.
 */
package com.zenlavo.nbox.util

import android.content.Context
import android.view.OrientationEventListener

class MyOrientationDetector(context: Context, var listener: OrientationListener) : OrientationEventListener(context) {


    companion object {
        private const val TAG = "MyOrientationDetector"
    }

    //回调值 0、1、2、3 分别对应 0°、90°、180°、270° 附近的方向
    override fun onOrientationChanged(orientation: Int) {

        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }

        // The zero window wraps past 360 and is tested first, so 355 or 5 report 0, while 10, 45
        // or 350 report nothing.
        if (orientation > 350 || orientation < 10) {
            listener.orientationEvent(0)
            return
        }

        if (81 <= orientation && 99 >= orientation) {
            listener.orientationEvent(1)
        } else if (171 <= orientation && 189 >= orientation) {
            listener.orientationEvent(2)
        } else if (261 <= orientation && 279 >= orientation) {
            listener.orientationEvent(3)
        }

    }

}

/*
 * Wraps a listener in a TimerTask whose run just calls onRun, and each getInstance call cancels
 * the task from the previous call before returning a new one.
 */
package com.zenlavo.nbox.net

import android.util.Log
import java.util.TimerTask

open class BoxTimer private constructor(var listener: RunTaskListener) : TimerTask() {
    override fun run() {
        listener.onRun()
    }
    interface RunTaskListener {
        fun onRun()
    }

    companion object InstanceHolder {
        private var instance: BoxTimer? = null

        fun getInstance(listener: RunTaskListener): BoxTimer {
            Log.d("refreshDevice", "getInstance: timerTask ")
            if (instance != null) {
                Log.d("refreshDevice", "getInstance: ")
                // A TimerTask can be scheduled only once, so a new one is built each time.
                instance?.cancel()
                instance = null
            }
            instance = BoxTimer(listener)
            return instance!!
        }
    }
}

/*
 * Tracks Box2 state per serial code: the time of each device's last report, and open and loading
 * flags for live and recording. setDeviceState stamps a report time. After init, a timer fires
 * every second and posts a pass to mHandler. That pass writes each device's online or offline net
 * state to the database under the key user id plus serial code.
 */
package com.zenlavo.nbox.work

import android.os.Handler
import android.util.Log
import com.zenlavo.nbox.database.DeviceConfigDBManager
import com.zenlavo.nbox.util.Constant
import com.zenlavo.nbox.util.SharedPrefs
import java.util.Timer
import java.util.TimerTask

class Box2StateManager {
    companion object {
        private const val TAG = "Box2StateManager"
        /**
         * Serial code to last report time in milliseconds; the only map guarded by synchronized,
         * as the timer thread reads it.
         */
        private var mStateMap: HashMap<String, Long> = HashMap()
        private var mLiveIsOpen: HashMap<String, Boolean> = HashMap()
        private var mRecIsOpen: HashMap<String, Boolean> = HashMap()
        private var mRecIsLoadingMap: HashMap<String, Boolean> = HashMap()
        private var mLiveIsLoadingMap: HashMap<String, Boolean> = HashMap()
        private var mTimer: Timer? = null
        /**
         * Bound to the looper of the thread that first touches this companion, so the database
         * writes run there.
         */
        private var mHandler: Handler = Handler()
        fun init() {
            // Calling init again before onDestroyBoxState does nothing.
            if (mTimer == null) {
                mTimer = Timer()
                mTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        Log.d(TAG, "run: ${synchronized(mStateMap) { mStateMap.toString() }}")
                        // Marks devices whose last report is older than 3 s as offline, the rest as online
                        mHandler.post {
                            // Copies under the lock so setDeviceState can write during the loop.
                            // Example: a report at 10 000 ms checked at 13 500 ms gives 3 500 >
                            // 3000, so offline.
                            for ((key, value) in synchronized(mStateMap) { HashMap(mStateMap) }) {
                                if (System.currentTimeMillis() - value > 3000) {
                                    DeviceConfigDBManager.Ability.getInstance().setNetState(Constant.Keys.getNetStateOffline(), "${SharedPrefs("userInfo").uId}${key}")
                                } else {
                                    DeviceConfigDBManager.Ability.getInstance().setNetState(Constant.Keys.getNetStateOnline(), "${SharedPrefs("userInfo").uId}${key}")
                                }
                            }
                        }
                    }
                }, 0, 1000)
            }
        }

        /**
         * state is stored as the open flag; isOpen, when not null, as the loading flag.
         */
        fun setLiveIsLoading(snCode: String, state: Boolean, isOpen: Boolean?) {
            mLiveIsOpen[snCode] = state
            if (isOpen != null) {
                mLiveIsLoadingMap[snCode] = isOpen
            }
        }

        fun setRecIsLoading(snCode: String, state: Boolean, isOpen: Boolean?) {
            mRecIsOpen[snCode] = state
            if (isOpen != null) {
                mRecIsLoadingMap[snCode] = isOpen
            }
        }

        fun getLiveIsLoading(snCode: String): Boolean? {
            return mLiveIsLoadingMap[snCode]
        }

        fun getRecIsLoading(snCode: String): Boolean? {
            return mRecIsLoadingMap[snCode]
        }

        fun getLiveIsOpen(snCode: String): Boolean? {
            return mLiveIsOpen[snCode]
        }

        fun getRecIsOpen(snCode: String): Boolean? {
            return mRecIsOpen[snCode]
        }

        /**
         * Clears the four flag maps; the report time in mStateMap remains.
         */
        fun removeDeviceState(snCode: String) {
            mRecIsOpen.remove(snCode)
            mLiveIsOpen.remove(snCode)
            mRecIsLoadingMap.remove(snCode)
            mLiveIsLoadingMap.remove(snCode)
        }

        fun setDeviceState(snCode: String) {
            synchronized(mStateMap) {
                mStateMap[snCode] = System.currentTimeMillis()
            }

        }

        fun onDestroyBoxState() {
            mTimer?.cancel()
            // A cancelled Timer cannot schedule again, so clearing the field lets init create a
            // new one.
            mTimer = null
        }
    }
}

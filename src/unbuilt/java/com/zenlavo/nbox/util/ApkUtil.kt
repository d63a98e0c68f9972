package com.zenlavo.nbox.util

import android.content.pm.PackageManager
import com.zenlavo.nbox.application.NBoxApplication

class ApkUtil {
    companion object {
        /**
         * An empty name returns false without a lookup; a NameNotFoundException from
         * getApplicationInfo also gives false.
         */
        fun checkApk(packageName: String): Boolean {
            if (packageName != "") {
                try {
                    NBoxApplication.mApplication?.packageManager?.getApplicationInfo(
                        packageName,
                        PackageManager.GET_UNINSTALLED_PACKAGES
                    )
                    return true
                } catch (e: PackageManager.NameNotFoundException) {
                    return false
                }

            } else {
                return false
            }
        }
    }
}

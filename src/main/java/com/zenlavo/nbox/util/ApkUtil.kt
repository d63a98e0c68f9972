/*
 * Wraps two package tasks: checkApk asks the package manager whether a package name is known, and
 * install hands an APK file to the system installer through a view intent, choosing a content or
 * file URI by platform level.
 */
package com.zenlavo.nbox.util

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.zenlavo.nbox.application.NBoxApplication
import java.io.File

class ApkUtil {
    companion object {
        fun checkApk(packageName: String): Boolean {
            // An empty name is rejected up front and reports false without querying the package
            // manager.
            if (packageName != "") {
                try {
                    // Only the outcome of the lookup matters: a NameNotFoundException means the
                    // package is unknown and yields false.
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

        /**
         * Opens the system installer on the APK. From Android 7 the file is handed over through
         * the app's FileProvider (authority "<package>.fileprovider").
         */
        fun install(file: File, activity: Activity) {
            val intent = Intent(Intent.ACTION_VIEW)
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The read grant lets the installer open the content URI returned below.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
            } else {
                Uri.fromFile(file)
            }
            // The APK MIME type is what routes this view intent to the package installer.
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }
}

/*
 * Static helpers for Android runtime permissions: one tests whether every permission in a list is
 * granted, and the other asks the user for permissions under the app-wide request code from
 * Constant.
 */
package com.zenlavo.nbox.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionUtil {


    companion object {

        private const val TAG = "PermissionUtil"

        //判断动态授权，是否已经授权
        fun checkPermission(array: ArrayList<String>, context: Context): Boolean {
            // The loop never stops early, so a single denied entry makes the result false, and an
            // empty list returns true.
            var isCheckAllPermission = true
            for (i in array.indices) {
                if (ContextCompat.checkSelfPermission(context, array[i]) != PackageManager.PERMISSION_GRANTED) {
                    isCheckAllPermission = false
                }
            }
            Log.d(TAG, "checkPermission: $isCheckAllPermission")
            return isCheckAllPermission
        }

        //发起动态授权申请
        fun toGetPermission(array: Array<String>, activity: Activity) {
            // The answer arrives in the activity's onRequestPermissionsResult with
            // Constant.getPermissionRequestCode().
            ActivityCompat.requestPermissions(activity, array, Constant.getPermissionRequestCode())
        }
    }


}

/*
 * Implements the warning sink by passing tag and message straight to Android's Log.w.
 */
package com.umeng.d.b;

import android.util.Log;

/**
 * 输出到Logcat
 */
public class j implements e {
    @Override
    public void warn(String tag, String message) {
        Log.w(tag, message);
    }
}

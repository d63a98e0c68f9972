package com.zenlavo.nbox.util;

import android.util.Log;

/**
 * Debug logging for the app's own code. A Java class of static methods, so Kotlin and Java callers
 * both write {@code DebugLog.x(...)}.
 */
public final class DebugLog {
    private static final String TAG = "NBox";

    private DebugLog() {
    }

    /** Logs a message under the app's tag. */
    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    /** Logs a message under the given tag. */
    public static void l(String tag, String msg) {
        Log.d(tag, msg);
    }

    /** Logs a message followed by the delay it announces, in milliseconds. */
    public static void logWithDelay(String tag, String msg, long delayMs) {
        Log.d(tag, msg + delayMs);
    }
}

/*
 * Static logging helpers that write to Android's Log at five levels, each guarded by a switch read
 * from a property. The WithTrace variants prefix the message with the file, method and line of
 * their caller; the short-named ones pass the content unchanged.
 */
package com.umeng.d.b;

import android.util.Log;

/**
 * 运行时日志
 * debug.umeng.rtlog 为 1 时输出，默认关闭。
 */
public class i {
    private static final String debugSwitchKey = "debug.umeng.rtlog";
    private static final String enabledValue = "1";
    public static final String TAG = "MobclickRT";

    /**
     * Private constructor, since every member is static and no instance is needed.
     */
    private i() {}

    private static boolean isDebugEnabled() {
        String enabled;
        // Read again on every log call rather than cached, so a change to the value takes effect
        // on the next call; "0" is passed as the second argument.
        enabled = com.umeng.d.i.d.getProperty(debugSwitchKey, "0");
        // equals is called on the constant, so a null result counts as off, and only the exact
        // string "1" turns logging on; "true" or " 1" do not.
        return enabledValue.equals(enabled);
    }

    /* print with tag and unhandled content */
    public static void e(String tag, String content) {
        if (isDebugEnabled()) {
            Log.e(tag, withCallerInfo(content, false));
        }
    }

    public static void w(String tag, String content) {
        if (isDebugEnabled()) {
            Log.w(tag, withCallerInfo(content, false));
        }
    }

    public static void i(String tag, String content) {
        if (isDebugEnabled()) {
            Log.i(tag, withCallerInfo(content, false));
        }
    }

    public static void d(String tag, String content) {
        if (isDebugEnabled()) {
            Log.d(tag, withCallerInfo(content, false));
        }
    }

    public static void v(String tag, String content) {
        if (isDebugEnabled()) {
            Log.v(tag, withCallerInfo(content, false));
        }
    }

    /* print with tag and caller location */
    public static void errorWithTrace(String tag, String content) {
        if (isDebugEnabled()) {
            Log.e(tag, withCallerInfo(content, true));
        }
    }

    public static void warnWithTrace(String tag, String content) {
        if (isDebugEnabled()) {
            Log.w(tag, withCallerInfo(content, true));
        }
    }

    public static void infoWithTrace(String tag, String content) {
        if (isDebugEnabled()) {
            Log.i(tag, withCallerInfo(content, true));
        }
    }

    public static void debugWithTrace(String tag, String content) {
        if (isDebugEnabled()) {
            Log.d(tag, withCallerInfo(content, true));
        }
    }

    public static void verboseWithTrace(String tag, String content) {
        if (isDebugEnabled()) {
            Log.v(tag, withCallerInfo(content, true));
        }
    }

    private static String withCallerInfo(String content, boolean needCaller) {
        if (!needCaller) {
            return content;
        }
        StringBuffer res =   null;
        try {
            // A new Throwable captures the current stack: index 0 is withCallerInfo, index 1 the
            // WithTrace method that called it, and index 2 the code that called that method, which
            // is the location reported.
            StackTraceElement[] elements = new Throwable().getStackTrace();
            if (elements.length >= 3) {
                String fileName = elements[2].getFileName();
                String methodName = elements[2].getMethodName();
                int line = elements[2].getLineNumber();
                res = new StringBuffer();
                // Yields for example "<Foo.java:onCreate:42> message"; when file or line
                // information is absent, getFileName may return null and getLineNumber a negative
                // number, and those values are appended as they are.
                res.append("<").append(fileName).append(":")
                    .append(methodName).append(":").append(line).append(">").append(" ").append(content);
            }
        } catch (Throwable e) {
            // A failure while reading the stack falls back to the plain content instead of
            // dropping the message.
            return content;
        }
        return res.toString();
    }
}

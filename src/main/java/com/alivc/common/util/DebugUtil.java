package com.alivc.common.util;

public class DebugUtil {
    // No-op.
    public static void setDebugEnabled(boolean z) {
    }

    // Returns the name of the method that called this one.
    public static String getCallerMethodName() {
        // Frame 0 is this method itself, so frame 1 is its caller.
        return new Throwable().getStackTrace()[1].getMethodName();
    }
}

package com.zenlavo.nbox.util;

import android.content.Context;
import android.net.TrafficStats;

/**
 * Small Android helpers. A Java class of static methods, so Kotlin and Java callers both write
 * {@code AndroidUtils.x(...)}.
 */
public final class AndroidUtils {
    /** Audio frames the stream player buffers before it starts delivering. */
    private static final int VIDEO_BUFFER_FRAMES = 16;

    private AndroidUtils() {
    }

    /** The number of audio frames the stream player fills before playback starts. */
    public static int getVideoBufferSize() {
        return VIDEO_BUFFER_FRAMES;
    }

    /**
     * Bytes this app has received over the network since boot; the device total where the
     * per-app count is not supported.
     */
    public static long getTrafficReceivedBytes(Context context) {
        long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
        if (bytes == TrafficStats.UNSUPPORTED) {
            bytes = TrafficStats.getTotalRxBytes();
        }
        return bytes;
    }
}

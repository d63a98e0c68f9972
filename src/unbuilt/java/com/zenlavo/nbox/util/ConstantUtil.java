/*
 * Holds shared keys and limits, and formats durations, transfer speeds and sizes for display. The
 * duration formatter splits milliseconds into six digits, which the string variant joins as
 * HH:MM:SS. The speed and size formatters divide by 1024 until the value is under 1024 or
 * gigabytes are reached.
 */
package com.zenlavo.nbox.util;

/**
 * 常量工具类
 */
public class ConstantUtil {
    public final static int DEFAULT_SIZE = 16;

    public static final int BUFERSIZE_HIGH = 16;
    public static final int BUFERSIZE_MIDDLE = 8;
    public static final int BUFERSIZE_LOW = 2;

    private static final int ONE_HOUR_MS = 1000 * 60 * 60;
    private static final int ONE_MINUTE_MS = 1000 * 60;
    private static final int ONE_SECOND_MS = 1000 ;

    public static final String KEY_HDMI_NO_SIGNAL = "key_hdmi_no_signal";
    public static final String KEY_FILE_COUNT = "file_count";
    //是否是本地卡标志
    public static final String KEY_DISK_TYPE = "disk-type";
    public static final int DISK_TYPE_U = 0;
    public static final int DISK_TYPE_SD = 1;
    //web跳转到视频监视界面时，传送视频播放的ip
    public static final String WEB_SEND_INFO_TO_VIDEO_PLAYER_IP_TAG = "ip";
    public static final String WEB_SEND_INFO_TO_VIDEO_DETAIL_PATH_TAG = "path";
    public static final String KEY_VIDEO_PLAY_IP = "key_video_play_ip";
    public static final String KEY_HEADER_COOKIE = "Set-Cookie";
    public static final String KEY_FOUND_BOX_BEAN = "KEY_FOUND_BOX_BEAN";

    public static String formatMsTimeTOHHMMSS(long msTime){
        int[] result=formatMsTimeTOHHMMSSInt(msTime);
        return ""+result[0]+result[1]+":"+result[2]+result[3]+":"+result[4]+result[5];
    }

    /**
     * Returns the tens and units digits of hours, then minutes, then seconds, with leftover
     * milliseconds dropped; values at or below zero give all zeros. For example, 3,723,000 ms is 1
     * h, 2 min and 3 s, giving 0,1,0,2,0,3 and the string 01:02:03.
     */
    public static int[] formatMsTimeTOHHMMSSInt(long msTime) {
        int hasHour = 0;
        if(msTime>0){
            hasHour = (int) (msTime / (double) ONE_HOUR_MS);
        }else {
            msTime=0;
        }

        if (hasHour >= 1){
            msTime -= hasHour * (long) ONE_HOUR_MS;
        }

        int[] a = new int[6];
        // 超过两位数小时时显示 99:59:59
        if(hasHour>=100){
            a[0] = 9;
            a[1] = 9;
            a[2] = 5;
            a[3] = 9;
            a[4] = 5;
            a[5] = 9;
        }else {
            int hasMinute = 0;
            if ((msTime / (double) ONE_MINUTE_MS * 1000) >= 1)
                hasMinute = (int) (msTime / (double) ONE_MINUTE_MS);
            if (hasMinute >= 1)
                msTime -= hasMinute * ONE_MINUTE_MS;
            a[0] = hasHour / 10;
            a[1] = hasHour - a[0] * 10;
            a[2] = hasMinute / 10;
            a[3] = hasMinute - a[2] * 10;
            int hasSecond = (int) msTime / ONE_SECOND_MS;
            a[4] = hasSecond / 10;
            a[5] = hasSecond - a[4] * 10;

        }
        return a;
    }

    //格式化网速
    public static String getSpeedString(double size) {
        // A zero speed yields the literal Unknown. 1536 gives 1.50 KB/S; String.format uses the
        // default locale, so the decimal mark can differ.
        if (size == 0)
            return "Unknown";
        if (size < 1024)
            return String.format("%.2f B/S", size);
        size /= 1024;
        if (size < 1024)
            return String.format("%.2f KB/S", size);
        size /= 1024;
        if (size < 1024)
            return String.format("%.2f MB/S", size);
        size /= 1024;
        return String.format("%.2f GB/S", size);
    }

    //格式化尺寸
    public static String getSizeString(double size) {
        // There is no zero case here, so 0 gives 0.00 B. Values past 1024 GB stay in GB, for
        // example 2048.00 GB.
        if (size < 1024)
            return String.format("%.2f B", size);
        size /= 1024;
        if (size < 1024)
            return String.format("%.2f KB", size);
        size /= 1024;
        if (size < 1024)
            return String.format("%.2f MB", size);
        size /= 1024;
        return String.format("%.2f GB", size);
    }

}

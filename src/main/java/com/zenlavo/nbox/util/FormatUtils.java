/*
 * Holds shared key and size constants plus formatters: a millisecond duration becomes HH:mm:ss
 * through toTimeDigits, which splits it into six single digits, and byte counts or rates become
 * two-decimal text stepped up by 1024 per unit.
 */
package com.zenlavo.nbox.util;

public class FormatUtils {


    public static final String FOUND_BOX_BEAN_KEY = "KEY_FOUND_BOX_BEAN";

    public static final String SET_COOKIE_HEADER = "Set-Cookie";
    public static final int BUF_SIZE = 16;
    public static final String DISK_TYPE = "disk-type";
    public static final String FILE_COUNT = "file_count";
    public static final String VIDEO_PLAY_IP_KEY = "key_video_play_ip";
    public static final String HDMI_NO_SIGNAL_KEY = "key_hdmi_no_signal";
    public static final int MODE_0 = 0;
    public static final int MODE_1 = 1;
    public static final String IP = "ip";
    public static final String PATH = "path";
    public static final int MODE_2 = 2;
    public static final int MODE_8 = 8;
    public static final int MODE_16 = 16;

    // 显示视频播放持续时间
    public static String formatDuration(long millis) {
        // Example: 3,725,000 ms gives digits 0,1,0,2,0,5 and prints "01:02:05"; the "" prefixes
        // keep + as string concatenation, not int addition.
        int[] time = toTimeDigits(millis);
        return "" + time[0] + time[1] + ":"  // 时
                + "" + time[2] + time[3]  + ":"  // 分
                + "" + time[4] + time[5];  // 秒
    }

    /**
     * 时间转数字
     * @param timeMillis 时间毫秒数
     * @return 返回时间数组，整数形式，0：时10位 ， 1：时个位 ， 2：分10位 ， 3：分个位 ， 4：秒10位 ， 5：秒个位
     */
    public static int[] toTimeDigits(long timeMillis) {
        int h, s, m;
        // 负数按零处理
        if (timeMillis < 0) {
            timeMillis = 0;
        }
        // Whole hours are taken first and subtracted, so later steps see only the sub-hour
        // remainder.
        if ((timeMillis / 3600000) >= 1) {
            // 时
            h = (int)(timeMillis / (3600000 * 1.0));
            timeMillis -= h * 3600000;
        } else {
            h = 0;
        }
        int[] td = new int[6];
        // 定义时间控制数字数组
        if (h >= 100) {
            // 超过限制高位数时(当前有3位)情况处理
            td[0] = 9;
            td[1] = 9;
            td[2] = 5;
            td[3] = 9;
            td[4] = 5;
            td[5] = 9;
            return td;
        }

        // 分, 时间毫秒转分钟
        if (((timeMillis / 60.0) * 1000) >= 1) {
            m = (int)(timeMillis / 60000);
            timeMillis -= m * 60 * 1000;
        } else {
            m = 0;
        }
        // 秒, 时间毫秒转秒
        s = (int)timeMillis / 1000;

        // 时
        td[0] = h / 10;
        td[1] = h - td[0] * 10;
        // 分
        td[2] = m / 10;
        td[3] = m - td[2] * 10;
        // 秒
        td[4] = s / 10;
        td[5] = s - td[4] * 10;

        return td;
    }

    public static String formatSpeed(double speed){
        // A zero rate prints "Unknown" rather than "0.00 B/S".
        if(speed==0){
            return "Unknown";
        }

        if(speed<1024){
            return String.format("%.2f B/S",speed);
        }

        double kb= speed/1024;
        if(kb<1024){
            return String.format("%.2f KB/S",kb);
        }

        double mb=kb/1024;
        if(mb<1024){
            return String.format("%.2f MB/S",mb);
        }

        double gb=mb/1024;
        return String.format("%.2f GB/S",gb);
    }

    public static String formatSize(double size){

        // Unlike formatSpeed, zero and negative sizes print in bytes, e.g. 0 gives "0.00 B"; 1536
        // gives "1.50 KB".
        if(size<1024){
            return String.format("%.2f B",size);
        }

        double kb= size/1024;
        if(kb<1024){
            return String.format("%.2f KB",kb);
        }

        double mb=kb/1024;
        if(mb<1024){
            return String.format("%.2f MB",mb);
        }

        double gb=mb/1024;
        return String.format("%.2f GB",gb);
    }


}

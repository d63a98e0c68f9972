/*
 * Turns an epoch-millisecond timestamp into text with a caller-chosen SimpleDateFormat pattern,
 * returning an empty string on any failure.
 */
package com.zenlavo.nbox.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtils {

    /**
     * <i>yyyy-MM-dd HH:mm:ss.SSS</i>
     */
    public static final String DATE_TIME_MILLIS_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    public static final String SHORT_DATE_PATTERN = "MM/dd HH:mm";

    /**
     * 日期时间格式化
     * @param ms 毫秒
     * @param patten 格式
     * @return 格式化后的字符串，出错时返回空字符串
     */
    public static String formatDate(long ms, String patten) {
        try {
            Date date = new Date(ms);
            SimpleDateFormat simpleDateFormat;
            // Built fresh on each call, so no formatter is shared across threads; a malformed or
            // null pattern throws here and ends in the catch below.
            simpleDateFormat = new SimpleDateFormat(patten);
            return simpleDateFormat.format(date);
        } catch (Exception e) {
            return "";
        }
    }

}

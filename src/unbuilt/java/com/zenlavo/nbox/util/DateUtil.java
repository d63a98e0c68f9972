/*
 * Formats epoch milliseconds with a SimpleDateFormat pattern in the default time zone, returning
 * an empty string when the pattern is null or invalid.
 */
package com.zenlavo.nbox.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static final String FORMAT_YYYY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss.SSS";

    public static String formatMs2String(long msTime, String format) {
        try {
            Date date = new Date(msTime);
            return new SimpleDateFormat(format).format(date);
        } catch (Exception e) {
            return "";
        }
    }
}

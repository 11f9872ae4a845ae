// Stand-in for utilcode (com.blankj.utilcode.util.TimeUtils): date formatting.
package com.blankj.utilcode.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {
    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    public static String date2String(Date date, String pattern) {
        return date2String(date, new SimpleDateFormat(pattern, Locale.getDefault()));
    }

    public static String millis2String(long millis, String pattern) {
        return date2String(new Date(millis), pattern);
    }
}

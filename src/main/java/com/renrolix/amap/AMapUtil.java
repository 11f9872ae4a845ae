/*
 * Formats seconds and meters into short Chinese display strings for route time and distance.
 */
package com.renrolix.amap;

import java.util.Locale;

/**
 * 地图相关的显示工具
 */
public class AMapUtil {

    /**
     * 秒数转为可读时长，如 "45秒"、"35分钟"、"1小时5分钟"
     */
    public static String getFriendlyTime(int second) {
        int hour = second / 3600;
        // Minutes come from the remainder after whole hours, and leftover seconds are dropped. For
        // example, 3900 gives 1小时5分钟, 3600 gives 1小时, 125 gives 2分钟 and 45 gives 45秒.
        int minute = second % 3600 / 60;
        if (hour > 0) {
            return hour + "小时" + (minute > 0 ? minute + "分钟" : "");
        }
        return minute > 0 ? minute + "分钟" : second + "秒";
    }

    /**
     * 米数转为可读距离，如 "350米"、"1.2公里"
     */
    public static String getFriendlyLength(int meter) {
        if (meter >= 1000) {
            return String.format(Locale.CHINA, "%.1f公里", meter / 1000f);
        }
        return meter + "米";
    }
}

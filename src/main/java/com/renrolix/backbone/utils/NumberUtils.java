/*
 * Parses a trimmed string as an int and falls back to a default.
 */
package com.renrolix.backbone.utils;

public class NumberUtils {

    /**
     * 转换失败时返回默认值
     */
    public static int parseToInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            // A null value, text such as 4.2 and out-of-range numbers all end here; " 42 " parses
            // to 42.
            return defaultValue;
        }
    }
}

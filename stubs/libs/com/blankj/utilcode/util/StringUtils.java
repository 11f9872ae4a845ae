// Stand-in for utilcode (com.blankj.utilcode.util.StringUtils): empty checks.
package com.blankj.utilcode.util;

public final class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}

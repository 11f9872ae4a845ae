/*
 * Process-wide double-press check: check returns true when called again within 2000 ms of the
 * previous call.
 */
package com.renrolix.backbone.utils;

import android.os.SystemClock;

/**
 * 双击退出：2 秒内第二次按下返回 true
 */
public class DoubleClickExit {
    private static final long INTERVAL = 2000;
    private static long lastClick;

    public static boolean check() {
        long now = SystemClock.uptimeMillis();
        // A press at 5000 ms returns false; one at 6500 ms is 1500 ms later and returns true. It
        // then resets to 0, so a third press starts over.
        if (lastClick != 0 && now >= lastClick && now - lastClick < INTERVAL) {
            lastClick = 0;
            return true;
        }
        lastClick = now;
        return false;
    }
}

/*
 * Checks the readable time and distance strings that AMapUtil builds from seconds and metres.
 */
package com.renrolix.amap;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AMapUtilTest {
    @Test
    public void friendlyTimeAndLength() {
        assertEquals("45秒", AMapUtil.getFriendlyTime(45));
        assertEquals("1分钟", AMapUtil.getFriendlyTime(60));
        // 2159 seconds gives 35分钟: leftover seconds are dropped, not rounded up.
        assertEquals("35分钟", AMapUtil.getFriendlyTime(35 * 60 + 59));
        assertEquals("1小时", AMapUtil.getFriendlyTime(3600));
        assertEquals("2小时5分钟", AMapUtil.getFriendlyTime(2 * 3600 + 5 * 60 + 30));
        assertEquals("999米", AMapUtil.getFriendlyLength(999));
        assertEquals("1.0公里", AMapUtil.getFriendlyLength(1000));
        // 12345 metres gives 12.3公里, one decimal place from 1000 metres up.
        assertEquals("12.3公里", AMapUtil.getFriendlyLength(12345));
    }
}

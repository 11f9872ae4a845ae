/*
 * Helpers for views: one makes a new view id, and the others read a view's plain or keyed tag,
 * falling back to a caller's default. A key of -1 selects getTag(); any other key selects
 * getTag(key).
 */
package com.renrolix.backbone.utils;

import android.os.Build;
import android.view.View;

import java.util.UUID;

public class ViewUtils {

    /**
     * On API 17 and up the platform supplies the id. Below that, the hash of a random UUID is
     * used, which can be any int, including a negative one.
     */
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        }
        return UUID.randomUUID().hashCode();
    }

    /**
     * 获取view的Tag
     *
     * @param v            目标view
     * @param defaultValue 默认值
     * @param <T>          获取tag的类型
     * @return 如果tag不存在,则返回默认值
     */
    public static <T> T getTagValue(View v, T defaultValue) {
        return getTagValue(v, -1, defaultValue);
    }

    /**
     * Both a thrown exception (for example from a null view) and a null tag return the default.
     * The cast to T is unchecked, so a tag of another type fails only where the caller uses the
     * result.
     */
    public static <T> T getTagValue(View v, int key, T defaultValue) {
        Object value;
        try {
            if (-1 == key) {
                value = v.getTag();
            } else {
                value = v.getTag(key);
            }
        } catch (Exception e) {
            return defaultValue;
        }
        if (null == value) {
            return defaultValue;
        }
        return (T) value;
    }

    /**
     * 获取view的TagId
     *
     * @param v            目标view
     * @param defaultValue 默认值
     * @return 如果tag不存在, 则返回默认值
     */
    public static int getTagValue(View v, int defaultValue) {
        // When the default is an int, this overload is chosen over the generic one, so the tag is
        // converted to an int instead of being cast.
        return getTagValue(v, -1, defaultValue);
    }

    public static int getTagValue(View v, int key, int defaultValue) {
        try {
            Object value;
            if (-1 == key) {
                value = v.getTag();
            } else {
                value = v.getTag(key);
            }
            if (null == value) {
                return defaultValue;
            }
            // A String tag is parsed with the default as its fallback. Any tag that is neither a
            // String nor an Integer throws on the cast, and the catch turns that into the default.
            if (value instanceof String) {
                return NumberUtils.parseToInt((String) value, defaultValue);
            }
            return (Integer) value;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}

/*
 * Shared constants: Cfg holds the default map latitude, longitude and zoom, plus SDK app
 * identifiers and keys.
 */
package com.renrolix.xquick;

/**
 * 常量统一定义接口
 * <p>
 */

public interface Const {

    interface Cfg {
        float DEFAULT_LAT = 29.85997f;
        float DEFAULT_LNG = 121.62248f;
        float DEFAULT_ZOOM = 13f;
        String MI_APPID = "YOUR_MI_APPID";
        String MI_APPKEY = "YOUR_MI_APPKEY";
        String BUGLY_APPID = "YOUR_BUGLY_APPID";

    }

}

/*
 * WebView subclass inflated from XML that turns on JavaScript and DOM storage for every instance
 * in its constructor.
 */
package com.renrolix.bus.common;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 应用内浏览器：X5 WebView，开启 JS（control 桥接）和 DOM 存储
 */
public class AppWebView extends WebView {
    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These settings are applied during construction, before any page can load.
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}

/*
 * Opens a URL with an external ACTION_VIEW intent. Null or empty URLs are ignored, and a toast
 * appears when no app can handle the link.
 */
package com.renrolix.backbone.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

public class BrowserUtils {

    /**
     * 用系统浏览器打开链接
     */
    public static void openUrl(Context context, String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity, such as the
            // application, needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未找到浏览器");
        }
    }
}

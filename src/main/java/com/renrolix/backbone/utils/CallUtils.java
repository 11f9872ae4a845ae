/*
 * Opens the dialer with the number filled in; ACTION_DIAL does not place the call itself.
 */
package com.renrolix.backbone.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CallUtils {

    /**
     * 打开拨号界面
     */
    public static void call(Context context, String phone) {
        // The number is appended to the tel: URI as given, without escaping.
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}

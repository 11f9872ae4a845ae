// Stand-in for utilcode (com.blankj.utilcode.util.BarUtils): status bar visibility through the window's fullscreen flag.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.view.WindowManager;

public final class BarUtils {
    public static void setStatusBarVisibility(Activity activity, boolean isVisible) {
        if (isVisible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}

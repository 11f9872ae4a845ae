// Stand-in for utilcode (com.blankj.utilcode.util.ToastUtils): an android Toast, shown on the main thread.
package com.blankj.utilcode.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {
    public static void showShort(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        show(Utils.getApp().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        show(Utils.getApp().getText(resId), Toast.LENGTH_LONG);
    }

    /**
     * Each call shows a new toast and leaves any earlier one on screen, while the library cancels
     * the previous toast first.
     */
    private static void show(final CharSequence text, final int duration) {
        Runnable show = () -> Toast.makeText(Utils.getApp(), text, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}

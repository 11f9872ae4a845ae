// Stand-in for utilcode (com.blankj.utilcode.util.ActivityUtils): queries on the activity stack kept by Utils.
package com.blankj.utilcode.util;

import android.app.Activity;

import java.util.ArrayList;

public final class ActivityUtils {
    public static boolean isActivityExistsInStack(Class<? extends Activity> clz) {
        for (Activity activity : Utils.activities) {
            if (activity.getClass().equals(clz) && !activity.isFinishing()) return true;
        }
        return false;
    }

    public static void finishAllActivities() {
        for (Activity activity : new ArrayList<>(Utils.activities)) {
            activity.finish();
        }
    }
}

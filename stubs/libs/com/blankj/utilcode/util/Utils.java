// Stand-in for utilcode (com.blankj.utilcode.util.Utils): holds the Application and keeps the activity stack.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.LinkedList;

public final class Utils {
    private static Application app;
    /** Live activities, the newest (last created or resumed) at the end. */
    static final LinkedList<Activity> activities = new LinkedList<>();

    public static void init(Application application) {
        app = application;
        activities.clear();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                toTop(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                toTop(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private static void toTop(Activity activity) {
        activities.remove(activity);
        activities.addLast(activity);
    }

    /**
     * Before init this returns null, while the library's getApp throws when it has no Application.
     */
    public static Application getApp() {
        return app;
    }
}

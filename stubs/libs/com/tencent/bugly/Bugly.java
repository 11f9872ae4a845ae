// Plain stand-in for Tencent Bugly (com.tencent.bugly.Bugly), a crash-report service: the served
// crashreport reports to Bugly's servers and reads /proc, neither of which is here. Reports nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static void init(Context context, String appId, boolean debug) {
    }
}

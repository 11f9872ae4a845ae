/*
 * Base application class. onCreate sets up the utility library and the router, and subclasses opt
 * into networking and logging through the protected init methods. It also exposes the default
 * shared-preferences store and a debug check based on the debuggable flag.
 */
package com.renrolix.backbone;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.chenenyu.router.Router;
import com.lzy.okgo.OkGo;

/**
 * 应用基类：工具类、路由在 onCreate 中初始化，其余由子类按需调用 init 方法.
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        Router.initialize(this);
    }

    /**
     * 应用的 SharedPreferences
     */
    public SPUtils getSPInstance() {
        return SPUtils.getInstance();
    }

    public boolean isDebug() {
        // Reads FLAG_DEBUGGABLE from the installed application info, so the result follows the
        // build's debuggable setting rather than a runtime switch.
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 网络请求
     */
    protected void initOkHttp() {
        OkGo.getInstance().init(this);
    }

    /**
     * 对话框：使用 DialogV3 的默认样式
     */
    protected void initDialog() {
    }

    /**
     * 崩溃记录：应用传 false，崩溃由 Bugly 记录
     */
    protected void initCrash(boolean enable) {
    }

    /**
     * 日志：使用 android.util.Log
     */
    protected void initLog() {
        Log.i("App", getPackageName() + " debug=" + isDebug());
    }
}

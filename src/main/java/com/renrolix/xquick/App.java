/*
 * Sets up crash reporting, the X5 web core, debug inspection, dialogs, logging and push at
 * startup, and serves as a process-wide store of settings kept in the shared preferences from
 * getSPInstance. The stored values are home and filter configuration, the loading image, login
 * user and token, the API base, map position and zoom, and an ignored version code. Most getters
 * read storage lazily and cache the result in a field. Home and filter data are written only when
 * the incoming version is newer than the stored one. Login state is derived from the token alone.
 */
package com.renrolix.xquick;

import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.facebook.stetho.Stetho;
import com.renrolix.backbone.BaseApplication;
import com.renrolix.backbone.utils.GsonUtils;
import com.renrolix.bus.params.AppBanner;
import com.renrolix.bus.params.AppFilter;
import com.renrolix.bus.params.AppFilterItem;
import com.renrolix.bus.params.AppHome;
import com.renrolix.bus.params.AppLoading;
import com.renrolix.bus.user.User;
import com.renrolix.xquick.Const.Cfg;
import com.tencent.bugly.Bugly;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.List;

public class App extends BaseApplication {
    public static final boolean debug = false;

    private static App instance;

    /**
     * Returns the instance stored by onCreate; if called before onCreate has run, it creates a new
     * App instead.
     */
    public static synchronized App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before the remaining init steps so that anything they trigger through getInstance
        // sees the framework-created application.
        instance = this;
        initOkHttp();

        Bugly.init(getApplicationContext(), Cfg.BUGLY_APPID, false);

        QbSdk.initX5Environment(getApplicationContext(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        });


        if (isDebug()) {
            // 这里调用stetho初始化，如果你想用默认配置，这里可以直接使用Stetho.initializeWithDefaults(this),
            // 默认配置见：Stetho.DefaultInitializerBuilder
            // 或者你也可以用自定义配置Stetho.DefaultInitializerBuilder
            Stetho.initializeWithDefaults(this);
        }

        initDialog();
        initCrash(false);
        initLog();
        initPush();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * 极光推送
     */
    private void initPush() {
        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }


    public List<AppFilterItem> getAppFilterList(String key) {
        // Storage is read on every call with no caching; a missing filter or an empty list yields
        // a new empty list, never null.
        AppFilter appFilter = GsonUtils.fromJson(getSPInstance().getString(key), AppFilter.class);

        if (ObjectUtils.isEmpty(appFilter) || ObjectUtils.isEmpty(appFilter.getList())) {
            return new ArrayList<>();
        }
        return appFilter.getList();
    }

    public boolean setAppFilter(AppFilter appFilter, String key) {
        if (ObjectUtils.isEmpty(appFilter) || ObjectUtils.isEmpty(appFilter.getList())) {
            return false;
        }

        AppFilter sp = GsonUtils.fromJson(getSPInstance().getString(key), AppFilter.class);
        // Writes only when nothing is stored or the stored version is older: with stored 3,
        // incoming 4 is written, while incoming 3 returns false and leaves storage unchanged.
        if (ObjectUtils.isEmpty(sp) || sp.getVersion() < appFilter.getVersion()) {
            getSPInstance().put(key, appFilter.toJson());
            return true;
        }

        return false;
    }

    private String appLoading;

    public String getAppLoading() {
        // The first non-null read is kept and returned from then on.
        if (appLoading == null) {
            appLoading = getSPInstance().getString("params_app_loading");
        }
        return appLoading;
    }

    public boolean setAppLoading(AppLoading appLoading) {
        if (ObjectUtils.isEmpty(appLoading) || ObjectUtils.isEmpty(appLoading.getImg_750x1334())) {
            return false;
        }
        // Only the 750x1334 image string is persisted, and that string is what getAppLoading
        // returns.
        getSPInstance().put("params_app_loading", appLoading.getImg_750x1334());
        return true;
    }

    private AppHome appHome;

    public AppHome getAppHome() {
        if (appHome == null) {
            appHome = GsonUtils.fromJson(getSPInstance().getString("params_app_home"), AppHome.class);
        }

        // Falls back to an empty home with version 0 when storage yields null, so this getter
        // never returns null.
        if (appHome == null) {
            appHome = new AppHome();
            appHome.setList(new ArrayList<>());
            appHome.setVersion(0);
        }
        return appHome;
    }

    public boolean setAppHome(AppHome appHome) {
        if (ObjectUtils.isEmpty(appHome) || ObjectUtils.isEmpty(appHome.getList())) {
            return false;
        }

        // Compares against the stored version or the version-0 fallback and requires a strictly
        // higher one: against the fallback, version 1 is accepted and version 0 is rejected.
        if (!ObjectUtils.isEmpty(getAppHome()) && getAppHome().getVersion() >= appHome.getVersion()) {
            return false;
        }

        getSPInstance().put("params_app_home", appHome.toJson());
        // The cache is updated along with storage, so getAppHome returns the new value without a
        // re-read.
        this.appHome = appHome;

        return true;

    }

    private AppBanner appBanner;

    public boolean isUserLogin() {
        // Only a non-empty token counts as logged in; the stored user is not checked.
        return !TextUtils.isEmpty(getUserToken());
    }

    private User user;

    public User getLoginUser() {
        if (user == null) {
            user = GsonUtils.fromJson(getSPInstance().getString("login_user"), User.class);
        }
        return user;
    }

    private String token;

    public String getUserToken() {
        // An empty cached token triggers a storage read on each call, and null is normalized to an
        // empty string.
        if (TextUtils.isEmpty(token)) {
            token = getSPInstance().getString("login_token");
        }

        if (token == null) {
            token = "";
        }
        return token;
    }

    public void clearUserLogin() {
        getSPInstance().remove("login_token");
        getSPInstance().remove("login_user");
        // Resetting the fields makes the next getters read the now-removed keys instead of
        // returning stale values.
        token = null;
        user = null;
    }

    // 保存用信息
    public void saveUser(User user) {
        this.user = user;
        // user must be non-null, because toJson is called on it after the field is assigned.
        getSPInstance().put("login_user", user.toJson());
    }

    // 保存用户token信息
    public void saveUserToken(String token) {
        this.token = token;
        getSPInstance().put("login_token", token);
    }

    private String api;

    public boolean saveApi(String api) {
        if (StringUtils.isEmpty(api)) {
            return false;
        }

        this.api = api;
        getSPInstance().put("api", api);
        return true;
    }

    public String getApi() {
        // A blank or whitespace-only cached value falls back to storage, and then to the built-in
        // default when the key is absent.
        if (StringUtils.isTrimEmpty(api)) {
            api = getSPInstance().getString("api", "http://busapi.example/bus-rest/");
        }
        return api;
    }

    private float locLat, locLng, locZoom;

    public float getLocLat() {
        // Zero doubles as the not-loaded marker, so a stored latitude of exactly 0 is re-read from
        // storage on every call.
        if (0 == locLat) {
            locLat = getSPInstance().getFloat("loc_lat", Cfg.DEFAULT_LAT);
        }
        return locLat;
    }

    public float getLocLng() {
        if (0 == locLng) {
            locLng = getSPInstance().getFloat("loc_lng", Cfg.DEFAULT_LNG);
        }
        return locLng;
    }

    public boolean setLocLatLng(float lat, float lng) {
        // If either coordinate is negative, nothing is stored.
        if (lat < 0 || lng < 0) {
            return false;
        }
        getSPInstance().put("loc_lat", lat);
        getSPInstance().put("loc_lng", lng);
        this.locLng = lng;
        this.locLat = lat;
        return true;
    }

    public boolean setLocZoom(float mapZoom) {
        // Zero is rejected because getLocZoom treats 0 as not yet loaded.
        if (0 == mapZoom) {
            return false;
        }
        getSPInstance().put("loc_zoom", mapZoom);
        this.locZoom = mapZoom;
        return true;
    }

    public float getLocZoom() {
        if (0 == locZoom) {
            locZoom = getSPInstance().getFloat("loc_zoom", Cfg.DEFAULT_ZOOM);
        }
        return locZoom;
    }

    public void setIgnoreVersionCode(int code) {
        getSPInstance().put("settings_ignore_version_code", code);
    }

    public int getIgnoreVersionCode() {
        // Returns 0 when no code has been set.
        return getSPInstance().getInt("settings_ignore_version_code", 0);
    }

}

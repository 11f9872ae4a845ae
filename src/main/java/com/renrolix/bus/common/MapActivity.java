/*
 * Runs a tabbed home screen with a toolbar whose left text opens the profile and whose right text
 * opens news, with its pager built by MapPagerAdapter. When connected at setup it sends three
 * requests: one fills the news category cache so the news screen can open at once later, one
 * fetches the update config, and one fetches the "home_sub_title" config that MapPagerAdapter
 * reads for its tab titles. Every request is tagged with the activity and cancelled in onDestroy.
 * Back handling needs a confirming second press.
 */
package com.renrolix.bus.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.network.OkGoCacheUtils;
import com.renrolix.backbone.ui.tab.TabFragmentPagerAdapter;
import com.renrolix.backbone.ui.tab.TabPagerActivity;
import com.renrolix.backbone.utils.BrowserUtils;
import com.renrolix.backbone.utils.DoubleClickExit;
import com.renrolix.bus.R;
import com.renrolix.bus.cfg.Cfg;
import com.renrolix.bus.news.NewsCategory;
import com.renrolix.bus.node.FilterParam;
import com.renrolix.xquick.App;
import com.renrolix.xquick.AppRequestCode;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.List;

@Route(value = "Map")
public class MapActivity extends TabPagerActivity {
    @Override
    protected TabFragmentPagerAdapter createAdapter() {
        return new MapPagerAdapter(this);
    }

    @Override
    protected void onConfig(Bundle savedInstanceState) {
        super.onConfig(savedInstanceState);
        showToolbar = true;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        // Offline, none of the three requests is sent and only a toast appears.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.msg_network_unavailable);
            return;
        }
        // false means the categories are only fetched to fill the cache, with no navigation
        // afterwards.
        fetchNewsCategory(false);
        getUpdateInfo();
        fetchCfg("home_sub_title");
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // When no toolbar was set up, the labels and click listeners are skipped.
        if (toolbar == null) {
            return;
        }
        toolbar.setLeftText("我的")
                .setRightText("资讯")
                .setOnLeftTextClickListener(v -> {
                    // Results come back under request code 302 for Profile and NEWS_LIST for News. Any
                    // result handling must use the same codes.
                    Router.build("Profile").requestCode(302).go(this);
                })
                .setOnRightTextClickListener(v -> {
                    enterNewsActivity();
                });
    }

    private void enterNewsActivity() {
        // The news screen opens straight away only when categories are already cached under the
        // key fetchNewsCategory uses. Otherwise they are fetched first and the screen opens from
        // the success callback, so a failed fetch opens nothing.
        boolean hasCache = OkGoCacheUtils.hasHttpResultCache("NEWS_CATEGORY_LIST");
        if (!hasCache) {
            fetchNewsCategory(true);
        } else {
            Router.build("News").requestCode(AppRequestCode.NEWS_LIST).go(this);
        }
    }

    private void fetchNewsCategory(final boolean goNews) {
        // FIRST_CACHE_THEN_REQUEST with the fixed key NEWS_CATEGORY_LIST serves any cached list
        // and still refreshes it from the network. showInApp=1 is sent as a query parameter.
        OkGo.<HttpResult<List<NewsCategory>>>get(Api.NEWS_CATEGORY_LIST)
                .cacheKey("NEWS_CATEGORY_LIST")
                .params("showInApp", 1)
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new ApiCallback<HttpResult<List<NewsCategory>>>(this) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<List<NewsCategory>>> response, HttpResult<List<NewsCategory>> result) {
                        // Only the call from enterNewsActivity passes true, so only that path
                        // navigates here.
                        if (goNews) {
                            Router.build("News").requestCode(AppRequestCode.NEWS_LIST).go(MapActivity.this);
                        }
                    }
                });
    }

    private void fetchCfg(final String type) {
        HttpParams searchParam = new HttpParams();
        searchParam.put("type", type);
        // The type string doubles as the cache key, so the result is keyed by the same
        // "home_sub_title" that MapPagerAdapter reads. The callback adds no handling of its own.
        OkGo.<HttpResult<List<FilterParam>>>get(Api.CFG_VIEW_BY_TYPE)
                .tag(this)
                .params(searchParam)
                .cacheKey(type)
                .execute(new ApiCallback<HttpResult<List<FilterParam>>>(this) {

                });
    }

    private void getUpdateInfo() {
        OkGo.<HttpResult<Cfg>>get(Api.CFG_UPDATE)
                .tag(this)
                .execute(new ApiCallback<HttpResult<Cfg>>(this) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<Cfg>> response, final HttpResult<Cfg> result) {
                        int versionCode = AppUtils.getAppVersionCode();
                        // 最新版本的VersionCode大于当前的VersionCode，且不是忽略的版本就弹出更新对话框
                        if (result.getData().getVersion() > versionCode
                                && App.getInstance().getIgnoreVersionCode() != result.getData().getVersion()) {
                            // When key1 is "0" (case ignored), the dialog has update and ignore
                            // buttons. Any other value, null included, gives a single-button
                            // dialog that cannot ignore the version.
                            if ("0".equalsIgnoreCase(result.getData().getKey1())) {
                                showConfirmDialog("发现新版本:" + result.getData().getTypevalue() + "\n" +
                                                result.getData().getRemark(),
                                        "立即更新", (dialog, v) -> {
                                            // key2 is parsed as the download address and opened
                                            // with an ACTION_VIEW intent.
                                            Uri uri = Uri.parse(result.getData().getKey2());
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                            return false;
                                        }, "忽略", (dialog, v) -> {
                                            App.getInstance().setIgnoreVersionCode(result.getData().getVersion());
                                            return false;
                                        }

                                );
                            } else {
                                showMessageDialog("发现新版本:" + result.getData().getTypevalue() + "\n" +
                                                result.getData().getRemark(),
                                        (dialog, v) -> {
                                            // Here key2 is opened through BrowserUtils instead of
                                            // a raw intent.
                                            BrowserUtils.openUrl(MapActivity.this, result.getData().getKey2());
                                            return false;
                                        }
                                );
                            }
                        }
                    }
                });
    }


    @Override
    public void onBackPressed() {
        if (!FragmentUtils.dispatchBackPress(getSupportFragmentManager())) {
            if (DoubleClickExit.check()) {
                closeAllActivity();
            } else {
                ToastUtils.showShort(R.string.msg_double_click_exit);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity; all three requests in this class carry
        // that tag.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected int getLayoutId() {
        // Reuses the same home layout that HomeActivity inflates.
        return R.layout.home;
    }
}

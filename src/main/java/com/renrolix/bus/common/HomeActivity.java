/*
 * Hosts the main tab screen. Its pager comes from HomePagerAdapter and the toolbar is hidden.
 * After setup, if the network is connected, it fetches the latest app version and offers an update
 * when that version is newer than the installed one and not the one the user chose to ignore. The
 * back key goes to fragments first, then needs a second press to close all activities, and the
 * request tagged with this activity is cancelled on destroy.
 */
package com.renrolix.bus.common;

import android.os.Bundle;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.ui.tab.TabFragmentPagerAdapter;
import com.renrolix.backbone.ui.tab.TabPagerActivity;
import com.renrolix.backbone.utils.BrowserUtils;
import com.renrolix.backbone.utils.DoubleClickExit;
import com.renrolix.bus.R;
import com.renrolix.bus.params.AppVersion;
import com.renrolix.bus.params.Params;
import com.renrolix.xquick.App;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Navigation to this route first passes through the interceptor registered as Login.
 */
@Route(value = "Home", interceptors = "Login")
public class HomeActivity extends TabPagerActivity {

    @Override
    protected TabFragmentPagerAdapter createAdapter() {
        return new HomePagerAdapter(this);
    }

    @Override
    protected void onConfig(Bundle savedInstanceState) {
        super.onConfig(savedInstanceState);
        // Assigned after super.onConfig, so this value overrides whatever the base configuration
        // set.
        showToolbar = false;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        onRefresh();
    }

    private void onRefresh() {
        // Offline, only a toast is shown and no version check is made; nothing in this class
        // retries it later.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.msg_network_unavailable);
            return;
        }

        getUpdateInfo();
    }

    private void getUpdateInfo() {
        // Tagged with this activity so onDestroy can cancel it by tag.
        OkGo.<HttpResult<Params<AppVersion>>>get(Api.PARAMS_BY_CODE_APPVERSION)
                .tag(this)
                .execute(new ApiCallback<HttpResult<Params<AppVersion>>>(this) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<Params<AppVersion>>> response, final HttpResult<Params<AppVersion>> result) {
                        int versionCode = AppUtils.getAppVersionCode();
                        final AppVersion contentJson = result.getData().getContentJson();
                        // 最新版本的VersionCode大于当前的VersionCode，且不是忽略的版本就弹出更新对话框
                        if (contentJson != null
                                && result.getData().getContentJson().getVersion() > versionCode
                                && App.getInstance().getIgnoreVersionCode() != contentJson.getVersion()) {
                            showConfirmDialog("发现新版本:" + contentJson.getVersionName() + "\n" +
                                            contentJson.getRemark(),
                                    "立即更新", (dialog, v) -> {
                                        BrowserUtils.openUrl(HomeActivity.this, contentJson.getUrl());
                                        return false;
                                    }, "忽略", (dialog, v) -> {
                                        // Storing this version code suppresses the prompt for that
                                        // exact version only; any higher one prompts again.
                                        App.getInstance().setIgnoreVersionCode(contentJson.getVersion());
                                        return false;
                                    }
                            );
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // dispatchBackPress is true when a fragment consumed the key, and only otherwise does the
        // double-press exit logic run.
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
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home;
    }
}

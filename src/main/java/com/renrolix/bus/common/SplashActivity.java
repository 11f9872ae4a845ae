/*
 * Shows the launch screen: a splash image, optionally refreshed from the server, then a runtime
 * permission request, then a two-second countdown that routes to Home or Login and closes this
 * screen. onStart either sends the user to the Intro route or calls initViews.
 * afterPermissionGranted, the base-class callback, starts the countdown, and both the countdown's
 * finish and the skip button lead to checkAccountLogin. The timer is the one piece of shared
 * state, and it is cancelled on skip and on destroy so that navigation happens once.
 */
package com.renrolix.bus.common;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.ui.BaseActivity;
import com.renrolix.backbone.utils.StatusBarUtils;
import com.renrolix.backbone.widget.CountDownTimerWithPause;
import com.renrolix.bus.R;
import com.renrolix.bus.params.AppLoading;
import com.renrolix.bus.params.Params;
import com.renrolix.xquick.App;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 启动页
 */
@Route("Splash")
public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_splash)
    ImageView ivSplash;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Only consulted when activeIntro is true; in that case a new version code also counts as a
     * first launch.
     */
    boolean reActiveIntro = true; // 新版本时重新激活Intro
    boolean activeIntro = false; // 激活首次进入Intro
    CountDownTimerWithPause countDownTimer;

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);

        StatusBarUtils.setStatusBarLightMode(this);
        BarUtils.setStatusBarVisibility(this, false);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // With activeIntro false, as initialised, every start goes straight to initViews. Because
        // onStart runs on each return to the foreground, the image request and the permission
        // prompt also repeat each time.
        if (activeIntro) {
            boolean first = SPUtils.getInstance("cfg").getBoolean("first", true);
            boolean isFirst = first;
            if (reActiveIntro) {
                // The per-version key appends the version code, so version 12 reads "first12". A
                // missing key defaults to true and shows the intro.
                isFirst = first || SPUtils.getInstance("cfg").getBoolean("first" + AppUtils.getAppVersionCode(), true);
            }
            if (isFirst) {
                Router.build("Intro").go(this);
            } else {
                initViews();
            }
        } else {
            initViews();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.splash;
    }


    protected void initViews() {
        // Shows the stored image right away, or the bundled one when none is stored, before the
        // server reply arrives.
        if (StringUtils.isEmpty(App.getInstance().getAppLoading())) {
            loadImage(ivSplash, R.mipmap.splash);
        } else {
            loadImage(ivSplash, App.getInstance().getAppLoading());
        }

        // 从服务器拉取广告信息
        OkGo.<HttpResult<Params<AppLoading>>>get(Api.PARAMS_BY_CODE_APPLOADING)
                .tag(this)
                .execute(new ApiCallback<HttpResult<Params<AppLoading>>>(this) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<Params<AppLoading>>> response, HttpResult<Params<AppLoading>> result) {
                        // The server image replaces what is shown and is stored on App, so the
                        // next launch can show it immediately.
                        AppLoading appLoading = result.getData().getContentJson();
                        loadImage(ivSplash, appLoading.getImg_750x1334());
                        App.getInstance().setAppLoading(appLoading);
                    }
                });

        askForPermissions(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    @Override
    protected void afterPermissionGranted() {
        tvSkip.setVisibility(View.VISIBLE);
        // 跳过
        countDownTimer = new CountDownTimerWithPause(2 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!SplashActivity.this.isFinishing()) {
                    // Integer division truncates, so 1999 ms left shows as 1 second. The finishing
                    // check avoids updating the text on a closing screen.
                    tvSkip.setText(getString(R.string.skip_wait, millisUntilFinished / 1000));
                }
            }

            @Override
            public void onFinish() {
                tvSkip.setText("正在跳转");
                checkAccountLogin();
            }
        };
        countDownTimer.start();
    }


    @OnClick(R.id.tv_skip)
    public void onSkipClick(View view) {
        // Cancelling first keeps onFinish from routing a second time after the skip.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        checkAccountLogin();
    }

    /**
     * 检查跳转页面
     */
    private void checkAccountLogin() {
        if (App.getInstance().isUserLogin()) {
            Router.build("Home").go(SplashActivity.this);
        } else {
            Router.build("Login").go(SplashActivity.this);
        }
        // Finishing removes the splash, so Back from Home or Login does not return here.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}

/*
 * Shows the settings screen with the app version, cache clearing, a manual update check and
 * logout. The update check reads the same version parameters as the home screen, but it skips the
 * ignored-version test and tells the user when the app is current. Logout removes the push alias
 * and stored login, broadcasts a user event with no user, opens Login and finishes every open
 * activity.
 */
package com.renrolix.bus.common;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.utils.BrowserUtils;
import com.renrolix.backbone.utils.GlideCacheUtils;
import com.renrolix.bus.R;
import com.renrolix.bus.params.AppVersion;
import com.renrolix.bus.params.Params;
import com.renrolix.bus.user.UserEvent;
import com.renrolix.xquick.App;
import com.renrolix.xquick.base.AppBaseActivity;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

@Route(value = "Settings")
public class SettingsActivity extends AppBaseActivity {
    @BindView(R.id.tv_msg_push)
    SuperTextView tvMsgPush;
    @BindView(R.id.tv_clear_cache)
    SuperTextView tvClearCache;
    @BindView(R.id.tv_check_update)
    SuperTextView tvCheckUpdate;
    @BindView(R.id.tv_logout)
    SuperButton tvLogout;

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        setTitle(R.string.settings);
        fillViews();
    }

    private void fillViews() {
        // Puts the installed version name in the check-update row.
        tvCheckUpdate.setRightString(AppUtils.getAppVersionName());
    }

    @OnClick({R.id.tv_clear_cache, R.id.tv_check_update, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_cache:
                // Clears Glide's image caches; the row's size text is then set to "0Byte" directly
                // rather than measured again.
                GlideCacheUtils.getInstance().clearAllCache(this);
                ToastUtils.showShort("清空缓存成功");
                tvClearCache.setRightString("0Byte");
                break;
            case R.id.tv_check_update:
                getUpdateInfo();
                break;
            case R.id.tv_logout:
                //注销用户
                attemptLogout();
                break;
        }
    }

    private void getUpdateInfo() {
        OkGo.<HttpResult<Params<AppVersion>>>get(Api.PARAMS_BY_CODE_APPVERSION)
                .tag(this)
                .execute(new ApiCallback<HttpResult<Params<AppVersion>>>(this, true) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<Params<AppVersion>>> response, final HttpResult<Params<AppVersion>> result) {
                        int versionCode = AppUtils.getAppVersionCode();
                        final AppVersion contentJson = result.getData().getContentJson();
                        // 最新版本的VersionCode大于当前的VersionCode就弹出更新对话框
                        if (contentJson != null
                                && result.getData().getContentJson().getVersion() > versionCode) {
                            WaitDialog.dismiss();
                            showConfirmDialog("发现新版本:" + contentJson.getVersionName() + "\n" +
                                            result.getData().getRemark(),
                                    (dialog, v) -> {
                                        BrowserUtils.openUrl(SettingsActivity.this, contentJson.getUrl());
                                        return false;
                                    }
                            );
                        } else {
                            showTipDialog("已是最新版本");
                        }
                    }
                });
    }

    protected void attemptLogout() {
        showConfirmDialog(getString(R.string.msg_logout_confirm), (dialog, v) -> {
            logoutUser();
            // A UserEvent carrying null lets subscribers know no user is logged in any more.
            EventBus.getDefault().post(new UserEvent(null));
            ToastUtils.showShort(R.string.msg_logout_success);
            Router.build("Login").go(this);
            // Login is started first, then every open activity is finished; Login starts after this
            // and is not among them.
            ActivityUtils.finishAllActivities();

            return false;
        });
    }

    private void logoutUser() {
        App.getInstance().getLoginUser();
        // The push alias is removed with sequence 0 before the stored login is cleared.
        JPushInterface.deleteAlias(this,0);

        App.getInstance().clearUserLogin();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.settings;
    }
}

/*
 * Shows the About screen, with the installed version name and the current API server address each
 * on its own row. Tapping the server row opens an input dialog that saves a new address and sets
 * the result to OK. Tapping the version row fetches the app-version parameters from the server. If
 * the remote version code is higher than the installed one, it offers a download link; otherwise
 * it says the app is up to date.
 */
package com.renrolix.bus.common;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.AppUtils;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.utils.BrowserUtils;
import com.renrolix.bus.R;
import com.renrolix.bus.params.AppVersion;
import com.renrolix.bus.params.Params;
import com.renrolix.xquick.App;
import com.renrolix.xquick.base.AppBaseActivity;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 关于
 */
@Route("About")
public class AboutActivity extends AppBaseActivity {
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_check_update)
    SuperTextView tvCheckUpdate;
    @BindView(R.id.tv_api)
    SuperTextView tvApi;

    @Override
    protected int getLayoutId() {
        return R.layout.about;
    }


    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        setTitle(R.string.about);
        fillViews();
    }

    private void fillViews() {
        tvCheckUpdate.setRightString(AppUtils.getAppVersionName());
        // The row shows the address read back from App, not what the user typed.
        tvApi.setRightString(App.getInstance().getApi());
    }

    @OnClick({R.id.tv_api, R.id.tv_check_update})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_api) {
            editApi();
        } else if (id == R.id.tv_check_update) {
            getUpdateInfo();
        }
    }

    private void editApi() {
        InputDialog.build(this).setTitle("服务器")
                .setMessage("请输入服务器地址,已http(s)开头,以/结束")
                .setOkButton(R.string.confirm, (baseDialog, v, s) -> {
                    // The typed text is saved as it is, with no format check. The row is then
                    // refilled from getApi, and RESULT_OK tells the opening screen that the server
                    // may have changed.
                    App.getInstance().saveApi(s);
                    tvApi.setRightString(App.getInstance().getApi());
                    setResult(RESULT_OK);
                    return false;
                })
                .setCancelButton(R.string.cancel)
                .show();
    }

    private void getUpdateInfo() {
        // tag(this) ties the request to this activity, so it can be cancelled by that tag.
        OkGo.<HttpResult<Params<AppVersion>>>get(Api.PARAMS_BY_CODE_APPVERSION)
                .tag(this)
                .execute(new ApiCallback<HttpResult<Params<AppVersion>>>(this, true) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<Params<AppVersion>>> response, HttpResult<Params<AppVersion>> body) {
                        int versionCode = AppUtils.getAppVersionCode();
                        AppVersion appVersion = body.getData().getContentJson();
                        // The installed versionCode is compared with the remote integer version.
                        // For example, remote 12 against installed 10 shows the update dialog. An
                        // equal or lower version, or missing content, shows the up-to-date tip
                        // instead.
                        if (appVersion != null && body.getData().getContentJson().getVersion() > versionCode) {
                            // The wait dialog is closed before the confirm dialog appears over it.
                            WaitDialog.dismiss();
                            showConfirmDialog("发现新版本:" + appVersion.getVersionName() + "\n" + body.getData().getRemark(), (baseDialog, v1) -> {
                                // Confirming opens the version's URL in a browser.
                                BrowserUtils.openUrl(AboutActivity.this, appVersion.getUrl());
                                return false;
                            });
                        } else {
                            showTipDialog("已是最新版本");
                        }
                    }
                });
    }

}

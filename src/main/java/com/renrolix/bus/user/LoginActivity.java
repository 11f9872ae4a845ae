/*
 * Signs a user in with a mobile number and an SMS code. attemptSendSms validates the number and
 * posts it to the SMS endpoint; on success the send button is disabled while a 60-second countdown
 * relabels it each second, then re-enables it. attemptLogin requires the agreement box, a valid
 * number and a non-empty code, then posts the login; on success saveLoginResult stores the token,
 * sets the push alias, broadcasts a UserEvent, returns routeRequest as the result and opens Home.
 * smsTimer is built in initViews during onSetup and cancelled in onDestroy.
 */
package com.renrolix.bus.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.RouteRequest;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.bus.R;
import com.renrolix.xquick.App;
import com.renrolix.xquick.base.AppBaseActivity;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.kongzue.dialog.v3.TipDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户登录
 *
 */
@Route("Login")
public class LoginActivity extends AppBaseActivity {
    /**
     * The route the login interceptors halted, injected from the "routeRequest" extra; it is null
     * when Login was opened without one, and is handed back unchanged in the result intent.
     */
    @InjectParam
    RouteRequest routeRequest;

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_sms_code)
    SuperButton btnSmsCode;
    @BindView(R.id.iv_checkbox)
    ImageView iv_checkbox;
    @BindView(R.id.tv_agreement)
    View tvAgreement;
    /**
     * Starts true, so login is allowed until the user unticks the box.
     */
    boolean agreementChecked = true;

    /**
     * One timer is built in initViews and restarted on every successful send.
     */
    CountDownTimer smsTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.login;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        registerSoftInputChanged();
        initViews();
    }

    private void initViews() {
        // Returns true for every action, so the username field consumes them all; only NEXT moves
        // focus to the code field.
        etUsername.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                etPwd.requestFocus();
            }
            return true;
        });


        // Only DONE is consumed and triggers login; returning false leaves other actions to
        // default handling.
        etPwd.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                attemptLogin(v);
                return true;
            }
            return false;
        });

        // 60000 ms total with a 1000 ms tick; the label shows whole seconds left by integer
        // division, e.g. 42800 ms shows 42.
        smsTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (!isFinishing())
                    btnSmsCode.setText(getString(R.string.sms_receive_msg, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                btnSmsCode.setEnabled(true);
                btnSmsCode.setText(R.string.sms_resend);
            }
        };
    }

    /**
     * Flips the flag and swaps the icon so the image always matches agreementChecked.
     */
    public void switchAgreementCheckbox(View view) {
        agreementChecked = !agreementChecked;
        iv_checkbox.setImageResource(agreementChecked ? R.mipmap.checkbox_checked : R.mipmap.checkbox_unchecked);
    }

    /**
     * skipInterceptors("Login") keeps the agreement page from being diverted to login.
     */
    public void openAgreement(View v) {
        Router.build("Browser")
                .skipInterceptors("Login")
                .with("url", "http://portal.example/#/cms/article-view?id=1171230344304701441")
                .go(this);
    }

    public void attemptSendSms(View view) {
        String username = etUsername.getText().toString().trim();
        // A number that fails the exact mobile check focuses the field and stops before any
        // request is sent.
        if (!RegexUtils.isMobileExact(username)) {
            etUsername.requestFocus();
            ToastUtils.showShort(R.string.msg_phone_format_error);
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", username);
            object.put("templateCode", "login");
        } catch (JSONException e) {
            ToastUtils.showShort(R.string.msg_json_error);
        }

        // tag(this) ties the request to this activity so it can be cancelled by tag.
        OkGo.<HttpResult>post(Api.USER_SMS_SEND)
                .tag(this)
                .upJson(object)
                .execute(new ApiCallback<HttpResult>(this, true) {
                    @Override
                    public void onSuccess(Response<HttpResult> response) {
                        showTipDialog("验证码已发送", TipDialog.TYPE.SUCCESS);
                        // The button stays disabled until the timer's onFinish re-enables it;
                        // focus moves to the code field for entry.
                        btnSmsCode.setEnabled(false);
                        smsTimer.start();
                        etPwd.requestFocus();
                    }
                });
    }

    public void attemptLogin(View view) {
        // The agreement check runs first, before any input is read.
        if (!agreementChecked) {
            ToastUtils.showShort("请勾选同意服务协议");
            return;
        }

        String username = etUsername.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        if (!RegexUtils.isMobileExact(username)) {
            etUsername.requestFocus();
            ToastUtils.showShort(R.string.msg_phone_format_error);
            return;
        }
        // The code is only checked for emptiness; its format is left to the server.
        if (StringUtils.isEmpty(pwd)) {
            etPwd.requestFocus();
            ToastUtils.showShort("验证码格式不正确");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("mobile", username);
            object.put("code", pwd);
            object.put("type", "APP");
        } catch (JSONException e) {
            ToastUtils.showShort(R.string.msg_json_error);
        }

        // On success onSuccessData receives the parsed body, whose data is the LoginResult passed
        // on to saveLoginResult.
        OkGo.<HttpResult<LoginResult>>post(Api.USER_SMS_LOGIN)
                .tag(this)
                .upJson(object)
                .execute(new ApiCallback<HttpResult<LoginResult>>(this, true) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<LoginResult>> response, HttpResult<LoginResult> result) {
                        showTipDialog("登录成功", TipDialog.TYPE.SUCCESS);
                        saveLoginResult(result.getData());
                    }
                });
    }

    public void changePhoneCountry(View v) {
        ToastUtils.showShort("其他国家和地区尚未开放");
    }

    /**
     * Order matters: the token is saved before UserEvent is posted so listeners see a logged-in
     * app, and setResult runs before finish so the caller receives routeRequest.
     */
    private void saveLoginResult(LoginResult data) {
        App.getInstance().saveUserToken(data.getToken());

        // The push alias is the user's id turned into a string, with sequence number 0.
        JPushInterface.setAlias(this, 0, data.getUser().getId() + "");

        Intent resultIntent = new Intent();
        resultIntent.putExtra("routeRequest", routeRequest);
        EventBus.getDefault().post(new UserEvent(null));
        setResult(RESULT_OK, resultIntent);
        Router.build("Home").go(this);
        finish();
    }


    @Override
    public void onDestroy() {
        // Cancelling stops pending ticks from touching the button after the activity is gone.
        if (smsTimer != null)
            smsTimer.cancel();
        super.onDestroy();
    }
}

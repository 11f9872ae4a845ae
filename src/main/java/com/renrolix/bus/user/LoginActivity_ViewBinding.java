/*
 * Butter Knife binding for LoginActivity: the constructor looks up each bound view by id under a
 * root view and assigns it to the activity's field, failing if a required view is absent or of the
 * wrong type; unbind clears those fields again.
 */
package com.renrolix.bus.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.renrolix.bus.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Without an explicit root the window's decor view is searched, covering the whole layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.btnSmsCode = Utils.findRequiredViewAsType(source, R.id.btn_sms_code, "field 'btnSmsCode'", SuperButton.class);
        target.iv_checkbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'iv_checkbox'", ImageView.class);
        // tvAgreement is a plain View, so only presence is checked, not type.
        target.tvAgreement = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind throws because the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUsername = null;
        target.etPwd = null;
        target.btnSmsCode = null;
        target.iv_checkbox = null;
        target.tvAgreement = null;
    }
}

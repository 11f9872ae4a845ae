/*
 * Edits the logged-in user's nickname and avatar. onSetup works on a JSON copy of the app's login
 * user and fills the fields from it. When a cropped, compressed photo arrives, it is uploaded and
 * the returned URL is stored on the copy. attemptSubmit requires a nickname, posts name and avatar
 * URL, then saves the server's user, sets RESULT_OK, posts a UserEvent and closes once the message
 * dialog is handled. The route's "Login" interceptor sends logged-out users to login first.
 */
package com.renrolix.bus.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.utils.GsonUtils;
import com.renrolix.bus.R;
import com.renrolix.xquick.App;
import com.renrolix.xquick.base.FormActivity;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 *
 * 个人信息编辑
 */
@Route(value = "ProfileEdit", interceptors = "Login")
public class ProfileEditActivity extends FormActivity {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.et_item1)
    EditText etItem1;
    @BindView(R.id.et_item2)
    EditText etItem2;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Working copy of the user; after a successful submit it is replaced by the user the server
     * returns.
     */
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.profile_edit;
    }

    @Override
    protected void onConfig(Bundle savedInstanceState) {
        super.onConfig(savedInstanceState);
        showToolbar = true;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        setTitle("个人资料");
        // A copy: an uploaded avatar reaches the app's user only once the profile is saved.
        user = GsonUtils.fromJson(App.getInstance().getLoginUser().toJson(), User.class);
        fillViews();
    }

    private void fillViews() {
        // etItem1 shows the nickname and etItem2 the phone; only the nickname is read back on
        // submit.
        etItem1.setText(user.getNickName());
        etItem2.setText(user.getPhone());
        loadImage(ivAvatar, user.getHeadUrl(), R.mipmap.photo_more, R.mipmap.photo_more);
    }

    @Override
    protected void onPhotoCropCompressSuccess(int requestCode, String filePath, File file) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("file", file);
        OkGo.<HttpResult<String>>post(Api.FILES_UPLOAD)
                .tag(this)
                .isMultipart(true)
                .params(httpParams)
                .execute(new ApiCallback<HttpResult<String>>(this, true) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<String>> response, HttpResult<String> result) {
                        WaitDialog.dismiss();
                        loadImage(ivAvatar, file, R.mipmap.photo_more, R.mipmap.photo_more);
                        user.setHeadUrl(result.getData());
                    }
                });
    }

    public void attemptSubmit(View v) {
        String nickName = etItem1.getText().toString().trim();
        // Only the nickname is required; the avatar is sent as whatever the copy holds.
        if (StringUtils.isEmpty(nickName)) {
            ToastUtils.showLong("请输入您的昵称");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("name", nickName);
        // Sends either the original head URL or the one from the latest successful upload.
        httpParams.put("avatar", user.getHeadUrl());
        OkGo.<HttpResult<User>>post(Api.USER_UPD)
                .tag(this)
                .params(httpParams)
                .execute(new ApiCallback<HttpResult<User>>(this, true) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<User>> response, HttpResult<User> result) {
                        WaitDialog.dismiss();
                        user = response.body().getData();
                        // The saved user and the UserEvent both carry the server's version, not
                        // the local copy.
                        App.getInstance().saveUser(user);
                        setResult(RESULT_OK);
                        EventBus.getDefault().post(new UserEvent(user));
                        showMessageDialog(result.getMsg(), (dialog, dialogView) -> {
                            finish();
                            return false;
                        });
                    }
                });
    }
}

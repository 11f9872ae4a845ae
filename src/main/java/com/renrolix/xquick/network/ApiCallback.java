/*
 * Extends the shared BaseCallback so that each request it starts carries the current user token in
 * the header named by Api.TOKEN_KEY. The constructors only pass the owning activity or fragment
 * and the loading flag on to the base.
 */
package com.renrolix.xquick.network;

import android.support.v7.app.AppCompatActivity;

import com.renrolix.backbone.network.BaseCallback;
import com.renrolix.backbone.ui.BaseFragment;
import com.renrolix.xquick.App;
import com.lzy.okgo.request.base.Request;

public class ApiCallback<T> extends BaseCallback<T> {

    public ApiCallback(AppCompatActivity activity) {
        super(activity);
    }

    public ApiCallback(BaseFragment fragment) {
        super(fragment);
    }

    public ApiCallback(BaseFragment fragment,boolean showLoading) {
        super(fragment,showLoading);
    }

    public ApiCallback(AppCompatActivity activity,boolean showLoading) {
        super(activity,showLoading);
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // The token is read as each request starts, so a token stored after login applies to all
        // later requests.
        request.headers(Api.TOKEN_KEY, App.getInstance().getUserToken());
    }
}

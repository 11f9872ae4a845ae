/*
 * Callback base for the HTTP library. It shows an optional wait dialog and parses the body into
 * the subclass's type argument with the shared Gson. A parsed HttpResult with a failing code is
 * thrown as SysError from convertResponse, so it reaches onError instead of onSuccess. onError
 * toasts the server message and calls onSysError for those, and logs and toasts a generic message
 * for any other failure.
 */
package com.renrolix.backbone.network;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.renrolix.backbone.ui.BaseFragment;
import com.renrolix.backbone.utils.GsonUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 网络请求回调：json 按子类的泛型参数转换；HttpResult 的 code 成功时回调 onSuccess/onSuccessData，
 * 否则回调 onError，提示 msg 并回调 onSysError；网络错误回调 onError.
 */
public abstract class BaseCallback<T> implements Callback<T> {
    private AppCompatActivity activity;
    private BaseFragment fragment;
    /**
     * Controls both showing the dialog in onStart and dismissing it in onFinish.
     */
    private boolean showLoading;

    public BaseCallback(AppCompatActivity activity) {
        this(activity, false);
    }

    public BaseCallback(AppCompatActivity activity, boolean showLoading) {
        this.activity = activity;
        this.showLoading = showLoading;
    }

    public BaseCallback(BaseFragment fragment) {
        this(fragment, false);
    }

    public BaseCallback(BaseFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    private AppCompatActivity getActivity() {
        // With a fragment, its host is looked up at call time and may be null once detached; the
        // cast requires an AppCompatActivity host.
        return fragment != null ? (AppCompatActivity) fragment.getActivity() : activity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (showLoading && getActivity() != null) {
            WaitDialog.show(getActivity(), "请稍候...");
        }
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // 子类形如 new ApiCallback<HttpResult<User>>(this) {...}，取其泛型参数
        Type type = HttpResult.class;
        // Only the direct generic superclass is inspected. new
        // BaseCallback<HttpResult<User>>(this) {} yields HttpResult<User>, while a type variable
        // or a non-generic superclass falls back to raw HttpResult.
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (arg instanceof Class || arg instanceof ParameterizedType) {
                type = arg;
            }
        }
        // Reads the whole body as one string, which consumes it.
        T body = GsonUtils.getGson().fromJson(response.body().string(), type);
        // 失败的 code 不进 onSuccess（页面常直接覆写 onSuccess），转到 onError：提示 msg 并回调 onSysError
        if (body instanceof HttpResult && !((HttpResult) body).isSuccess()) {
            throw new SysError((HttpResult) body);
        }
        return body;
    }

    static class SysError extends Exception {
        /**
         * Kept so onError can read code and msg; the exception message is msg.
         */
        final HttpResult result;

        SysError(HttpResult result) {
            super(result.getMsg());
            this.result = result;
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccessData(response, response.body());
    }

    /**
     * 请求成功且 code 为成功
     */
    protected void onSuccessData(Response<T> response, T body) {
    }

    /**
     * 请求成功但 code 为失败，msg 已提示
     */
    protected void onSysError(Response<T> response, int code) {
    }

    @Override
    public void onCacheSuccess(Response<T> response) {
    }

    @Override
    public void onError(Response<T> response) {
        if (response.getException() instanceof SysError) {
            HttpResult result = ((SysError) response.getException()).result;
            // With code 401 and an empty msg, the toast reads 请求失败(401).
            ToastUtils.showShort(StringUtils.isEmpty(result.getMsg()) ? "请求失败(" + result.getCode() + ")" : result.getMsg());
            onSysError(response, result.getCode());
            return;
        }
        Log.e("BaseCallback", "request failed", response.getException());
        ToastUtils.showShort("网络请求失败，请稍后重试");
    }

    @Override
    public void onFinish() {
        // Dismisses whenever loading was requested, even if onStart skipped showing the dialog for
        // lack of an activity.
        if (showLoading) {
            WaitDialog.dismiss();
        }
    }
}

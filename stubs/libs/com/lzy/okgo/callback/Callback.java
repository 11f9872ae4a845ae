// Stand-in for OkGo (com.lzy.okgo.callback.Callback): the request callbacks, all but convertResponse on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    /** Called on the thread that calls execute, before the request is built: headers may still be added. */
    void onStart(Request<T, ? extends Request> request);

    void onCacheSuccess(Response<T> response);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Turns the HTTP response into the body; runs on OkHttp's thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}

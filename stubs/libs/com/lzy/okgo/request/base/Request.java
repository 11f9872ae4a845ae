// Stand-in for OkGo (com.lzy.okgo.request.base.Request): builds the OkHttp request and runs it with the callback.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final String method;
    protected final HttpParams params = new HttpParams();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected Object tag;
    protected String cacheKey;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, Object value) {
        params.put(key, value);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** The body of the request; null for GET, whose params go into the query. */
    protected abstract RequestBody createBody();

    protected okhttp3.Request buildRequest() {
        RequestBody body = createBody();
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (body == null) {
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                urlBuilder.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build()).tag(tag)
                .method(method, body);
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (e.getValue() != null) builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    /**
     * onStart, then onCacheSuccess (cached body and FIRST_CACHE_THEN_REQUEST), then onSuccess or
     * onError, then onFinish; all but onStart are posted to the main thread.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        callback.onStart(this);
        final okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (final Exception e) {
            main.post(() -> finish(callback, new Response<T>(null, e)));
            return;
        }
        final String key = cacheKey != null ? cacheKey : request.url().toString();
        final T cached = cacheMode == CacheMode.NO_CACHE ? null : (T) OkGo.getInstance().getCache(key);
        if (cached != null) {
            main.post(() -> callback.onCacheSuccess(new Response<>(cached, null)));
        }
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> {
                    if (!call.isCanceled()) finish(callback, new Response<T>(null, e));
                });
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    if (response.code() == 404 || response.code() >= 500) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    T body = callback.convertResponse(response);
                    // A body is stored whenever a cache key is set, even under NO_CACHE, while
                    // OkGo itself saves nothing to its cache in NO_CACHE mode.
                    if (body != null && (cacheKey != null || cacheMode != CacheMode.NO_CACHE)) {
                        OkGo.getInstance().putCache(key, body);
                    }
                    result = new Response<>(body, null);
                } catch (Throwable t) {
                    result = new Response<>(null, t);
                } finally {
                    response.close();
                }
                final Response<T> done = result;
                main.post(() -> {
                    if (!call.isCanceled()) finish(callback, done);
                });
            }
        });
    }

    private static <T> void finish(Callback<T> callback, Response<T> response) {
        if (response.getException() == null) {
            callback.onSuccess(response);
        } else {
            callback.onError(response);
        }
        callback.onFinish();
    }
}

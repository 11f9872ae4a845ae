// Stand-in for OkGo (com.lzy.okgo): entry point, tag cancelling and the response cache; HTTP is done by OkHttp.
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient client = new OkHttpClient();
    private SharedPreferences cacheStore;
    private final Map<String, Object> cache = new HashMap<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Starts afresh: the in-memory cache is dropped, the persisted one is read from the app's preferences. */
    public OkGo init(Application app) {
        cacheStore = app.getSharedPreferences("okgo_cache", Context.MODE_PRIVATE);
        synchronized (cache) {
            cache.clear();
        }
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    /** Cancels the queued and running calls sent with this tag; their callbacks are not called. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    /** The body cached under the key, or null. */
    public Object getCache(String key) {
        synchronized (cache) {
            Object body = cache.get(key);
            String stored = cacheStore == null ? null : cacheStore.getString(key, null);
            if (body == null && stored != null) {
                try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(stored, Base64.DEFAULT)))) {
                    body = in.readObject();
                    cache.put(key, body);
                } catch (Exception e) {
                    body = null;
                }
            }
            return body;
        }
    }

    /** Keeps the body in memory and, when it is Serializable, in the preferences too. */
    public void putCache(String key, Object body) {
        synchronized (cache) {
            cache.put(key, body);
            if (cacheStore == null || !(body instanceof Serializable)) return;
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(body);
                out.close();
                cacheStore.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT)).apply();
            } catch (Exception e) {
                cacheStore.edit().remove(key).apply();
            }
        }
    }
}

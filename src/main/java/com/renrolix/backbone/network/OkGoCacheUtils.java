package com.renrolix.backbone.network;

import com.lzy.okgo.OkGo;

/**
 * 读取 OkGo 按 cacheKey 缓存的 HttpResult
 */
public class OkGoCacheUtils {

    /**
     * 缓存的 HttpResult 的 data，没有缓存时为 null
     */
    public static Object getHttpResultCache(String cacheKey) {
        Object cache = OkGo.getInstance().getCache(cacheKey);
        return cache instanceof HttpResult ? ((HttpResult) cache).getData() : null;
    }

    public static boolean hasHttpResultCache(String cacheKey) {
        return getHttpResultCache(cacheKey) != null;
    }
}

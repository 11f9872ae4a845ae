// Stand-in for OkGo (com.lzy.okgo.cache.CacheMode): when the cache is read.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** The cache is not read (a response is still stored when the request names a cache key). */
    NO_CACHE,
    /** The cached body goes to onCacheSuccess first, then the network is asked. */
    FIRST_CACHE_THEN_REQUEST
}

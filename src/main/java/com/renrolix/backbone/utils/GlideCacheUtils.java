/*
 * Singleton that clears Glide's memory cache on the calling thread and its disk cache on a new
 * thread.
 */
package com.renrolix.backbone.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Glide 图片缓存
 */
public class GlideCacheUtils {
    private static final GlideCacheUtils INSTANCE = new GlideCacheUtils();

    public static GlideCacheUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 清除内存缓存（主线程）和磁盘缓存（后台线程）
     */
    public void clearAllCache(Context context) {
        final Glide glide = Glide.get(context.getApplicationContext());
        glide.clearMemory();
        // Glide requires disk clearing off the main thread and memory clearing on it, so the two
        // run on different threads.
        new Thread(glide::clearDiskCache).start();
    }
}

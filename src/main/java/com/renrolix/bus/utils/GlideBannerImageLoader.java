/*
 * Banner image loader that passes the string form of each banner entry to Glide, which loads it
 * into the given view.
 */
package com.renrolix.bus.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图片加载，path 为 AppBannerItem，toString() 即图片地址
 */
public class GlideBannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path.toString()).into(imageView);
    }
}

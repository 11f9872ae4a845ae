/*
 * Loads an image from any model Glide accepts into an ImageView, with placeholder and error
 * drawables. The request is skipped when the view's Activity is already destroyed.
 */
package com.renrolix.backbone.ui;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载：url、本地路径、资源id 或 File，经 Glide 载入 ImageView
 */
public final class GlideLoader {
    private GlideLoader() {
    }

    public static void load(ImageView imageView, Object model, int placeholder, int error) {
        // 页面已销毁时 Glide 会抛异常，直接忽略
        if (imageView.getContext() instanceof Activity && ((Activity) imageView.getContext()).isDestroyed()) {
            return;
        }
        // Glide.with uses the view's context, so the request follows that page's lifecycle. An id
        // of 0 for placeholder or error leaves that slot empty.
        Glide.with(imageView.getContext())
                .load(model)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }
}

package com.renrolix.xquick.photopicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * Adapts Glide to the photo picker's image engine interface. A single lazily created instance
 * serves all calls. The display methods load a path asynchronously into an ImageView, with a
 * cross-fade for normal photos and GIFs. getCacheBitmap is the only blocking call: it waits for a
 * bitmap of the requested size. The context passed to Glide.with ties each load to that
 * component's lifecycle.
 */
public class GlideEngine implements ImageEngine {

  private static GlideEngine instance = null;

  private GlideEngine() {

  }

  /**
   * 获取实例 ,单例
   */
  public static GlideEngine getInstance() {
    // The null check is repeated inside the lock so two threads that both passed the first check
    // still create only one instance.
    if (instance == null) {
      synchronized (GlideEngine.class) {
        if (instance == null) {
          instance = new GlideEngine();
        }
      }
    }
    return instance;
  }

  @Override
  public void loadPhoto(Context context, String photoPath, ImageView imageView) {
    Glide.with(context)
        .load(photoPath)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(imageView);
  }

  @Override
  public void loadGifAsBitmap(Context context, String gifPath, ImageView imageView) {
    // asBitmap shows the GIF as a single still image instead of animating it.
    Glide.with(context)
        .asBitmap()
        .load(gifPath)
        .into(imageView);
  }

  @Override
  public void loadGif(Context context, String gifPath, ImageView imageView) {
    Glide.with(context)
        .asGif()
        .load(gifPath)
        .transition(DrawableTransitionOptions.withCrossFade())
        .into(imageView);
  }

  @Override
  public Bitmap getCacheBitmap(Context context, String path, int width, int height) throws Exception {
    // submit(width, height) decodes at that target size. get() blocks until loading finishes and
    // throws on failure, so callers must run this off the main thread.
    return Glide.with(context)
        .asBitmap()
        .load(path)
        .submit(width, height)
        .get();
  }

}

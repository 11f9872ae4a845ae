/*
 * Builds UCrop crop settings in the app's primary color and launches a square crop of the source
 * image, writing the result to the destination URI. The short initUCrop overload supplies a fixed
 * request code. The longer one lets the caller choose the code that the cropped result will arrive
 * with in the activity.
 */
package com.renrolix.xquick.photopicker;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

import com.renrolix.bus.R;
import com.yalantis.ucrop.UCrop;

public class UCropUtils {

  /**
   * Shared by both initUCrop overloads; the flag only toggles the circular dimmed overlay, while
   * the cropped output keeps the aspect ratio set at launch.
   */
  public static UCrop.Options getOptions(Context context, boolean showCircleCrop) {
    UCrop.Options options = new UCrop.Options();
    options.setCircleDimmedLayer(showCircleCrop);// 是否显示圆形裁剪区域 默认false
    options.setStatusBarColor(ContextCompat.getColor(context, R.color.primary));
    options.setToolbarColor(ContextCompat.getColor(context, R.color.primary));
    options.setActiveWidgetColor(ContextCompat.getColor(context, R.color.primary));
    return options;
  }


  public static void initUCrop(Activity activity, Uri sourceUri, Uri destinationUri, boolean showCircleCrop) {
    // The crop result comes back to the activity's onActivityResult under request code 69.
    initUCrop(activity, 69, sourceUri, destinationUri, showCircleCrop);
  }

  public static void initUCrop(Activity activity, int requestCode, Uri sourceUri, Uri destinationUri, boolean showCircleCrop) {
    // The output is always square and at most 800 pixels per side, whatever the source size.
    UCrop.of(sourceUri, destinationUri)
        .withOptions(getOptions(activity, showCircleCrop))
        .withAspectRatio(1, 1)// U作为一个1:1的比例裁剪图片
        .withMaxResultSize(800, 800)//限制最大区域为800X800
        .start(activity, requestCode);
  }
}

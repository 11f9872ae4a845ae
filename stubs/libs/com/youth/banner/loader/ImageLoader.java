// Stand-in for Banner 1.x's image loader (com.youth.banner.loader.ImageLoader): the app says how a page image is shown.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}

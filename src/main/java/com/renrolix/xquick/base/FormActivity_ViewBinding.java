/*
 * Binds the photo list, the crop preview image, the photo image and the submit button of
 * FormActivity to its fields, then clears them on unbind. The one-argument constructor looks them
 * up under the window's decor view. The two-argument constructor searches any given root view.
 */
package com.renrolix.xquick.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.bus.R;

public class FormActivity_ViewBinding implements Unbinder {
  private FormActivity target;

  public FormActivity_ViewBinding(FormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FormActivity_ViewBinding(FormActivity target, View source) {
    this.target = target;

    // Optional lookups leave a field null when the layout has no view with that id, rather than
    // throwing.
    target.rvPhotos = Utils.findOptionalViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
    target.ivCropPhoto = Utils.findOptionalViewAsType(source, R.id.iv_crop_photo, "field 'ivCropPhoto'", ImageView.class);
    target.ivPhoto = Utils.findOptionalViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.btnSubmit = source.findViewById(R.id.btn_submit);
  }

  @Override
  public void unbind() {
    FormActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPhotos = null;
    target.ivCropPhoto = null;
    target.ivPhoto = null;
    target.btnSubmit = null;
  }
}

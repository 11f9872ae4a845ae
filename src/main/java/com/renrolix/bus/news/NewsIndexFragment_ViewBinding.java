/*
 * Butterknife binding for NewsIndexFragment. The constructor looks up the required banner view in
 * source and assigns it to the fragment, and unbind clears that field and drops the target.
 */
package com.renrolix.bus.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.bus.R;
import com.youth.banner.Banner;

public class NewsIndexFragment_ViewBinding implements Unbinder {
  private NewsIndexFragment target;

  public NewsIndexFragment_ViewBinding(NewsIndexFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    NewsIndexFragment target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}

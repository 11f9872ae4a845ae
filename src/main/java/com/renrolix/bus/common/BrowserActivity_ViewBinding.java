/*
 * Looks up BrowserActivity's container and web view by id and stores them in its fields, searching
 * the window's decor view when no root is given. A missing id throws. unbind nulls both fields and
 * throws if it is called a second time.
 */
package com.renrolix.bus.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.bus.R;

public class BrowserActivity_ViewBinding implements Unbinder {
  private BrowserActivity target;

  public BrowserActivity_ViewBinding(BrowserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
    target.wvBrowser = Utils.findRequiredViewAsType(source, R.id.wv_browser, "field 'wvBrowser'", AppWebView.class);
  }

  @Override
  public void unbind() {
    BrowserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.wvBrowser = null;
  }
}

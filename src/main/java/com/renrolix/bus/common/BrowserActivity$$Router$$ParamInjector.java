/*
 * Copies the url, title and goBack extras from BrowserActivity's launching intent into its fields.
 * A missing key, or a missing extras bundle, keeps the field's current value, so goBack stays
 * true.
 */
package com.renrolix.bus.common;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class BrowserActivity$$Router$$ParamInjector implements ParamInjector {

  @Override
  public void inject(Object target) {
    BrowserActivity activity = (BrowserActivity) target;
    Bundle bundle = activity.getIntent().getExtras();
    if (bundle == null) return;
    activity.url = bundle.getString("url", activity.url);
    activity.title = bundle.getString("title", activity.title);
    activity.goBack = bundle.getBoolean("goBack", activity.goBack);
  }
}

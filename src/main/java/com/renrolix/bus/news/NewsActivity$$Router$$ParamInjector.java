/*
 * Copies the extras from NewsActivity's launching intent into its three @InjectParam fields.
 */
package com.renrolix.bus.news;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class NewsActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    NewsActivity activity = (NewsActivity) target;
    Bundle bundle = activity.getIntent().getExtras();
    // With no extras bundle, every field keeps its default (null strings, top 0).
    if (bundle == null) return;
    // Each key falls back to the field's current value, so a missing extra leaves that field
    // unchanged.
    activity.articleCategoryId = bundle.getString("articleCategoryId", activity.articleCategoryId);
    activity.articleCategoryName = bundle.getString("articleCategoryName", activity.articleCategoryName);
    activity.top = bundle.getInt("top", activity.top);
  }
}

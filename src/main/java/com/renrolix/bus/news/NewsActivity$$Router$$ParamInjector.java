package com.renrolix.bus.news;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class NewsActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    NewsActivity substitute = (NewsActivity) target;
    Bundle bundle = substitute.getIntent().getExtras();
    if (bundle == null) return;
    // Each missing key keeps the field's current value, so values set before injection survive.
    substitute.articleCategoryId = bundle.getString("articleCategoryId", substitute.articleCategoryId);
    substitute.articleCategoryName = bundle.getString("articleCategoryName", substitute.articleCategoryName);
    substitute.top = bundle.getInt("top", substitute.top);
  }
}

package com.renrolix.bus.lineorder;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class LineOrderListFragment$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    LineOrderListFragment t = (LineOrderListFragment) target;
    Bundle bundle = t.getArguments();
    // Each key falls back to the field's current value, so initializers such as -1000 and false
    // act as defaults.
    t.status = bundle.getInt("status", t.status);
    t.todayOnly = bundle.getBoolean("todayOnly", t.todayOnly);
    t.isShowToolbar = bundle.getBoolean("isShowToolbar", t.isShowToolbar);
    t.bookMonth = bundle.getString("bookMonth", t.bookMonth);
  }
}

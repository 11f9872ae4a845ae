/*
 * Copies the fragment's arguments into its injectable fields; for every key that is missing, the
 * field keeps the value it already has.
 */
package com.renrolix.bus.lineorder;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class LineOrderListFragment$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    LineOrderListFragment fragment = (LineOrderListFragment) target;
    Bundle bundle = fragment.getArguments();
    // For example, when there is no "status" argument, status stays at -1000, which the fragment
    // treats as "no status filter".
    fragment.status = bundle.getInt("status", fragment.status);
    fragment.todayOnly = bundle.getBoolean("todayOnly", fragment.todayOnly);
    fragment.isShowToolbar = bundle.getBoolean("isShowToolbar", fragment.isShowToolbar);
    fragment.bookMonth = bundle.getString("bookMonth", fragment.bookMonth);
  }
}

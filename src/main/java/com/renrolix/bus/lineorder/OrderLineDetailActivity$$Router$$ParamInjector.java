package com.renrolix.bus.lineorder;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class OrderLineDetailActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    OrderLineDetailActivity t = (OrderLineDetailActivity) target;
    Bundle bundle = t.getIntent().getExtras();
    if (bundle == null) return;
    t.id = bundle.getString("id", t.id);
    // There is no fallback here: an absent "data" key sets the field to null.
    t.data = (LineOrder)bundle.getSerializable("data");
  }
}

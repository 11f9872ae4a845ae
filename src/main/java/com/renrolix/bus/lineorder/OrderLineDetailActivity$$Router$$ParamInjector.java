/*
 * Fills the activity's id and data fields from its Intent extras. When there are no extras, both
 * fields keep their values.
 */
package com.renrolix.bus.lineorder;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class OrderLineDetailActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    OrderLineDetailActivity activity = (OrderLineDetailActivity) target;
    Bundle bundle = activity.getIntent().getExtras();
    if (bundle == null) return;
    activity.id = bundle.getString("id", activity.id);
    // Unlike id, data is always overwritten, and it becomes null when the key is absent.
    activity.data = (LineOrder)bundle.getSerializable("data");
  }
}

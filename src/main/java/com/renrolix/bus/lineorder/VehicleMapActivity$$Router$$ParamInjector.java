/*
 * Copies the "vehicleId" and "vehicleNo" string extras from the activity's launching intent into
 * its fields. When a key is missing the field keeps its current value, and with no extras bundle
 * at all nothing is changed.
 */
package com.renrolix.bus.lineorder;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class VehicleMapActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    VehicleMapActivity activity = (VehicleMapActivity) target;
    Bundle extras = activity.getIntent().getExtras();
    if (extras == null) return;
    activity.vehicleId = extras.getString("vehicleId", activity.vehicleId);
    activity.vehicleNo = extras.getString("vehicleNo", activity.vehicleNo);
  }
}

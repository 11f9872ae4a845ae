package com.renrolix.bus.lineorder;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class VehicleMapActivity$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object object) {
    Bundle extras = ((VehicleMapActivity) object).getIntent().getExtras();
    if (extras == null) return;
    VehicleMapActivity target = (VehicleMapActivity) object;
    // A missing key leaves the field at its current value rather than setting null.
    target.vehicleId = extras.getString("vehicleId", target.vehicleId);
    target.vehicleNo = extras.getString("vehicleNo", target.vehicleNo);
  }
}

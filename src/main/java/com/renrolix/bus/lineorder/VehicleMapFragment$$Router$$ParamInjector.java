package com.renrolix.bus.lineorder;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class VehicleMapFragment$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object object) {
    // Values come from the fragment arguments that VehicleMapActivity fills through Router;
    // missing keys keep the current field values.
    Bundle extras = ((VehicleMapFragment) object).getArguments();
    VehicleMapFragment target = (VehicleMapFragment) object;
    target.vehicleId = extras.getString("vehicleId", target.vehicleId);
    target.vehicleNo = extras.getString("vehicleNo", target.vehicleNo);
  }
}

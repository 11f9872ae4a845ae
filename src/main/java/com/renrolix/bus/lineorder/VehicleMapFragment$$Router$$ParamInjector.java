/*
 * Copies "vehicleId" and "vehicleNo" from the fragment's arguments into its fields, keeping the
 * current value for any missing key. The arguments bundle is read without a null check, so it must
 * be set before injection.
 */
package com.renrolix.bus.lineorder;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class VehicleMapFragment$$Router$$ParamInjector implements ParamInjector {
  @Override
  public void inject(Object target) {
    VehicleMapFragment fragment = (VehicleMapFragment) target;
    Bundle extras = fragment.getArguments();
    fragment.vehicleId = extras.getString("vehicleId", fragment.vehicleId);
    fragment.vehicleNo = extras.getString("vehicleNo", fragment.vehicleNo);
  }
}

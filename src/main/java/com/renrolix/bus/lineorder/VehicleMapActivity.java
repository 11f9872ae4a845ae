/*
 * Hosts the vehicle map with the toolbar hidden, forwarding its two injected values to the route
 * "VehicleMapFragment" and showing the resulting fragment.
 */
package com.renrolix.bus.lineorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.xquick.base.AppBaseActivity;

/**
 * 车辆位置
 */
@Route("VehicleMap")
public class VehicleMapActivity extends AppBaseActivity {

    @InjectParam
    String vehicleId;
    @InjectParam
    String vehicleNo;

    @Override
    protected void onConfig(Bundle savedInstanceState) {
        super.onConfig(savedInstanceState);
        // Set after super.onConfig so this value is the one that takes effect.
        showToolbar = false;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        // Passes the values under the same keys that the fragment's injector reads, so the
        // fragment sees the activity's vehicleId and vehicleNo.
        Fragment fragment = (Fragment) Router.build("VehicleMapFragment")
                .with("vehicleId", vehicleId)
                .with("vehicleNo", vehicleNo)
                .getFragment(this);
        replaceFragment(fragment);
    }

}

/*
 * Lets the user pick a location on a map. The map opens centred on the location stored in the app
 * singleton, with a marker there. A single tap stores the tapped point back into the app, returns
 * it with RESULT_OK as the "lat" and "lng" double extras, and closes the screen. The map view is
 * assigned in onSetup and each later lifecycle callback forwards to it, so they rely on onSetup
 * having run.
 */
package com.renrolix.amap;

import android.content.Intent;
import android.os.Bundle;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.chenenyu.router.annotation.Route;
import com.renrolix.bus.R;
import com.renrolix.xquick.App;
import com.renrolix.xquick.base.AppBaseActivity;

/**
 * 选择位置：地图从保存的位置开始，点击地图选中一点，保存并返回 "lat"、"lng"
 */
@Route("LocationChoose")
public class LocationChooseActivity extends AppBaseActivity {
    TextureMapView mapView;

    @Override
    protected int getLayoutId() {
        return R.layout.location_choose;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        setTitle("选择位置");
        mapView = findViewById(R.id.mapView);
        // Passes creation and the saved state to the map view before its map is requested.
        mapView.onCreate(savedInstanceState);
        AMap aMap = mapView.getMap();
        LatLng saved = new LatLng(App.getInstance().getLocLat(), App.getInstance().getLocLng());
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(saved, App.getInstance().getLocZoom()));
        aMap.addMarker(new MarkerOptions().position(saved).title("当前位置")
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.my_location_marker)));
        aMap.setOnMapClickListener(latLng -> {
            // The stored location takes floats, so the tapped point is narrowed here, while the
            // result extras keep the double values.
            App.getInstance().setLocLatLng((float) latLng.latitude, (float) latLng.longitude);
            setResult(RESULT_OK, new Intent().putExtra("lat", latLng.latitude).putExtra("lng", latLng.longitude));
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}

/*
 * Shows one vehicle's position on an AMap map next to the user's stored location, along with the
 * driving time between them. onSetup starts a 20-second AppTimeTask whose TimerTask only posts a
 * message to mHandler, and handling that message runs the HTTP fetch in getVehicleLocationData;
 * the btn_right click runs the same fetch. Each successful response replaces the car marker, fits
 * the camera around car and user, and starts an async drive-route query whose listener writes the
 * duration into tv_time. The user position is App's stored latitude/longitude, which
 * onMyLocationChanged keeps current. onDestroy stops requests, queued messages and the timer.
 */
package com.renrolix.bus.lineorder;

import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.SizeUtils;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.amap.AMapUtil;
import com.renrolix.amap.BaseMapFragment;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.bus.R;
import com.renrolix.bus.line.VehicleLocation;
import com.renrolix.xquick.App;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.renrolix.xquick.util.AppTimeTask;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.TimerTask;

/**
 *
 * 车辆位置
 */
@Route("VehicleMapFragment")
public class VehicleMapFragment extends BaseMapFragment {

    @InjectParam
    String vehicleId;
    @InjectParam
    String vehicleNo;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private AppTimeTask refreshTimeTask;
    private static final int REFRESH_WHAT_ID = 0x00000101;
    /**
     * The Handler is bound to the looper of the thread that constructs the fragment, so the fetch
     * triggered by the timer runs there rather than inside the TimerTask. Returning false leaves
     * the message to Handler's own handleMessage as well.
     */
    private Handler mHandler = new Handler(msg -> {
        if (msg.what == REFRESH_WHAT_ID) {
            getVehicleLocationData();
        }
        return false;
    });

    RouteSearch routeSearch;

    Marker marker;

    @Override
    protected int getLayoutId() {
        return R.layout.vehicle_map;
    }


    @Override
    protected void onSetup(View view, Bundle savedInstanceState) {
        super.onSetup(view, savedInstanceState);
        tv_name.setText(vehicleNo);
        // The period is 1000 ms × 20 = 20,000 ms, so a refresh is requested every 20 seconds while
        // the task is running.
        refreshTimeTask = new AppTimeTask(1000 * 20, new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(REFRESH_WHAT_ID);
            }
        });
        refreshTimeTask.start();

        // Creates routeSearch, which every successful fetch uses to start its route query.
        initRouteSearch();

    }

    @Override
    protected void onMyLocationChanged(Location location) {
        // A null location becomes an empty Location whose latitude and longitude are 0, so it
        // always falls through to the stored fallback below.
        mLocation = location == null ? new Location("Location Service Provider") : location;
        // A fix with either coordinate exactly 0 counts as no fix and takes App's stored
        // coordinates; a real fix is stored as float, so 116.397128 is kept as about 116.39713.
        if (mLocation.getLatitude() == 0 || mLocation.getLongitude() == 0) {
            mLocation.setLatitude(App.getInstance().getLocLat());
            mLocation.setLongitude(App.getInstance().getLocLng());
        } else {
            App.getInstance().setLocLatLng((float)mLocation.getLatitude(),
                    (float)mLocation.getLongitude());
        }

        Log.d("Map","onMyLocationChanged:" + mLocation.getLongitude() + ":" +mLocation.getLatitude() );
    }


    /**
     * Tagging the request with this fragment lets onDestroy cancel it through cancelTag.
     */
    private void getVehicleLocationData() {
        OkGo.<HttpResult<VehicleLocation>>get(Api.VEHICLE_LOCATION).tag(this)
                .params("vehicleNo", vehicleNo)
                .execute(new ApiCallback<HttpResult<VehicleLocation>>(this) {
            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected void onSuccessData(Response<HttpResult<VehicleLocation>> response, HttpResult<VehicleLocation> result) {
                super.onSuccessData(response, result);
                // Reads the coordinates from result.getData() with no null check, so a success
                // response must carry data.
                LatLng latLng = new LatLng(result.getData().getLatitude(), result.getData().getLongitude());

                // Removes the previous car marker so only one is on the map; the isRemoved check
                // skips a marker that is already gone.
                if (marker != null && !marker.isRemoved()) {
                    marker.remove();
                }

                // A z-index of -1 draws the car beneath overlays that have a higher z-index.
                marker = aMap.addMarker(new MarkerOptions()
                        .zIndex(-1)
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.marker_car))
                        .position(latLng));

                // The bounds cover both the car and the stored user position, so the camera move
                // keeps both in view.
                LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

                boundsBuilder.include(latLng);
                boundsBuilder.include(new LatLng(App.getInstance().getLocLat(),
                        App.getInstance().getLocLng()));
                // The padding is left 120dp, right 100dp, top 100dp and bottom 120dp; at a density
                // of 2 these become 240, 200, 200 and 240 px.
                aMap.moveCamera(CameraUpdateFactory.newLatLngBoundsRect(boundsBuilder.build(), SizeUtils.dp2px(120), SizeUtils.dp2px(100), SizeUtils.dp2px(100), SizeUtils.dp2px(120)));


                // The route runs from the stored user position to the new marker, whose position
                // equals latLng.
                RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                        new LatLonPoint(App.getInstance().getLocLat(), App.getInstance().getLocLng()), new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude));

                // Uses the default driving strategy with no waypoints, no avoid areas and an empty
                // avoid-road name; the result arrives in onDriveRouteSearched.
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, null,
                        null, "");
                routeSearch.calculateDriveRouteAsyn(query);
            }
        });
    }

    private void initRouteSearch() {
        routeSearch = new RouteSearch(getContext());
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                // Only code 1000, AMap's success code, updates the time text; any other code is
                // just logged.
                if (errorCode == 1000) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                        if (driveRouteResult.getPaths().size() > 0) {
                            // Only the first returned path is used; with no paths tv_time keeps
                            // its previous text.
                            final DrivePath drivePath = driveRouteResult.getPaths()
                                    .get(0);
                            // The duration is cast to int before being formatted by
                            // AMapUtil.getFriendlyTime.
                            int dur = (int) drivePath.getDuration();
                            tv_time.setText(AMapUtil.getFriendlyTime(dur));
                        }
                    }
                } else {
                  Log.d("CrdMap","驾车搜索返回错误:" + errorCode);
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

            }
        });
    }

    @Override
    protected void onConfigMap() {
        super.onConfigMap();
        // Centres on the stored user position at zoom 14 until the first successful fetch re-fits
        // the camera around both points.
        aMap.moveCamera(CameraUpdateFactory
                .newLatLngZoom(new LatLng(App.getInstance().getLocLat(), App.getInstance().getLocLng()), 14f));

        aMap.setOnMapClickListener(latLng -> {
        });
    }

    @OnClick(R.id.btn_right)
    public void onViewClicked(View view) {
        int id = view.getId();
        if(id == R.id.btn_right) {
            getVehicleLocationData();
        }
    }

    @Override
    protected void onMapLoaded() {
        // Marks the map as loaded, then starts the location layer and offline map through
        // base-class helpers.
        mapLoaded = true;
        initMyLocation();
        initOfflineMap();
    }

    @Override
    protected void setCameraPosition(CameraPosition cameraPosition) {
        // Only records the camera position and performs no camera move.
        mCameraPosition = cameraPosition;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged in getVehicleLocationData and a queued refresh so no callback
        // touches a destroyed view, then ends polling.
        OkGo.getInstance().cancelTag(this);
        mHandler.removeMessages(REFRESH_WHAT_ID);
        if (refreshTimeTask != null) {
            refreshTimeTask.stop();
            refreshTimeTask = null;
        }
    }


    @Override
    public void onResume() {
        // Location updates are activated before super.onResume and deactivated before
        // super.onPause, so they run only while the fragment is resumed.
        activateLocation();
        super.onResume();
    }

    @Override
    public void onPause() {
        deactivateLocation();
        super.onPause();
    }


}

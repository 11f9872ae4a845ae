/*
 * Base fragment that hosts a bound TextureMapView, forwards the fragment lifecycle to it and
 * offers hooks for subclasses. onSetup creates the view, then initMap takes its AMap once,
 * registers onMapLoaded and applies onConfigMap. The location helpers share one lazily built
 * style, and location callbacks store mLocation, which onMyLocationClick uses to animate the
 * camera. onDestroy saves the camera into mCameraPosition, destroys the offline manager, then the
 * map view.
 */
package com.renrolix.amap;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.offlinemap.OfflineMapManager;
import com.blankj.utilcode.util.ToastUtils;
import com.renrolix.backbone.ui.BaseFragment;
import com.renrolix.bus.R;
import com.renrolix.xquick.App;

import java.lang.reflect.Field;

public class BaseMapFragment extends BaseFragment {
    protected AMap aMap;
    @BindView(R.id.mapView)
    protected TextureMapView mapView;
    protected CameraPosition mCameraPosition;
    protected boolean mapLoaded = false;
    protected Location mLocation;

    @Override
    protected void onSetup(View view, Bundle savedInstanceState) {
        super.onSetup(view, savedInstanceState);
        // Must run before initMap, which reads the map from this view.
        mapView.onCreate(savedInstanceState);
        initMap();
    }

    protected void initMap() {
        // The null check makes repeated calls do nothing, so the listener and configuration are
        // applied once per fragment.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(this::onMapLoaded);
            onConfigMap();
        }
    }

    /**
     * Subclasses may override; the stock location button is turned off here, and onMyLocationClick
     * moves the camera instead.
     */
    protected void onConfigMap() {
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    protected void initMyLocation() {
        aMap.setMyLocationStyle(getMyLocationStyle());
        aMap.setMyLocationEnabled(true);
        aMap.setOnMyLocationChangeListener(this::onMyLocationChanged);
    }

    /**
     * Built on first use by getMyLocationStyle and shared by initMyLocation and activateLocation.
     */
    MyLocationStyle myLocationStyle;

    protected MyLocationStyle getMyLocationStyle() {
        if (myLocationStyle == null) {
            // 自定义系统定位蓝点
            myLocationStyle = new MyLocationStyle();
            // 设置连续定位模式下的定位间隔，单位为毫秒。
            myLocationStyle.interval(3 * 1000);
            myLocationStyle.myLocationType(5);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.my_location_marker));// 设置小蓝点的图标
            myLocationStyle.strokeColor(ContextCompat.getColor(getContext(), R.color.location_stroke));// 设置圆形的边框颜色
            myLocationStyle.radiusFillColor(ContextCompat.getColor(getContext(), R.color.location_radius_fill));// 设置圆形的填充颜色
        }
        return myLocationStyle;
    }

    /**
     * 地图我的位置改变回调，位置无效时使用应用保存的经纬度
     */
    protected void onMyLocationChanged(Location location) {
        // A null location becomes an empty Location whose coordinates are 0, so the check below
        // fills both from App. If either coordinate is 0, both are replaced: latitude 29.8 with
        // longitude 0 still takes the stored pair.
        mLocation = location == null ? new Location("Location Service Provider") : location;
        if (mLocation.getLatitude() == 0 || mLocation.getLongitude() == 0) {
            mLocation.setLatitude(App.getInstance().getLocLat());
            mLocation.setLongitude(App.getInstance().getLocLng());
        }
        Log.d("MyLocationChange", "OnMyLocationChangeListener=" + mLocation.getLatitude() + "," + mLocation.getLongitude());
    }

    /**
     * 激活定位
     */
    protected void activateLocation() {
        // Returns silently until initMap has set aMap; unlike initMyLocation, no location listener
        // is registered here.
        if (aMap == null) {
            return;
        }
        aMap.setMyLocationStyle(getMyLocationStyle());
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 停止定位
     */
    protected void deactivateLocation() {
        if (aMap == null) {
            return;
        }
        aMap.setMyLocationEnabled(false);
    }

    /**
     * Returns true only after starting a camera move; it first checks that the map is loaded and
     * has a camera, then that a location has been received, and otherwise shows a toast and
     * returns false.
     */
    public boolean onMyLocationClick(View view) {
        if (mapLoaded && aMap != null && aMap.getCameraPosition() != null) {
            if (mLocation == null) {
                ToastUtils.showLong("未获取到当前位置");
                return false;
            }
            moveToCamera(mLocation);
            return true;
        }
        ToastUtils.showLong("地图未初始化完成");
        return false;
    }

    protected void moveToCamera(Location location) {
        if (aMap != null && location != null) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Only the target changes: zoom, bearing and tilt are copied from the current camera,
            // so the move is an animated pan.
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLng)
                    .zoom(aMap.getCameraPosition().zoom)
                    .bearing(aMap.getCameraPosition().bearing)
                    .tilt(aMap.getCameraPosition().tilt)
                    .build();
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        }
    }


    protected void onMapLoaded() {
    }

    protected CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    protected void setCameraPosition(CameraPosition cameraPosition) {
        mCameraPosition = cameraPosition;
    }


    OfflineMapManager mOfflineMapManager;

    /**
     * Creates the offline map manager with a listener, then asks for an update check on city code
     * "0574"; a download starts only from onCheckUpdate.
     */
    protected void initOfflineMap() {
        mOfflineMapManager = new OfflineMapManager(getContext(), new OfflineMapManager.OfflineMapDownloadListener() {
            @Override
            public void onDownload(int i, int i1, String s) {

            }

            @Override
            public void onCheckUpdate(boolean b, String s) {
                Log.d("Map", "b:" + b + "--s:" + s);
                // Downloads only when the check reports an update and the reported city name
                // equals this literal.
                if (b && "宁波市".equalsIgnoreCase(s)) {
                    try {
                        // AMapException is printed and swallowed so a failed download does not
                        // escape the callback.
                        mOfflineMapManager.downloadByCityCode("0574");
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onRemove(boolean b, String s, String s1) {

            }
        });


        // mOfflineMapManager is already assigned at this point, so the callback can use it when
        // the check result arrives.
        try {
            //检查是否有新版本离线地图
            mOfflineMapManager.updateOfflineCityByCode("0574");
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过反射清空 mChildFragmentManager
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Reflection sets the support Fragment's private child manager field to null after
            // detach; a missing field or blocked access is rethrown unchecked, so it fails at
            // once.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 转发生命周期到地图
     */
    @Override
    public void onResume() {
        super.onResume();
        // mapView is set by the view binding and nulled by unbind, so each forwarder skips the map
        // view when it is absent.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * 转发生命周期到地图
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    /**
     * 转发生命周期到地图
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 转发生命周期到地图
     */
    @Override
    public void onDestroy() {

        // 保存当前相机位置
        if (aMap != null && aMap.getCameraPosition() != null) {
            // The saved position stays readable through getCameraPosition after the map is gone.
            setCameraPosition(aMap.getCameraPosition());
        }
        if (mOfflineMapManager != null) {
            mOfflineMapManager.destroy();
        }
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }


    }
}

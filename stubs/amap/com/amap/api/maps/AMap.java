// Stand-in for AMap's AMap: keeps markers, polylines and the camera in memory; taps on its view become marker and map clicks.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final View view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    // AMap starts at Beijing, zoom 10
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);
    private OnMapLoadedListener loadedListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationChangeListener locationListener;
    private boolean myLocationEnabled, located;

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    /** All markers on the map (nothing is drawn, so none is off screen). */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines);
        polylines.add(polyline);
        return polyline;
    }

    /** Read access of this stand-in (AMap has none): the lines on the map. */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, view);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.bounds == null ? update.position : fit(update);
    }

    /**
     * Jumps at once through moveCamera. AMap animates the change over a short time, so its camera
     * reaches the target only when the animation ends.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    // The largest zoom (3..20) that shows the bounds inside the view less the paddings, centred there.
    private CameraPosition fit(CameraUpdate u) {
        LatLngBounds b = u.bounds;
        double x1 = Projection.x(b.southwest.longitude), x2 = Projection.x(b.northeast.longitude);
        double y1 = Projection.y(b.northeast.latitude), y2 = Projection.y(b.southwest.latitude);
        double w = Math.max(1, view.getWidth() - u.left - u.right), h = Math.max(1, view.getHeight() - u.top - u.bottom);
        double scale = Math.min(w / Math.max(x2 - x1, 1e-9), h / Math.max(y2 - y1, 1e-9));
        float zoom = (float) Math.max(3, Math.min(20, Math.log(scale) / Math.log(2)));
        scale = Math.pow(2, zoom);
        return new CameraPosition(Projection.latLng((x1 + x2) / 2 + (u.right - u.left) / 2.0 / scale,
                (y1 + y2) / 2 + (u.bottom - u.top) / 2.0 / scale), zoom, 0, 0);
    }

    /**
     * Ignores the style. In AMap it sets how the location marker is drawn and how locations are
     * reported.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        located &= enabled;
        locate();
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        locationListener = listener;
        locate();
    }

    // One fix per enabling: the system's last known GPS location, else a Location at 0,0 (AMap's "no fix").
    private void locate() {
        if (!myLocationEnabled || locationListener == null || located) {
            return;
        }
        located = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!myLocationEnabled || locationListener == null) {
                return;
            }
            Location location = null;
            try {
                location = ((LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE))
                        .getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (RuntimeException e) {
                // no permission or no GPS provider
            }
            locationListener.onMyLocationChange(location != null ? location : new Location("amap"));
        });
    }

    void loaded() {
        if (loadedListener != null) {
            loadedListener.onMapLoaded();
        }
    }

    void destroy() {
        loadedListener = null;
        myLocationEnabled = false;
    }

    // A tap within 48 px of a visible marker clicks the nearest one, elsewhere it clicks the map.
    void tap(float x, float y) {
        Projection projection = getProjection();
        Marker hit = null;
        double best = 48;
        for (Marker m : markers) {
            Point p = projection.toScreenLocation(m.getPosition());
            double d = Math.hypot(p.x - x, p.y - y);
            if (m.isVisible() && d <= best) {
                hit = m;
                best = d;
            }
        }
        if (hit != null) {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(hit);
            }
        } else if (mapClickListener != null) {
            mapClickListener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }
}

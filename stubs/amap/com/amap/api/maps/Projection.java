// Stand-in for AMap's Projection: Web Mercator (256 px world at zoom 0) between the map and its view's pixels.
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final View view;

    Projection(CameraPosition camera, View view) {
        this.camera = camera;
        this.view = view;
    }

    /**
     * Ignores the camera's bearing and tilt, which AMap's projection applies, so results match
     * only a flat, unrotated camera.
     */
    public Point toScreenLocation(LatLng p) {
        double s = Math.pow(2, camera.zoom);
        return new Point((int) Math.round(view.getWidth() / 2.0 + (x(p.longitude) - x(camera.target.longitude)) * s),
                (int) Math.round(view.getHeight() / 2.0 + (y(p.latitude) - y(camera.target.latitude)) * s));
    }

    public LatLng fromScreenLocation(Point p) {
        double s = Math.pow(2, camera.zoom);
        return latLng(x(camera.target.longitude) + (p.x - view.getWidth() / 2.0) / s,
                y(camera.target.latitude) + (p.y - view.getHeight() / 2.0) / s);
    }

    static double x(double lng) {
        return (lng + 180) / 360 * 256;
    }

    static double y(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }

    static LatLng latLng(double x, double y) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - y / 128)))), x / 256 * 360 - 180);
    }
}

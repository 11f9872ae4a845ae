/*
 * Holds a route's geometry and optional names, draws it onto an AMap, and removes it again.
 * addToMap joins the start, every step point and the end into one polyline. It then adds a marker
 * for each of start, stops and end whose name is not null, and remembers what it created so
 * removeFromMap can take it off the map. zoomToSpan fits the camera to the start, the end and the
 * step points; stop points count only if they also lie on a step.
 */
package com.renrolix.amap.overlay;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.blankj.utilcode.util.SizeUtils;
import com.renrolix.bus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线图层：起点、终点、途经站点中有名称者的marker，以及沿各路段折线画出的路线
 */
public class RouteOverlay {
    protected final AMap aMap;
    private final LatLonPoint start, end;
    /**
     * Each inner list holds one segment's points, kept in route order.
     */
    private final List<List<LatLonPoint>> steps;
    /**
     * Stops and stopNames are matched by index; stops may be null.
     */
    private final List<LatLonPoint> stops;
    private final String startName, endName;
    private final List<String> stopNames;
    private final List<Marker> markers = new ArrayList<>();
    /**
     * Null before addToMap and after removeFromMap.
     */
    private Polyline polyline;

    RouteOverlay(AMap aMap, LatLonPoint start, LatLonPoint end, List<List<LatLonPoint>> steps,
                 List<LatLonPoint> stops, String startName, String endName, List<String> stopNames) {
        this.aMap = aMap;
        this.start = start;
        this.end = end;
        this.steps = steps;
        this.stops = stops;
        this.startName = startName;
        this.endName = endName;
        this.stopNames = stopNames;
    }

    /**
     * 是否显示各路段起点的节点marker；调用方都传 false，不画节点marker
     */
    public void setNodeIconVisibility(boolean visible) {
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        points.add(latLng(start));
        for (List<LatLonPoint> step : steps) {
            for (LatLonPoint p : step) {
                points.add(latLng(p));
            }
        }
        points.add(latLng(end));
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points));

        addMarker(start, startName);
        // stopNames is read at the same index, so it needs at least as many entries as stops.
        for (int i = 0; stops != null && i < stops.size(); i++) {
            addMarker(stops.get(i), stopNames.get(i));
        }
        addMarker(end, endName);
    }

    public void removeFromMap() {
        for (Marker m : markers) {
            m.remove();
        }
        markers.clear();
        // The null check lets removeFromMap run before addToMap, or twice.
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }

    /**
     * 移动镜头以显示整条路线
     */
    public void zoomToSpan() {
        LatLngBounds.Builder builder = LatLngBounds.builder().include(latLng(start)).include(latLng(end));
        for (List<LatLonPoint> step : steps) {
            for (LatLonPoint p : step) {
                builder.include(latLng(p));
            }
        }
        // The padding is 50 dp converted to pixels.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SizeUtils.dp2px(50)));
    }

    private void addMarker(LatLonPoint p, String title) {
        // A null title means no marker, which is how overlays without names skip their ends.
        if (title == null) return;
        markers.add(aMap.addMarker(new MarkerOptions().position(latLng(p)).title(title)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.marker))));
    }

    private static LatLng latLng(LatLonPoint p) {
        return new LatLng(p.getLatitude(), p.getLongitude());
    }
}

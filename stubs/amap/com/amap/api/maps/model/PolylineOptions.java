// Stand-in for AMap's PolylineOptions: the points of a line (nothing is drawn, so nothing is kept).
package com.amap.api.maps.model;

public class PolylineOptions {
    public PolylineOptions addAll(Iterable<LatLng> points) {
        return this;
    }
}

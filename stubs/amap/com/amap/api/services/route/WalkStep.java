// Stand-in for AMap's WalkStep: one stretch of a path, as a polyline.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class WalkStep {
    private List<LatLonPoint> polyline = new ArrayList<>();

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public void setPolyline(List<LatLonPoint> polyline) {
        this.polyline = polyline;
    }
}

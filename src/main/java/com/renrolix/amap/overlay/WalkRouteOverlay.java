/*
 * Draws a walking path as a route overlay. Each walk step's polyline becomes one segment, and with
 * null stops and names no markers are added, only the line.
 */
package com.renrolix.amap.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线图层；不画起终点marker（网点地图上两端已有网点和我的位置）
 */
public class WalkRouteOverlay extends RouteOverlay {

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath path, LatLonPoint start, LatLonPoint end) {
        super(aMap, start, end, stepLines(path), null, null, null, null);
    }

    /**
     * Uses the same step-to-segment conversion as for driving paths, in step order.
     */
    private static List<List<LatLonPoint>> stepLines(WalkPath path) {
        List<List<LatLonPoint>> lines = new ArrayList<>();
        for (WalkStep step : path.getSteps()) {
            lines.add(step.getPolyline());
        }
        return lines;
    }
}

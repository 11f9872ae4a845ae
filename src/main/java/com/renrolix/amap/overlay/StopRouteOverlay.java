/*
 * Draws a driving route whose start, end and stop markers are labelled with the given names, by
 * passing them to the driving overlay's named constructor; the context is unused.
 */
package com.renrolix.amap.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

/**
 * 线路站点图层：首末站和途经站点用站名标注
 */
public class StopRouteOverlay extends DrivingRouteOverlay {

    public StopRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                            List<LatLonPoint> stopPoints, String startName, String endName, List<String> stopNames) {
        super(aMap, path, start, end, stopPoints, startName, endName, stopNames);
    }
}

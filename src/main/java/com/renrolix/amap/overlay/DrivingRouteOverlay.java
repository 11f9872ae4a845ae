/*
 * Builds a route overlay from a driving path by turning each step's polyline into one segment, in
 * step order, for the base overlay to join. The public constructor ignores the context and passes
 * null names, so no start or end markers are drawn. The package-private constructor lets
 * subclasses supply names.
 */
package com.renrolix.amap.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层；公开构造的路线不画起终点marker（网点地图上两端已有网点和我的位置）
 */
public class DrivingRouteOverlay extends RouteOverlay {

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        this(aMap, path, start, end, throughPoints, null, null, null);
    }

    DrivingRouteOverlay(AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end, List<LatLonPoint> throughPoints,
                        String startName, String endName, List<String> throughNames) {
        super(aMap, start, end, stepLines(path), throughPoints, startName, endName, throughNames);
    }

    private static List<List<LatLonPoint>> stepLines(DrivePath path) {
        List<List<LatLonPoint>> lines = new ArrayList<>();
        // An empty step list leaves only the straight line from start to end.
        for (DriveStep step : path.getSteps()) {
            lines.add(step.getPolyline());
        }
        return lines;
    }

    /**
     * 按路况分色显示；没有路况数据，路线始终为单色
     */
    public void setIsColorfulline(boolean colorful) {
    }
}

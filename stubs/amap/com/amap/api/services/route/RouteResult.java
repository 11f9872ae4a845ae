// Stand-in for AMap's RouteResult: start, target and the found paths.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class RouteResult<P extends Path> {
    private final LatLonPoint startPos, targetPos;
    private final List<P> paths;

    RouteResult(LatLonPoint startPos, LatLonPoint targetPos, List<P> paths) {
        this.startPos = startPos;
        this.targetPos = targetPos;
        this.paths = paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public List<P> getPaths() {
        return paths;
    }
}

// Stand-in for AMap's RouteSearch: a straight path from the query's start to its target, its great-circle
// length and a duration at a fixed speed (drive 30 km/h, walk 5 km/h), answered on the main thread with 1000.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int DrivingDefault = 0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int rCode);

        void onDriveRouteSearched(DriveRouteResult result, int rCode);

        void onWalkRouteSearched(WalkRouteResult result, int rCode);

        void onRideRouteSearched(RideRouteResult result, int rCode);
    }

    public static class FromAndTo {
        final LatLonPoint from, to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /** The callers pass no passed-by points, avoid areas or roads. */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            // The mode is dropped as well, so DrivingDefault and any other strategy give the same
            // straight path, while AMap plans the route by mode, passed-by points and avoided
            // areas.
            this.fromAndTo = fromAndTo;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        DrivePath path = new DrivePath();
        DriveStep step = new DriveStep();
        step.setPolyline(Arrays.asList(query.fromAndTo.from, query.fromAndTo.to));
        path.getSteps().add(step);
        measure(path, query.fromAndTo, 30);
        DriveRouteResult result = new DriveRouteResult(query.fromAndTo.from, query.fromAndTo.to, Collections.singletonList(path));
        main.post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(result, 1000);
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        WalkPath path = new WalkPath();
        WalkStep step = new WalkStep();
        step.setPolyline(Arrays.asList(query.fromAndTo.from, query.fromAndTo.to));
        path.getSteps().add(step);
        measure(path, query.fromAndTo, 5);
        WalkRouteResult result = new WalkRouteResult(query.fromAndTo.from, query.fromAndTo.to, Collections.singletonList(path));
        main.post(() -> {
            if (listener != null) {
                listener.onWalkRouteSearched(result, 1000);
            }
        });
    }

    private static void measure(Path path, FromAndTo fromAndTo, double kmPerHour) {
        float distance = AMapUtils.calculateLineDistance(new LatLng(fromAndTo.from.getLatitude(), fromAndTo.from.getLongitude()),
                new LatLng(fromAndTo.to.getLatitude(), fromAndTo.to.getLongitude()));
        path.setDistance(distance);
        // Dividing km/h by 3.6 gives m/s. For example, 1500 m driven at 30 km/h (8.33 m/s) gives
        // 180 s, while AMap estimates the time from the road route.
        path.setDuration(Math.round(distance / (kmPerHour / 3.6)));
    }
}

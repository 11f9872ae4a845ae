// Stand-in for AMap's RouteSearch: a path of straight legs through the query's points, its great-circle
// length and a duration at a fixed speed (drive 30 km/h, walk 5 km/h), answered on the main thread with 1000.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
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
        final List<LatLonPoint> passedBy;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.passedBy = passedByPoints;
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
        List<List<LatLonPoint>> legs = legs(query.fromAndTo, query.passedBy);
        DrivePath path = new DrivePath();
        for (List<LatLonPoint> leg : legs) {
            DriveStep step = new DriveStep();
            step.setPolyline(leg);
            path.getSteps().add(step);
        }
        measure(path, legs, 30);
        DriveRouteResult result = new DriveRouteResult(query.fromAndTo.from, query.fromAndTo.to, Collections.singletonList(path));
        main.post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(result, 1000);
            }
        });
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        List<List<LatLonPoint>> legs = legs(query.fromAndTo, null);
        WalkPath path = new WalkPath();
        for (List<LatLonPoint> leg : legs) {
            WalkStep step = new WalkStep();
            step.setPolyline(leg);
            path.getSteps().add(step);
        }
        measure(path, legs, 5);
        WalkRouteResult result = new WalkRouteResult(query.fromAndTo.from, query.fromAndTo.to, Collections.singletonList(path));
        main.post(() -> {
            if (listener != null) {
                listener.onWalkRouteSearched(result, 1000);
            }
        });
    }

    // from -> passed-by points -> to, as two-point legs
    private static List<List<LatLonPoint>> legs(FromAndTo fromAndTo, List<LatLonPoint> passedBy) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(fromAndTo.from);
        if (passedBy != null) {
            points.addAll(passedBy);
        }
        points.add(fromAndTo.to);
        List<List<LatLonPoint>> legs = new ArrayList<>();
        for (int i = 1; i < points.size(); i++) {
            legs.add(Arrays.asList(points.get(i - 1), points.get(i)));
        }
        return legs;
    }

    private static void measure(Path path, List<List<LatLonPoint>> legs, double kmPerHour) {
        float distance = 0;
        for (List<LatLonPoint> leg : legs) {
            distance += AMapUtils.calculateLineDistance(new LatLng(leg.get(0).getLatitude(), leg.get(0).getLongitude()),
                    new LatLng(leg.get(1).getLatitude(), leg.get(1).getLongitude()));
        }
        path.setDistance(distance);
        path.setDuration(Math.round(distance / (kmPerHour / 3.6)));
    }
}

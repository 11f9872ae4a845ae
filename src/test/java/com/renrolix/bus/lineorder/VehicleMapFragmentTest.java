/*
 * Tests the vehicle map screen. It sets the user's location, starts the screen for vehicle v3 and
 * waits for one marker and some text. It checks that the marker lies within 0.002 degrees of the
 * server's last location and that both the user and the car project inside the map view. It also
 * checks that the shown drive time matches the straight-line distance at 30 km/h. Polling and the
 * right button must each replace the marker, and after destroy no further poll may change it.
 */
package com.renrolix.bus.lineorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.renrolix.amap.AMapUtil;
import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

public class VehicleMapFragmentTest extends AppTestBase {
    @Test
    public void mapFollowsTheCarAndShowsTheDriveTime() throws Exception {
        login("13711110301");
        app.setLocLatLng(31.80f, 117.20f);
        ActivityController<VehicleMapActivity> c = Robolectric.buildActivity(VehicleMapActivity.class,
                new Intent(app, VehicleMapActivity.class).putExtra("vehicleId", "v3").putExtra("vehicleNo", "皖A34567")).setup();
        View view = c.get().findViewById(R.id.mapView);
        AMap map = ((TextureMapView) view).getMap();
        waitFor(() -> map.getMapScreenMarkers().size() == 1 && texts(c.get()).size() > 2);
        Marker car = map.getMapScreenMarkers().get(0);
        JSONObject at = call("GET", "b/vehicleLocation/lastLocation?vehicleNo=%E7%9A%96A34567", null).getJSONObject("data");
        assertEquals(at.getDouble("latitude"), car.getPosition().latitude, 0.002);
        assertEquals(at.getDouble("longitude"), car.getPosition().longitude, 0.002);
        LatLng me = new LatLng(app.getLocLat(), app.getLocLng());
        for (LatLng p : Arrays.asList(me, car.getPosition())) {
            Point s = map.getProjection().toScreenLocation(p);
            assertTrue(s.x > 0 && s.x < view.getWidth() && s.y > 0 && s.y < view.getHeight());
        }
        // 30 / 3.6 turns 30 km/h into metres per second, about 8.33. For example, 1000 m gives
        // round(120.0) = 120 s, which getFriendlyTime formats the same way the screen should.
        int sec = (int) Math.round(AMapUtils.calculateLineDistance(me, car.getPosition()) / (30 / 3.6));
        assertTrue(texts(c.get()).containsAll(Arrays.asList("皖A34567", AMapUtil.getFriendlyTime(sec))));

        idle(20000);
        // After a poll window, a new marker object must replace the first one, and the old one
        // must be removed from the map.
        waitFor(() -> map.getMapScreenMarkers().get(0) != car);
        assertTrue(car.isRemoved());
        Marker polled = map.getMapScreenMarkers().get(0);
        // The right button forces a refresh that again replaces the marker, leaving exactly one on
        // the map.
        c.get().findViewById(R.id.btn_right).performClick();
        waitFor(() -> map.getMapScreenMarkers().get(0) != polled);
        assertEquals(1, map.getMapScreenMarkers().size());

        Marker last = map.getMapScreenMarkers().get(0);
        // After destroy, more idle time and a real wait must leave the same marker in place,
        // showing that polling has stopped.
        c.pause().stop().destroy();
        idle(20000);
        Thread.sleep(500);
        idle(10);
        assertSame(last, map.getMapScreenMarkers().get(0));
    }
}

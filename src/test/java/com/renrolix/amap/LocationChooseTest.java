/*
 * Opens the location picker through the router and checks that a tap on the map picks a point,
 * stores it as the app's location and returns it as the screen's result.
 */
package com.renrolix.amap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.renrolix.bus.AppTestBase;

import org.junit.Test;

public class LocationChooseTest extends AppTestBase {
    @Test
    public void routeOpensTheMapAndATapReturnsAndSavesThePoint() {
        route("LocationChoose");
        LocationChooseActivity a = nextFromApp();
        // Runs 100 ms of main-looper work so the map is laid out before the tap.
        idle(100);
        float lng = app.getLocLng();
        long t = SystemClock.uptimeMillis();
        // A lone ACTION_UP 100 px right of centre counts as a tap; that point lies further east,
        // so the stored longitude grows.
        a.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP,
                a.mapView.getWidth() / 2f + 100, a.mapView.getHeight() / 2f, 0));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(app.getLocLat(), result.getDoubleExtra("lat", 0), 1e-4);
        assertEquals(app.getLocLng(), result.getDoubleExtra("lng", 0), 1e-4);
        assertTrue(app.getLocLng() > lng);
        assertTrue(a.isFinishing());
    }
}

/*
 * Drives NodeMapFragment's AMap view with a fixed GPS fix that has permission granted. It checks
 * that the camera centres on the fix, and that each node marker's icon and z-index follow the
 * node's status. Tapping a marker fills the node card, whose route mode switches from walking to
 * driving between nodes about 992 m and 1008 m away. Taps are synthesised as ACTION_UP events at
 * the marker's projected screen point. The test ends by showing that back hides the card before it
 * would finish the activity.
 */
package com.renrolix.bus.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.Marker;
import com.chenenyu.router.Router;
import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class NodeMapFragmentTest extends AppTestBase {
    @Test
    public void tappingAMarkerShowsTheNodeCardWithAWalkOrDriveRoute() throws Exception {
        login("13812340901");
        // Without the granted permission the fragment cannot read the last known location, and the
        // camera check below would not hold.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.8721); // ~992 m from nd5, ~1008 m from nd6
        fix.setLongitude(117.2786);
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Router.build("Node").with("title", "网点").go(app);
        NodeActivity a = nextFromApp();
        View v = a.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof NodeMapFragment).findFirst().get().getView();
        TextureMapView mapView = v.findViewById(R.id.mapView);
        AMap map = mapView.getMap();
        // Twelve node markers must be on screen before any tap, since taps locate markers by their
        // projected points.
        waitFor(() -> map.getMapScreenMarkers().size() == 12);
        assertEquals(31.8721, map.getCameraPosition().target.latitude, 1e-4);

        // BitmapDescriptor keeps its resource id in a private field, read here by reflection to
        // compare icons.
        Field res = BitmapDescriptor.class.getDeclaredField("resId");
        res.setAccessible(true);
        // The icon is chosen by status as an index: 0 is the plain marker, and 1 and 2 are the
        // status icons.
        int[] icons = {R.mipmap.marker, R.mipmap.marker_status_1, R.mipmap.marker_status_2};
        for (Marker m : map.getMapScreenMarkers()) {
            int status = ((Node) m.getObject()).getStatus();
            assertEquals(icons[status], res.get(m.getOptions().getIcon()));
            // The z-index is -1 - status, so status 0 gets -1 and status 2 gets -3, and lower
            // statuses draw above higher ones.
            assertEquals(-1 - status, m.getOptions().getZIndex(), 0);
        }

        View card = v.findViewById(R.id.node_root_item);
        tap(mapView, "nd5");
        assertEquals("中国银行 | 中行四牌楼支行", texts(card).get(0));
        // The route is fetched after the card text is set; at about 992 m the card shows a walking
        // route.
        waitFor(() -> texts(card).contains("步行"));
        assertFalse(((TextView) card.findViewById(R.id.crd_total)).getText().toString().isEmpty());
        card.findViewById(R.id.node_layout_1).performClick();
        // The card's first row opens the node's H5 page, built from the server base and the node
        // id.
        assertEquals(server.baseUrl() + "h5/node?id=nd5", shadowOf(a).getNextStartedActivity().getStringExtra("url"));

        tap(mapView, "nd6");
        assertEquals("工商银行 | 工行步行街支行", texts(card).get(0));
        // At about 1008 m, past the walking range, the card switches to a driving route and shows
        // the distance as "1.0公里".
        waitFor(() -> texts(card).contains("驾车"));
        assertEquals("1.0公里", ((TextView) card.findViewById(R.id.crd_distance)).getText().toString());
        assertFalse(((TextView) card.findViewById(R.id.crd_total)).getText().toString().isEmpty());

        // every marker, the route's ends included, is a node's
        for (Marker m : new ArrayList<>(map.getMapScreenMarkers())) {
            // Copying the marker list first keeps the loop stable if a tap adds or removes
            // markers, such as route end points.
            tap(mapView, m);
        }

        // With the card open, back hides it and leaves the activity running.
        a.onBackPressed();
        assertEquals(View.GONE, card.getVisibility());
        assertFalse(a.isFinishing());
    }

    /** A touch where the map draws the node's marker. */
    private static void tap(TextureMapView mapView, String nodeId) {
        // Markers without a Node object are skipped before the id match; get() fails the test when
        // no marker has that id.
        tap(mapView, mapView.getMap().getMapScreenMarkers().stream()
                .filter(m -> m.getObject() != null && nodeId.equals(((Node) m.getObject()).getId())).findFirst().get());
    }

    private static void tap(TextureMapView mapView, Marker marker) {
        // The marker's geographic position is projected to pixels so the touch lands on the drawn
        // marker.
        Point p = mapView.getMap().getProjection().toScreenLocation(marker.getPosition());
        // A lone ACTION_UP, with no preceding ACTION_DOWN, is sent at the marker's pixel.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle(10);
    }
}

/*
 * Checks what App stores and gives back: app home, token and user, API base, location, zoom,
 * ignored version, filter lists and the loading image. Each test takes the Robolectric
 * application. Where a fresh new App() reads a value back, the value must have been persisted and
 * not only held in the running instance. Runs of setter calls with true or false results pin down
 * when each setter accepts a value.
 */
package com.renrolix.xquick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrolix.backbone.utils.GsonUtils;
import com.renrolix.bus.params.AppFilter;
import com.renrolix.bus.params.AppHome;
import com.renrolix.bus.params.AppHomeItem;
import com.renrolix.bus.params.AppLoading;
import com.renrolix.bus.user.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The list holds the same empty AppHomeItem, items times over; only the count matters here.
     */
    private static AppHome home(int version, int items) {
        AppHome h = new AppHome();
        h.setVersion(version);
        h.setList(new ArrayList<>(Collections.nCopies(items, new AppHomeItem())));
        return h;
    }

    @Test
    public void appHomeIsStoredOnlyWhenItsVersionIsNewer() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals(0, app.getAppHome().getVersion());
        // Starting from version 0, each call plays out as follows. Version 5 with no items is
        // refused, so an empty list loses even when newer. Version 0 with one item is not newer.
        // Version 2 is taken. Versions 2 and 1 are not newer than 2. Version 3 is taken, and its
        // two items replace the list.
        assertFalse(app.setAppHome(home(5, 0)));
        assertFalse(app.setAppHome(home(0, 1)));
        assertTrue(app.setAppHome(home(2, 1)));
        assertFalse(app.setAppHome(home(2, 3)));
        assertFalse(app.setAppHome(home(1, 3)));
        assertTrue(app.setAppHome(home(3, 2)));
        assertEquals(2, app.getAppHome().getList().size());
        assertEquals(3, new com.google.gson.Gson().fromJson(app.getSPInstance().getString("params_app_home"), AppHome.class).getVersion());
    }

    private static AppFilter filter(int version, String items) {
        return GsonUtils.fromJson("{version:" + version + ",list:[" + items + "]}", AppFilter.class);
    }

    @Test
    public void tokenAndUserAreReadBackAndCleared() {
        App app = (App) RuntimeEnvironment.getApplication();
        // With nothing stored, the token reads as an empty string, not null.
        assertEquals("", app.getUserToken());
        assertFalse(app.isUserLogin());
        app.saveUserToken("t1");
        User user = new User();
        user.setPhone("13700000806");
        app.saveUser(user);
        assertTrue(new App().isUserLogin());
        assertEquals("13700000806", new App().getLoginUser().getPhone());
        app.clearUserLogin();
        assertFalse(app.isUserLogin());
        // After clearing, getLoginUser gives null rather than an empty User.
        assertNull(app.getLoginUser());
    }

    /** A new App() reads what the running one stored, as the next launch would. */
    @Test
    public void apiLocationZoomIgnoredVersionFiltersAndLoading() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertEquals("http://busapi.example/bus-rest/", app.getApi());
        assertTrue(app.saveApi("http://127.0.0.1:1/bus-rest/"));
        assertFalse(app.saveApi(""));
        assertEquals("http://127.0.0.1:1/bus-rest/", new App().getApi());

        assertEquals(Const.Cfg.DEFAULT_LAT, app.getLocLat(), 0);
        assertEquals(Const.Cfg.DEFAULT_LNG, app.getLocLng(), 0);
        // A negative latitude or longitude is refused, and the stored longitude stays the default.
        // 31.8 and 117.2 are accepted.
        assertFalse(app.setLocLatLng(-1, 117));
        assertFalse(app.setLocLatLng(31, -1));
        assertEquals(Const.Cfg.DEFAULT_LNG, new App().getLocLng(), 0);
        assertTrue(app.setLocLatLng(31.8f, 117.2f));
        assertEquals(31.8f, new App().getLocLat(), 0);
        assertEquals(117.2f, new App().getLocLng(), 0);
        assertEquals(Const.Cfg.DEFAULT_ZOOM, app.getLocZoom(), 0);
        assertFalse(app.setLocZoom(0));
        assertTrue(app.setLocZoom(16));
        assertEquals(16f, new App().getLocZoom(), 0);

        assertEquals(0, app.getIgnoreVersionCode());
        app.setIgnoreVersionCode(3);
        assertEquals(3, new App().getIgnoreVersionCode());

        assertTrue(app.getAppFilterList("APP_AREAS").isEmpty());
        // Version 1 with an empty list is refused, 3 is taken, another 3 is not newer, and 4
        // replaces it, so key c is read back. APP_BANKS stays empty.
        assertFalse(app.setAppFilter(filter(1, ""), "APP_AREAS"));
        assertTrue(app.setAppFilter(filter(3, "{key:'a'}"), "APP_AREAS"));
        assertFalse(app.setAppFilter(filter(3, "{key:'b'}"), "APP_AREAS"));
        assertTrue(app.setAppFilter(filter(4, "{key:'c'}"), "APP_AREAS"));
        assertEquals("c", new App().getAppFilterList("APP_AREAS").get(0).getKey());
        assertTrue(app.getAppFilterList("APP_BANKS").isEmpty());

        // An AppLoading with no image is refused. Once one is set, getAppLoading gives that image
        // URL back.
        assertFalse(app.setAppLoading(new AppLoading()));
        AppLoading loading = new AppLoading();
        loading.setImg_750x1334("http://x/l.png");
        assertTrue(app.setAppLoading(loading));
        assertEquals("http://x/l.png", new App().getAppLoading());
    }
}

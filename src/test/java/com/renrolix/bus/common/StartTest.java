/*
 * Tests the splash screen: with permissions granted it fetches and shows the loading image and
 * moves to Login after the countdown; without them it asks first, and skip goes to Home when a
 * token is stored.
 */
package com.renrolix.bus.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;
import com.renrolix.bus.user.LoginActivity;
import com.renrolix.xquick.App;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

public class StartTest extends AppTestBase {
    /**
     * Order matters: the request is compared element by element.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Test
    public void freshInstallLandsOnLoginAfterTheCountdown() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = start(SplashActivity.class, null);
        // The loading image address is read through a fresh App, so it is not held only by the
        // running instance; it points at the app's server.
        waitFor(() -> !new App().getAppLoading().isEmpty());
        assertTrue(new App().getAppLoading().startsWith(server.baseUrl()));
        waitFor(() -> ((ImageView) splash.findViewById(R.id.iv_splash)).getDrawable() != null);
        idle(1000);
        // After one second the countdown reads 1 or 0.
        assertTrue(((TextView) splash.findViewById(R.id.tv_skip)).getText().toString().matches("跳过 [01]"));
        // Past two seconds with no token stored, the splash opens Login and closes.
        idle(1100);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionsAreAskedThenSkipOpensHomeWhenATokenIsStored() throws Exception {
        login("13700000807");
        SplashActivity splash = start(SplashActivity.class, null);
        TextView skip = splash.findViewById(R.id.tv_skip);
        PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(PERMISSIONS, asked.requestedPermissions);
        assertEquals(View.GONE, skip.getVisibility());
        shadowOf(app).grantPermissions(PERMISSIONS);
        // All-zero results mean every permission is granted, as PERMISSION_GRANTED is 0.
        splash.onRequestPermissionsResult(asked.requestCode, PERMISSIONS, new int[PERMISSIONS.length]);
        skip.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}

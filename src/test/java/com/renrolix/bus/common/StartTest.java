package com.renrolix.bus.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.user.LoginActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {
    @Test
    public void freshInstallLandsOnLoginAfterTheCountdown() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        SplashActivity splash = start(SplashActivity.class, null);
        waitFor(() -> app.getAppLoading() != null);
        idle(2100);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

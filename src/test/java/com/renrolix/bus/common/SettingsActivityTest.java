/*
 * Tests the settings screen: version text, cache clearing, logout and the manual update check,
 * which About shares. dialogAfter is also used by the About tests to wait for the dialog a tap
 * brings up.
 */
package com.renrolix.bus.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;
import com.renrolix.bus.user.LoginActivity;
import com.renrolix.bus.user.UserEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

public class SettingsActivityTest extends AppTestBase {
    /**
     * Last UserEvent posted while this test is registered on the default EventBus.
     */
    private UserEvent event;

    @Subscribe
    public void onUserEvent(UserEvent e) {
        event = e;
    }

    /** The dialog that a tap on the view brings up (after the network answers, if any). */
    static AlertDialog dialogAfter(View v) {
        // The earlier dialog is remembered so that only a new, showing one ends the wait.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        v.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void logoutClearsTheLoginAndLandsOnLogin() throws Exception {
        login("13812120014");
        JPushInterface.setAlias(app, 1, "13812120014");
        HomeActivity home = start(HomeActivity.class, null);
        route("Settings");
        SettingsActivity s = nextFromApp();
        // The app's version name is shown, and after clearing the cache its size reads 0Byte.
        assertTrue(texts(s).contains("1.0.0"));
        s.findViewById(R.id.tv_clear_cache).performClick();
        idle(10);
        assertTrue(texts(s).contains("0Byte"));

        // Registered only around the logout tap, and unregistered in finally so no test object
        // stays subscribed.
        EventBus.getDefault().register(this);
        try {
            dialogAfter(s.findViewById(R.id.tv_logout)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // Logout empties the token, drops the stored user and push alias, posts a UserEvent
        // without a user, and finishes Home and Settings before opening Login.
        assertEquals("", app.getUserToken());
        assertNull(app.getLoginUser());
        assertNull(JPushInterface.getAlias(app));
        assertNull(event.getUser());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertTrue(s.isFinishing());
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() {
        app.setIgnoreVersionCode(2); // a manual check offers even an ignored version
        SettingsActivity s = start(SettingsActivity.class, null);
        AboutActivity a = start(AboutActivity.class, null);
        // Settings and About share the same check button and outcome.
        for (Activity act : new Activity[]{s, a}) {
            AlertDialog d = dialogAfter(act.findViewById(R.id.tv_check_update));
            assertTrue(shadowOf(d).getMessage().toString().startsWith("发现新版本:1.1.0"));
            d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Accepting opens the server's h5/app page through ACTION_VIEW.
            Intent view = shadowOf(act).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(server.baseUrl() + "h5/app", view.getDataString());
        }
        JsonObject p = server.db.getAsJsonObject("params").getAsJsonObject("APP_VERSION_CONFIG_KEY");
        JsonElement content = p.get("contentJson");
        try {
            // Two cases, a config with version 1 and no config at all, both give 已是最新版本 on each
            // screen.
            for (JsonElement c : new JsonElement[]{content.deepCopy(), JsonNull.INSTANCE}) {
                if (c.isJsonObject()) c.getAsJsonObject().addProperty("version", 1);
                synchronized (server) {
                    p.add("contentJson", c);
                }
                for (Activity act : new Activity[]{s, a}) {
                    assertEquals("已是最新版本", shadowOf(dialogAfter(act.findViewById(R.id.tv_check_update))).getMessage());
                }
            }
        } finally {
            // Restores the config because the server's data lasts the whole run.
            synchronized (server) {
                p.add("contentJson", content);
            }
        }
    }
}

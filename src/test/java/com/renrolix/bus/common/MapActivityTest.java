/*
 * Checks that the map screen's three tab titles come from the server's home_sub_title config: the
 * first screen shows the built-in titles, and a screen built after the config answer is cached
 * shows the server's ones.
 */
package com.renrolix.bus.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renrolix.backbone.network.OkGoCacheUtils;
import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

public class MapActivityTest extends AppTestBase {
    @Test
    public void mapScreenTitlesItsTabsFromTheServersConfig() {
        // the seeded titles equal the built-in ones: mark them for this test
        subTitles("T13-");
        try {
            route("Map");
            MapActivity a = nextFromApp();
            // Nothing is cached yet, so the built-in titles show even though the server's are
            // marked.
            assertEquals("附近网点|全部网点|银行网点", tabs(a));
            assertEquals("我的", texts(a.findViewById(R.id.backbone_left)).get(0));
            assertEquals("资讯", texts(a.findViewById(R.id.backbone_right)).get(0));
            waitFor(() -> OkGoCacheUtils.hasHttpResultCache("home_sub_title") && ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shadowOf(update).getMessage().toString().startsWith("发现新版本:1.1.0"));
            update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertEquals(2, app.getIgnoreVersionCode());

            // Same intent, new instance: the titles now come from the cached config answer.
            MapActivity again = Robolectric.buildActivity(MapActivity.class, a.getIntent()).setup().get();
            assertEquals("T13-附近网点|T13-全部网点|T13-银行网点", tabs(again));
        } finally {
            // The server's data lasts the whole run, so the marks are taken off again.
            subTitles("");
        }
    }

    private static String tabs(MapActivity a) {
        TabLayout t = a.findViewById(R.id.tab_layout);
        return t.getTabAt(0).getText() + "|" + t.getTabAt(1).getText() + "|" + t.getTabAt(2).getText();
    }

    /**
     * Sets the prefix on each home_sub_title key after stripping any old T13- mark, e.g. 附近网点
     * becomes T13-附近网点 with T13- and turns back with an empty prefix.
     */
    private static void subTitles(String prefix) {
        for (JsonElement e : server.db.getAsJsonArray("cfg")) {
            JsonObject o = e.getAsJsonObject();
            if ("home_sub_title".equals(o.get("type").getAsString())) {
                o.addProperty("key", prefix + o.get("key").getAsString().replace("T13-", ""));
            }
        }
    }
}

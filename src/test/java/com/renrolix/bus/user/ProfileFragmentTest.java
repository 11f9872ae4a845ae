/*
 * Checks the profile screen against the test server. After the member is renamed there, the screen
 * shows that name and the phone, and the app's login user takes the same name. Each grid item and
 * the edit, settings and about links are clicked through open(), which returns the intent they
 * start. A second rename followed by a UserEvent carrying a null user makes the screen show the
 * newer name.
 */
package com.renrolix.bus.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;
import com.renrolix.bus.common.AboutActivity;
import com.renrolix.bus.common.BrowserActivity;
import com.renrolix.bus.common.SettingsActivity;
import com.renrolix.bus.node.NodeActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Test;

public class ProfileFragmentTest extends AppTestBase {
    /**
     * idle(10) runs before the shadow is read, so a launch posted by the click is still caught. If
     * nothing was launched, the result is null.
     */
    private Intent open(ProfileActivity p, View v) {
        v.performClick();
        idle(10);
        return shadowOf(p).getNextStartedActivity();
    }

    /**
     * The list is measured and laid out in a 1000 by 1000 box so its children exist. An item
     * outside that box is not found and fails the test.
     */
    private View gridItem(RecyclerView rv, String text) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        }
        throw new AssertionError("no grid item " + text);
    }

    private void rename(String name) throws Exception {
        call("POST", "member/edit", new JSONObject().put("name", name).toString());
    }

    @Test
    public void profileShowsTheServersUserAndOpensItsLinks() throws Exception {
        login("13812120012");
        rename("王五");
        route("Profile");
        ProfileActivity p = nextFromApp();
        waitFor(() -> texts(p).contains("王五"));
        assertTrue(texts(p).contains("13812120012"));
        assertEquals("王五", app.getLoginUser().getNickName());

        RecyclerView rv = p.findViewById(R.id.rv_profile_grid);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals(1, app.getAppHome().getVersion());
        Intent node = open(p, gridItem(rv, "服务网点"));
        assertEquals(NodeActivity.class.getName(), node.getComponent().getClassName());
        assertEquals("服务网点", node.getStringExtra("title"));
        Intent browser = open(p, gridItem(rv, "我要包车"));
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(server.baseUrl() + "h5/charter", browser.getStringExtra("url"));

        assertEquals(ProfileEditActivity.class.getName(), open(p, p.findViewById(R.id.tv_profile_edit)).getComponent().getClassName());
        assertEquals(SettingsActivity.class.getName(), open(p, p.findViewById(R.id.tv_profile_settings)).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), open(p, p.findViewById(R.id.tv_profile_about)).getComponent().getClassName());

        rename("赵六");
        // The event's user is null, so the newer name on screen must come from the server.
        EventBus.getDefault().post(new UserEvent(null));
        waitFor(() -> texts(p).contains("赵六"));
    }
}

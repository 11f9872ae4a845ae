/*
 * Tests the home screen after login: its five tabs and their loaded pages, when the update dialog
 * is offered, and closing every screen with two quick back presses. offered starts Home afresh and
 * waits until OkGo has no calls left, so each check sees every answer.
 */
package com.renrolix.bus.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.renrolix.backbone.utils.DoubleClickExit;
import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dispatcher;

public class HomeActivityTest extends AppTestBase {
    @Test
    public void showsFiveTabsWithTheirDataAndOffersTheUpdate() throws Exception {
        login("13812349001");
        HomeActivity home = start(HomeActivity.class, null);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        assertEquals(Arrays.asList("首页", "线路", "车票", "包车", "我的"), titles);
        PagerAdapter pages = ((ViewPager) home.findViewById(R.id.view_pager)).getAdapter();
        // One text expected on each tab's page, in tab order; each appears only after its request
        // is answered, hence waitFor.
        String[] data = {"定制公交新线路开通", "1路 高新区—火车站", "暂无数据", "待审核", "13812349001"};
        for (int i = 0; i < 5; i++) {
            tabs.getTabAt(i).select();
            View page = ((FragmentPagerAdapter) pages).getItem(i).getView();
            String text = data[i];
            waitFor(() -> texts(page).contains(text));
        }
        // The update offer depends on the server's version config, answered on another thread, so
        // it is waited for too.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("发现新版本:1.1.0"));
        // Accepting opens the server's h5/app page through ACTION_VIEW.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(server.baseUrl() + "h5/app", update.getDataString());
    }

    /** Starts Home, lets every request answer, and tells whether the update dialog came up. */
    private static boolean offered() {
        // Reset so a dialog from an earlier start is not counted.
        ShadowAlertDialog.reset();
        start(HomeActivity.class, null);
        Dispatcher d = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Every request is done when OkGo's dispatcher has nothing running or queued; the idle
        // then runs callbacks posted by the last answers.
        waitFor(() -> d.runningCallsCount() + d.queuedCallsCount() == 0);
        idle(10);
        return ShadowAlertDialog.getLatestAlertDialog() != null;
    }

    @Test
    public void updateOfferedOnlyForANewerNotIgnoredVersionWhenOnline() throws Exception {
        login("13812349002");
        assertTrue(offered());
        // Declining stores the offered version code, 2, as ignored, so the next start offers
        // nothing.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, app.getIgnoreVersionCode());
        assertFalse(offered());
        app.setIgnoreVersionCode(0);
        JsonObject param = server.db.getAsJsonObject("params").getAsJsonObject("APP_VERSION_CONFIG_KEY");
        // A removed config, and then a version equal to the app's own, both give no offer; the
        // finally puts the config back because the server and its data last for the whole run.
        JsonElement content = param.remove("contentJson");
        try {
            assertFalse(offered());
            JsonObject same = content.getAsJsonObject().deepCopy();
            same.addProperty("version", AppUtils.getAppVersionCode());
            param.add("contentJson", same);
            assertFalse(offered());
        } finally {
            param.add("contentJson", content);
        }
        // Offline, no dialog shows and a network-unavailable toast does.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(offered());
        assertEquals(app.getString(R.string.msg_network_unavailable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsClosesEveryScreen() throws Exception {
        login("13812349003");
        HomeActivity home = start(HomeActivity.class, null);
        BrowserActivity browser = start(BrowserActivity.class, null);
        DoubleClickExit.check();
        DoubleClickExit.check();
        idle(2100); // forget a press another test may have left
        // The first press only shows the toast; a press 2.1 s later counts as a first press again,
        // while one 1.5 s after that closes Home and the browser too.
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        idle(2100);
        home.onBackPressed();
        assertFalse(home.isFinishing());
        idle(1500);
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertTrue(browser.isFinishing());
    }
}

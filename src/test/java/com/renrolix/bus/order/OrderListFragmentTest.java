/*
 * Checks the orders tab of HomeActivity against orders seeded on the test server. Status tabs swap
 * the list and recolour the selected tab, row clicks open an order's H5 page only for some
 * statuses, and the title bar's right button opens the order form. rows waits until the adapter
 * holds a new list object of the expected size, then lays out the RecyclerView and reads each
 * row's texts. The shared field shown lets rows ignore the list already read, so repeated calls
 * must come in display order. The second test shows that the list reloads when the activity pauses
 * and resumes.
 */
package com.renrolix.bus.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;
import com.renrolix.bus.common.BrowserActivity;
import com.renrolix.bus.common.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderListFragmentTest extends AppTestBase {
    /**
     * Returns the view of the first OrderListFragment in the home activity, or fails the test when
     * there is none.
     */
    private static View tab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof OrderListFragment) return f.getView();
        }
        throw new AssertionError("no orders tab");
    }

    /**
     * The last data list rows returned; it is static, so it carries over between calls and tests.
     */
    private static List<?> shown;

    /** The rows' texts once the list shows a new page with the given number of orders. */
    private static List<List<String>> rows(View tab, int count) {
        RecyclerView rv = tab.findViewById(R.id.recycler_view);
        OrderAdapter adapter = (OrderAdapter) rv.getAdapter();
        // The identity check waits for the adapter to replace its list, so a stale list of the
        // same size is not taken for the new page.
        waitFor(() -> adapter.getData() != shown && adapter.getData().size() == count);
        shown = adapter.getData();
        // An explicit measure and a 1000 by 5000 layout create the row views under the test runner
        // so their texts can be read.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(texts(rv.getChildAt(i)));
        return out;
    }

    private static String day(int plus, String time) {
        // ISO dates are yyyy-MM-dd, so substring(5) keeps "MM-dd"; day(3, "08:00") gives three
        // days ahead as "MM-dd 08:00".
        return LocalDate.now().plusDays(plus).toString().substring(5) + " " + time;
    }

    private static void tap(View v) {
        v.performClick();
        idle(10);
    }

    @Test
    public void ordersTabListsTheUsersOrdersByStatus() throws Exception {
        login("13800000001");
        HomeActivity home = start(HomeActivity.class, null);
        View tab = tab(home);
        // The default tab shows the one pending order: both statuses, start and return times and
        // places, trip type, purpose, head count and order time.
        assertEquals(Arrays.asList(Arrays.asList("待派车", "待确认", day(3, "08:00"), "合肥南站", day(3, "17:00"), "三河古镇",
                "往返", "公司团建", "人数:30", "下单时间:" + day(-1, "10:00"))), rows(tab, 1));
        tap(tab.findViewById(R.id.tv_key2));
        List<List<String>> rows = rows(tab, 1);
        assertEquals(Arrays.asList("皖A99999", "已派车", day(1, "06:30"), "高新区", "黄山风景区", "员工旅游", "人数:45",
                "下单时间:" + day(-3, "15:00")), rows.get(0));
        // The selected status tab turns black, while the others keep the 0xFF757575 grey.
        assertEquals(Color.BLACK, ((TextView) tab.findViewById(R.id.tv_key2)).getCurrentTextColor());
        assertEquals(0xFF757575, ((TextView) tab.findViewById(R.id.tv_key1)).getCurrentTextColor());
        RecyclerView rv = tab.findViewById(R.id.recycler_view);
        tap(rv.getChildAt(0));
        // A dispatched order opens its H5 page, built from the server base and the order id.
        assertEquals(server.baseUrl() + "h5/order?id=c2", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        tap(tab.findViewById(R.id.tv_key3));
        assertEquals("已完成", rows(tab, 1).get(0).get(1));
        tap(rv.getChildAt(0));
        // A completed order starts nothing when clicked.
        assertNull(shadowOf(home).getNextStartedActivity());
        tap(tab.findViewById(R.id.tv_key4));
        assertEquals(4, rows(tab, 4).size());
        // The title bar's right button opens the order form page in the browser.
        tap(tab.findViewById(R.id.backbone_right));
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("http://bus.example/#/bus/order-add-or-update", browser.getStringExtra("url"));
    }

    @Test
    public void listReloadsWhenTheScreenComesBack() throws Exception {
        String user = login("13812120011").getId();
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        View tab = tab(c.get());
        // A new user has no orders, so the empty view's text is shown first.
        waitFor(() -> texts(tab).contains("暂无数据"));
        JsonObject o = new JsonObject();
        o.addProperty("id", "t12-" + user);
        o.addProperty("userId", user);
        o.addProperty("status", 0);
        o.addProperty("startNm", "甲地");
        o.addProperty("createDate", "2020-01-02T03:04:05+00:00");
        // The server's in-memory db is shared with the thread serving requests, so the seed is
        // added under its lock.
        synchronized (server) {
            server.db.getAsJsonArray("orders").add(o);
        }
        // Pausing and resuming the activity is enough to make the tab load the list again and show
        // the seeded order.
        c.pause().resume();
        assertEquals("甲地", rows(tab, 1).get(0).get(2));
    }
}

package com.renrolix.bus.lineorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;
import com.renrolix.bus.common.HomeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.Arrays;

public class LineOrderListFragmentTest extends AppTestBase {
    /**
     * Fixed when the test object is created, and used both for booking and for matching list rows.
     */
    private final LocalDate today = LocalDate.now();

    private JSONArray book(String phone, String days) throws Exception {
        login(phone);
        return call("POST", "b/lineOrder/saveByDays", new JSONObject().put("lineId", "3").put("stopId", "s31")
                .put("bookDates", days).put("seatNoRandom", true).toString()).getJSONArray("data");
    }

    /**
     * Moves the pager to its third page and takes the adapter's item for that position as the
     * today ticket list.
     */
    private static LineOrderListFragment todayTab(HomeActivity home) {
        ViewPager vp = home.findViewById(R.id.view_pager);
        vp.setCurrentItem(2);
        return (LineOrderListFragment) ((FragmentPagerAdapter) vp.getAdapter()).getItem(2);
    }

    /**
     * Only laid-out children are searched, so a row off screen counts as missing. Returns null
     * when no row matches, which the tests use to assert absence.
     */
    private static View item(View list, Object day) {
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView time = rv.getChildAt(i).findViewById(R.id.tv_time);
            if (time != null && day.toString().equals(time.getText().toString())) return rv.getChildAt(i);
        }
        return null;
    }

    /**
     * getCreatedFromResId gives the resource id the drawable was loaded from, so the icon can be
     * compared with R.mipmap constants.
     */
    private static int icon(View item) {
        return shadowOf(((ImageView) item.findViewById(R.id.qr_status)).getDrawable()).getCreatedFromResId();
    }

    private static void pickMonth(OrderLineActivity all, View page, LocalDate day) {
        page.findViewById(R.id.backbone_right).performClick();
        idle(10);
        // The dialog fragment is found by its tag "bookMonth". Inside its custom content, wheel 0
        // takes the year and wheel 1 the month as 1 to 12.
        AlertDialog d = (AlertDialog) ((DialogFragment) all.getSupportFragmentManager().findFragmentByTag("bookMonth")).getDialog();
        ViewGroup wheels = (ViewGroup) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(day.getYear());
        ((NumberPicker) wheels.getChildAt(1)).setValue(day.getMonthValue());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(10);
    }

    @Test
    public void todayTicketsThenAllTicketsByMonthCancelAndOpen() throws Exception {
        LocalDate tomorrow = today.plusDays(1);
        // Books today and tomorrow, so t holds two tickets. The indexes below take index 0 as
        // today's ticket and index 1 as tomorrow's.
        JSONArray t = book("13711110101", today + "," + tomorrow);
        HomeActivity home = start(HomeActivity.class, null);
        View list = todayTab(home).getView();
        waitFor(() -> item(list, today) != null);
        assertTrue(texts(item(list, today)).containsAll(Arrays.asList("3路 大学城—市中心", "单程", "08:00", "大学城", "08:50", "步行街",
                "¥4.00", t.getJSONObject(0).getString("seatNo"))));
        // The today tab lists only today's ticket.
        assertNull(item(list, tomorrow));

        list.findViewById(R.id.backbone_right).performClick();
        OrderLineActivity all = next(home);
        View page = all.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> item(page, today) != null);
        // A month one year back has no tickets, so the page shows the empty text and the chosen
        // year-month. That year-month is the first seven characters of the ISO date, yyyy-MM.
        pickMonth(all, page, today.minusYears(1));
        waitFor(() -> texts(page).contains("暂无数据"));
        assertTrue(texts(page).contains(today.minusYears(1).toString().substring(0, 7)));
        pickMonth(all, page, tomorrow);
        waitFor(() -> item(page, tomorrow) != null);

        // Cancelling asks for confirmation. After the positive button, the row must show the
        // cancelled icon and a cancelled-ticket dialog.
        item(page, tomorrow).findViewById(R.id.tv_cancel).performClick();
        idle(10);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> item(page, tomorrow) != null && icon(item(page, tomorrow)) == R.mipmap.qr_cancel);
        assertEquals("车票已取消", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        String id = t.getJSONObject(1).getString("id");
        // The stored ticket's status must read 20 after the cancel, and the row's cancel control
        // must then be hidden.
        assertEquals(20, call("GET", "b/lineOrder/" + id, null).getJSONObject("data").getInt("status"));
        assertEquals(View.GONE, item(page, tomorrow).findViewById(R.id.tv_cancel).getVisibility());

        // Clicking the row opens the detail screen with that ticket's id.
        item(page, tomorrow).performClick();
        Intent open = shadowOf(all).getNextStartedActivity();
        assertEquals(OrderLineDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("id"));
    }

    @Test
    public void statusIsSentUnlessAnyAndIconsFollowTheQrState() throws Exception {
        String id = book("13711110102", today.toString()).getJSONObject(0).getString("id");
        LineOrderListFragment f = todayTab(start(HomeActivity.class, null));
        View list = f.getView();
        waitFor(() -> item(list, today) != null);
        assertEquals(R.mipmap.qr_normal, icon(item(list, today)));
        // The stored row is changed while holding the server object's lock.
        synchronized (server) {
            // Finds the row by matching its serialized id text and sets its status to 10.
            for (Object o : server.db.getAsJsonArray("lineOrders"))
                if (o.toString().contains("\"id\":\"" + id + "\"")) ((com.google.gson.JsonObject) o).addProperty("status", 10);
        }
        // With the first filter key, the status-10 ticket must not be listed. With the fourth, it
        // must show again with the qr_ok icon.
        list.findViewById(R.id.tv_key1).performClick();
        waitFor(() -> texts(list).contains("暂无数据"));
        list.findViewById(R.id.tv_key4).performClick();
        waitFor(() -> item(list, today) != null && icon(item(list, today)) == R.mipmap.qr_ok);
    }
}

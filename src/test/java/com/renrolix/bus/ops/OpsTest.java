/*
 * Covers the operations ticket flow against the test server. An ops user opens a to-do ticket from
 * the list, attaches a picked photo, closes the ticket with a remark, and sees it closed in the
 * all-tickets tab. Other tests cover the router guard for logged-out and non-ops users, the add
 * screen's error, read-only and blank-remark cases, and the routes that open the map fragment and
 * the profile grid. Tickets are compared as "id:status" strings read from OpsAdapter, and changes
 * the server stores are checked through its "deviceOps/view" endpoint.
 */
package com.renrolix.bus.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OpsTest extends AppTestBase {
    private static RecyclerView list(OpsActivity ops, int tab) {
        // Picks the list by fragment index in the manager, so tab 0 is the to-do list and tab 1
        // the all-tickets list only after the pager has created that fragment.
        return ops.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.recycler_view);
    }

    private static List<String> tickets(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Ops o : ((OpsAdapter) rv.getAdapter()).getData()) out.add(o.getId() + ":" + o.getTicketstatus());
        return out;
    }

    /**
     * Opens OpsAddActivity for an id, which may be null, and returns once the ticket has loaded or
     * one of the two error texts is shown.
     */
    private static OpsAddActivity add(String id) {
        Bundle b = new Bundle();
        b.putString("id", id);
        OpsAddActivity a = start(OpsAddActivity.class, b);
        waitFor(() -> a.data != null || texts(a).contains("系统发生错误") || texts(a).contains("id不能为空"));
        return a;
    }

    @Test
    public void opsUserClosesATicketWithRemarkAndPhotoAndTheListShowsItClosed() throws Exception {
        login("13900000002");
        route("Ops");
        OpsActivity ops = nextFromApp();
        RecyclerView todo = list(ops, 0);
        waitFor(() -> todo.getAdapter().getItemCount() > 0);
        // Lets the rows lay out so that getChildAt and the status colour below refer to bound
        // rows.
        idle(100);
        // The to-do tab shows only status-1 tickets, op2 among them.
        assertTrue(tickets(todo).contains("op2:1") && tickets(todo).stream().allMatch(t -> t.endsWith(":1")));
        assertEquals(ContextCompat.getColor(app, R.color.primary_red),
                ((TextView) todo.getChildAt(0).findViewById(R.id.crd_status)).getCurrentTextColor());
        todo.getChildAt(tickets(todo).indexOf("op2:1")).performClick();
        // peek leaves the intent queued, so next(ops) below can still start the add screen from
        // it.
        Intent opened = shadowOf(ops).peekNextStartedActivity();
        assertEquals("op2", opened.getStringExtra("id"));
        OpsAddActivity add = next(ops);
        waitFor(() -> add.data != null);
        idle(100);

        RecyclerView photos = add.findViewById(R.id.rv_photos);
        // The first cell of the photo grid opens the picker; the picked image comes back through
        // an activity result.
        photos.getChildAt(0).performClick();
        File f = new File(add.getCacheDir(), "ops.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answers the picker's request with a file URI to a 40 by 30 PNG written to the cache, as
        // a picker app would return it.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        waitFor(() -> photos.getAdapter().getItemCount() == 2);
        idle(100);
        // The padded remark is stored trimmed as "更换终端", as checked after saving.
        add.etRemark.setText(" 更换终端 ");
        add.btnBottom.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提交成功，工单已关闭", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(add.isFinishing());
        JSONObject saved = call("GET", "deviceOps/view?id=op2", null).getJSONObject("data");
        assertEquals("更换终端", saved.getString("opslogdesc"));
        // The saved image path holds "/file/view/", so the photo was uploaded before the ticket
        // was saved.
        assertTrue(saved.getString("opsimgs").contains("/file/view/"));

        // Hands the add screen's result code back to the list screen; the to-do list then reloads
        // and op2 leaves it.
        shadowOf(ops).receiveResult(opened, shadowOf(add).getResultCode(), null);
        waitFor(() -> !tickets(todo).contains("op2:1"));
        ((ViewPager) ops.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView all = list(ops, 1);
        waitFor(() -> all.getAdapter().getItemCount() > 0);
        idle(100);
        assertTrue(tickets(all).containsAll(Arrays.asList("op2:3", "op4:2")));
        List<String> row = texts(all.getChildAt(tickets(all).indexOf("op2:3")));
        // In a row, text 1 is the status label and text 5 starts with the closer's name and the
        // close time.
        assertTrue(row.toString(), row.get(1).equals("已关闭") && row.get(5).startsWith("李运维 关闭时间:"));
        ops.onBackPressed();
        // Back on the ops list goes to HomeActivity rather than just finishing.
        assertEquals("com.renrolix.bus.common.HomeActivity", shadowOf(ops).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opsGuardToastsWhenLoggedOutBlocksNonOpsUsersAndPassesOpsUsers() throws Exception {
        // With the login interceptor skipped, the ops route's own guard still sees no user: it
        // starts nothing and shows the login toast.
        Router.build("Ops").skipInterceptors("Login").go(app);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.login_request), ShadowToast.getTextOfLatestToast());
        login("13714000001");
        route("Ops");
        // A logged-in user without ops rights is blocked silently and nothing is started.
        assertNull(shadowOf(app).getNextStartedActivity());
        login("13900000002");
        route("Ops");
        assertEquals(OpsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void opsAddShowsErrorsClosedTicketsReadOnlyAndRequiresARemark() throws Exception {
        login("13900000002");
        assertTrue(texts(add(null)).contains("id不能为空"));
        // A null id fails on the client side, while op7 makes the server answer with a system
        // error.
        assertTrue(texts(add("op7")).contains("系统发生错误"));

        // op5 is closed, so the add screen is read-only: no submit button, a disabled remark
        // showing the saved text, and one saved photo.
        OpsAddActivity closed = add("op5");
        assertEquals(View.GONE, closed.btnBottom.getVisibility());
        assertFalse(closed.etRemark.isEnabled());
        assertEquals("更换天线后恢复", closed.etRemark.getText().toString());
        assertEquals(1, ((RecyclerView) closed.findViewById(R.id.rv_photos)).getAdapter().getItemCount());
        assertTrue(texts(closed).stream().anyMatch(t -> t.startsWith("李运维 关闭时间:")));

        OpsAddActivity open = add("op4");
        assertEquals(View.VISIBLE, open.btnBottom.getVisibility());
        // A blank remark is rejected before any request: after 500 ms the server still has op4 at
        // status 2.
        open.etRemark.setText("  ");
        open.btnBottom.performClick();
        assertEquals("备注不能为空", ShadowToast.getTextOfLatestToast());
        idle(500);
        assertEquals(2, call("GET", "deviceOps/view?id=op4", null).getJSONObject("data").getInt("ticketstatus"));
        open.onBackPressed();
        // Back from the add screen returns to OpsActivity.
        assertEquals(OpsActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void routesNoCodeCallsOpenTheMapFragmentAndTheProfileGridItems() throws Exception {
        // A bare FragmentActivity is enough to host the map fragment obtained from the router.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        OpsMapFragment map = (OpsMapFragment) Router.build("OpsMapFragment").getFragment(host);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, map).commitNow();
        assertNotNull(map.getView().findViewById(R.id.mapView));
        // refreshAnim is set up once the fragment's view exists.
        assertNotNull(map.refreshAnim);

        login("13900000002");
        route("Profile");
        Activity profile = nextFromApp();
        RecyclerView grid = profile.findViewById(R.id.rv_profile_grid);
        waitFor(() -> grid.getAdapter().getItemCount() == 5);
        idle(100);
        List<String> opened = new ArrayList<>();
        // Clicks the five profile grid cells in order and records each started activity, which
        // gives the fixed order asserted below.
        for (int i = 0; i < grid.getChildCount(); i++) {
            grid.getChildAt(i).performClick();
            idle(100);
            opened.add(shadowOf(profile).getNextStartedActivity().getComponent().getShortClassName());
        }
        assertEquals(Arrays.asList(".node.NodeActivity", ".feedback.FeedbackAddActivity", ".ops.OpsActivity",
                ".common.BrowserActivity", ".common.MapActivity"), opened);
    }
}

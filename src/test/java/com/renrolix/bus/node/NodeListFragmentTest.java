/*
 * Drives the node list tab of NodeActivity: it opens the screen through the router, switches the
 * pager to the list page, loads the twelve nodes, filters them by one bank through the popup grid,
 * and then opens a node's H5 link. The tap helper forces a measure and layout so RecyclerView
 * children exist under the test runner before any click. The filter check needs the app's cached
 * "APP_BANKS" list, so the test waits for it before opening the popup.
 */
package com.renrolix.bus.node;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chenenyu.router.Router;
import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;
import com.renrolix.bus.common.BrowserActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class NodeListFragmentTest extends AppTestBase {
    @Test
    public void listFilteredByABankListsOnlyThatBanksNodes() throws Exception {
        login("13700013101");
        Router.build("Node").with("title", "服务网点").go(app);
        // Takes the activity the router started from the application context.
        NodeActivity a = nextFromApp();
        assertEquals("服务网点", texts(a).get(0));
        ((ViewPager) a.findViewById(R.id.view_pager)).setCurrentItem(1);
        View v = a.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof NodeListFragment).findFirst().get().getView();
        RecyclerView rv = v.findViewById(R.id.recycler_view);
        NodeAdapter adapter = (NodeAdapter) rv.getAdapter();
        // The bank popup is built from the app's cached "APP_BANKS" filter list, so the test waits
        // for it as well as for the first rows.
        waitFor(() -> adapter.getItemCount() > 0 && !app.getAppFilterList("APP_BANKS").isEmpty());
        // Index -1 only lays out and idles, so more rows get bound and the paging load can run
        // without clicking anything.
        tap(rv, -1);
        waitFor(() -> adapter.getData().size() == 12);

        v.findViewById(R.id.layout_2).performClick();
        idle(10);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView grid = popup.getContentView().findViewById(R.id.rv_grid);
        assertEquals("银行选择", texts(popup.getContentView()).get(0));
        // Grid taps go through tap so the popup's grid has laid-out children; the last pick, item
        // 1, is the one the summary label and the filtered rows reflect.
        tap(grid, 2);
        tap(grid, 1);
        popup.getContentView().findViewById(R.id.btn_submit).performClick();
        // Submitting reloads the list with the filter, leaving three nodes, each of "中国银行".
        waitFor(() -> adapter.getData().size() == 3);
        assertEquals("中国银行", ((android.widget.TextView) v.findViewById(R.id.tv_value2)).getText().toString());
        List<String> names = new ArrayList<>();
        adapter.getData().forEach(n -> names.add(n.getNodeNames()));
        assertEquals("[中国银行, 中国银行, 中国银行]", names.toString());

        tap(rv, -1);
        // Picks row 0 if it carries an H5 link, otherwise row 1; the later asserts need a row
        // whose click opens the browser.
        int i = adapter.getData().get(0).getH5Link() != null ? 0 : 1;
        // A row's first text joins the bank and node names with " | ".
        assertEquals(adapter.getData().get(i).getBankName() + " | " + adapter.getData().get(i).getName(),
                texts(rv.getChildAt(i)).get(0));
        tap(rv, i);
        Intent browser = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(adapter.getData().get(i).getH5Link(), browser.getStringExtra("url"));
    }

    /** Lays the list out (binding every row) and clicks row i, if any. */
    static void tap(RecyclerView rv, int i) {
        // Zero measure specs and a fixed 1000 by 5000 layout give the list a size under the test
        // runner; without them it has no children to click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        if (i >= 0) {
            rv.getChildAt(i).performClick();
        }
        idle(10);
    }
}

/*
 * Opens the home screen, moves its pager to the second page and finds the LineListFragment among
 * the attached fragments. Once the first row's stop count appears, it compares the first thirteen
 * visible texts with the header and the first two lines. It then checks that the adapter holds as
 * many lines as the server's first-page total. Clicking the second row must start the map screen
 * with id 2, and the header's right control must start the browser with the line customisation
 * page.
 */
package com.renrolix.bus.line;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;
import com.renrolix.bus.common.BrowserActivity;
import com.renrolix.bus.common.HomeActivity;

import org.junit.Test;

import java.util.Arrays;

public class LineListFragmentTest extends AppTestBase {
    @Test
    public void linesTabListsTheServersLinesAndOpensThem() throws Exception {
        login("13710100001");
        HomeActivity home = start(HomeActivity.class, null);
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        Fragment f = home.getSupportFragmentManager().getFragments().stream()
                .filter(x -> x instanceof LineListFragment).findFirst().get();
        // Waits for a text from the first row so the list has loaded before its texts are read.
        waitFor(() -> texts(f.getView()).contains("途径5站"));
        assertEquals(Arrays.asList("线路", "线路定制", "1路 高新区—火车站", "单程", "¥5.00", "07:30", "高新区管委会",
                "08:30", "合肥火车站", "途径5站", "2路 滨湖新区—政务区", "往返", "¥8.00"), texts(f.getView()).subList(0, 13));
        RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
        // The adapter's size must equal the total the server reports, so every line shows up from
        // one page load.
        assertEquals(call("GET", "b/line/pageApp?page=1", null).getJSONObject("data").getInt("total"),
                ((LineAdapter) rv.getAdapter()).getData().size());

        rv.getChildAt(1).performClick();
        idle(10);
        Intent map = shadowOf(home).getNextStartedActivity();
        assertEquals(LineMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("2", map.getStringExtra("id"));
        f.getView().findViewById(R.id.backbone_right).performClick();
        idle(10);
        Intent custom = shadowOf(home).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), custom.getComponent().getClassName());
        assertEquals("http://bus-h5.example/#/bus/line-apply-add-or-update", custom.getStringExtra("url"));
    }
}

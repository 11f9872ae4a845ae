/*
 * Exercises the news screens against the test server: the home tab's top list and banner, the
 * paged "more" list, the per-category NewsActivity, and the page-end rule of AppPageResult. The
 * helpers find the screen's RecyclerView, read the adapter's News names, and click a data row by
 * adding the adapter's header count. Each UI test logs in first and waits for the list to fill
 * before it asserts on order or clicks. Clicks are checked through the Intent the activity would
 * start: a BrowserActivity carrying the item's title and an "h5/news?id=" URL on the server.
 */
package com.renrolix.bus.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;
import com.renrolix.bus.common.BrowserActivity;
import com.renrolix.bus.common.HomeActivity;
import com.renrolix.xquick.network.AppPageResult;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class NewsIndexFragmentTest extends AppTestBase {
    /**
     * Depth-first search over the view tree that returns the first RecyclerView met, or null when
     * the subtree holds none; a non-ViewGroup leaf ends its branch because the loop condition
     * fails at once.
     */
    private static RecyclerView list(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (News n : ((BaseQuickAdapter<News, ?>) rv.getAdapter()).getData()) out.add(n.getName());
        return out;
    }

    private static void click(RecyclerView rv, int item) {
        // Quick-adapter headers sit before the data, so data item 1 behind one header is adapter
        // position 2.
        int position = item + ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        rv.scrollToPosition(position);
        // Scrolling only posts a layout; running the main looper first lets the view holder for
        // that position exist before it is looked up.
        idle(10);
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void indexListsTheTopNewsUnderTheBanner() throws Exception {
        login("13812349201");
        HomeActivity home = start(HomeActivity.class, null);
        NewsIndexFragment index = null;
        // Keeps the last NewsIndexFragment found; index is reassigned in the loop, so it cannot be
        // captured by the lambdas below, hence the copies rv and banner.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (f instanceof NewsIndexFragment) index = (NewsIndexFragment) f;
        RecyclerView rv = list(index.getView());
        waitFor(() -> names(rv).size() == 3);
        assertEquals(Arrays.asList("定制公交新线路开通", "春运期间班车时刻调整", "新能源车辆全面投入运营"), names(rv));
        NewsIndexFragment banner = index;
        // The banner fills from the same load as the list, so the test waits for its text rather
        // than assuming both arrive together.
        waitFor(() -> texts(banner.banner).contains("定制公交新线路开通"));
        ((ViewGroup) banner.banner.getChildAt(0)).getChildAt(0).performClick();
        // The banner's first child page opens the first item, n1, with its URL built from the
        // server base.
        assertEquals(server.baseUrl() + "h5/news?id=n1", shadowOf(home).getNextStartedActivity().getStringExtra("url"));
        // Data item 1 is the second name asserted above, so the started browser must carry n2's
        // title and URL.
        click(rv, 1);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("春运期间班车时刻调整", open.getStringExtra("title"));
        assertEquals(server.baseUrl() + "h5/news?id=n2", open.getStringExtra("url"));
    }

    @Test
    public void listsQueryByCategoryAndTop() throws Exception {
        login("13812349202");
        HomeActivity home = start(HomeActivity.class, null);
        waitFor(() -> home.findViewById(R.id.news_more) != null);
        home.findViewById(R.id.news_more).performClick();
        Activity all = next(home);
        RecyclerView rv = list(all.getWindow().getDecorView());
        // The first page holds ten rows; scrolling to the last of them triggers the next page,
        // which brings the total to twelve.
        waitFor(() -> names(rv).size() == 10);
        rv.scrollToPosition(9);
        waitFor(() -> names(rv).size() == 12);
        assertTrue(texts(all).contains("信息资讯") && names(rv).contains("第一季度运营简报"));
        Bundle args = new Bundle();
        args.putString("articleCategoryId", "3");
        NewsActivity notices = start(NewsActivity.class, args);
        RecyclerView rv3 = list(notices.getWindow().getDecorView());
        waitFor(() -> names(rv3).size() == 1);
        assertEquals("端午节班车停运通知", names(rv3).get(0));
        click(rv3, 0);
        // Rows in category 3 start no activity when clicked.
        assertNull(shadowOf(notices).getNextStartedActivity());
        args.putString("articleCategoryId", "none");
        NewsActivity none = start(NewsActivity.class, args);
        // An unknown category leaves the list empty, and the empty view's text is shown.
        waitFor(() -> texts(none).contains("暂无数据"));
    }

    @Test
    public void aPageIsTheLastWhenEmptyOrTheTotalIsReached() {
        AppPageResult<String> page = new AppPageResult<>();
        page.setList(Arrays.asList("a", "b"));
        page.setTotal(12);
        assertEquals(false, page.toPageResult(1).isLast());
        assertEquals(true, page.toPageResult(2).isLast());
        page.setTotal(20);
        assertEquals(true, page.toPageResult(2).isLast());
        page.setTotal(21);
        assertEquals(false, page.toPageResult(2).isLast());
        page.setList(Collections.emptyList());
        assertEquals(true, page.toPageResult(1).isLast());
    }
}

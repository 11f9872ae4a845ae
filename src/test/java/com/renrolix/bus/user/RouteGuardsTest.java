/*
 * Tests route interceptors in two ways. One test goes through the app: clicking a news item while
 * logged out asks for login with request code 300, and after a sign-in the stopped route goes on
 * into the browser. The other tests drive interceptors directly with Chain, a fake chain that
 * rebuilds a RouteRequest for "News" from a Parcel and records whether the interceptor called
 * process or intercept. They cover the ops guard, the loginRequest flag, the network check and the
 * news category cache.
 */
package com.renrolix.bus.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.chenenyu.router.RouteInterceptor;
import com.chenenyu.router.RouteRequest;
import com.chenenyu.router.RouteResponse;
import com.lzy.okgo.OkGo;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.utils.GsonUtils;
import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;
import com.renrolix.bus.common.BrowserActivity;
import com.renrolix.bus.news.NewsActivity;
import com.renrolix.bus.news.NewsAdapter;
import com.renrolix.bus.news.NewsCategoryCheckInterceptor;
import com.renrolix.xquick.network.NetworkInterceptor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class RouteGuardsTest extends AppTestBase {
    /** Records whether the interceptor let the route on or stopped it. */
    static class Chain implements RouteInterceptor.Chain {
        final RouteRequest request;
        /**
         * A real activity built by Robolectric gives interceptors a context to toast with or to
         * start an activity from, and its shadow records what they started.
         */
        final Activity from = Robolectric.setupActivity(Activity.class);
        String outcome;

        /**
         * The Parcel is written in the order the CREATOR reads it: the Uri, the extras Bundle,
         * then an int. Extras may be null, as several tests pass.
         */
        Chain(Bundle extras) {
            Parcel p = Parcel.obtain();
            p.writeParcelable(Uri.parse("News"), 0);
            p.writeBundle(extras);
            p.writeInt(0);
            p.setDataPosition(0);
            request = RouteRequest.CREATOR.createFromParcel(p);
        }

        /**
         * Clears the outcome first, so a chain reused across runs reports only this run. A null
         * result means the interceptor called neither method.
         */
        String run(RouteInterceptor interceptor) {
            outcome = null;
            interceptor.intercept(this);
            return outcome;
        }

        public RouteRequest getRequest() {
            return request;
        }

        public Context getContext() {
            return from;
        }

        public Fragment getFragment() {
            return null;
        }

        public RouteResponse process() {
            outcome = "process";
            return null;
        }

        public RouteResponse intercept() {
            outcome = "intercept";
            return null;
        }
    }

    @Test
    public void guardedRouteFromAListAsksForLoginAndRunsAfterIt() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("articleCategoryId", "1126313932461993985");
        NewsActivity news = start(NewsActivity.class, extras);
        RecyclerView list = news.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        idle(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        IntentForResult asked = shadowOf(news).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), asked.intent.getComponent().getClassName());
        // Only the low 16 bits are compared, so the check still holds if the launch went through a
        // fragment, whose index support FragmentActivity puts in the upper bits.
        assertEquals(300, asked.requestCode & 0xffff);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, asked.intent).setup().get();
        // Handing the login screen's result back to the news screen is what resumes the stopped
        // route, seen below as the browser launch.
        LoginActivityTest.signIn(login, "13700000803");
        shadowOf(news).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());

        IntentForResult browser = shadowOf(news).getNextStartedActivityForResult();
        assertEquals(BrowserActivity.class.getName(), browser.intent.getComponent().getClassName());
        assertEquals(((NewsAdapter) list.getAdapter()).getItem(0).getH5Link(), browser.intent.getStringExtra("url"));
        assertEquals(12290, browser.requestCode & 0xffff);
    }

    @Test
    public void opsGuardBlocksLoggedOutAndNonOpsUsers() throws Exception {
        // One chain serves all three runs; only who is logged in changes between them.
        Chain chain = new Chain(null);
        assertEquals("intercept", chain.run(new OpsInterceptor()));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // Cleared so the next check shows that a logged-in user who is not ops is stopped without
        // a toast.
        ShadowToast.reset();
        login("13700000804");
        assertEquals("intercept", chain.run(new OpsInterceptor()));
        assertNull(ShadowToast.getTextOfLatestToast());
        login("13900000002");
        assertEquals("process", chain.run(new OpsInterceptor()));
    }

    @Test
    public void loginRequestGuardStopsOnlyFlaggedRoutesWhenLoggedOut() throws Exception {
        // Without the loginRequest flag, the route goes on even while logged out.
        assertEquals("process", new Chain(new Bundle()).run(new LoginRequestInterceptor()));
        Bundle flagged = new Bundle();
        flagged.putBoolean("loginRequest", true);
        Chain chain = new Chain(flagged);
        assertEquals("intercept", chain.run(new LoginRequestInterceptor()));
        IntentForResult asked = shadowOf(chain.from).getNextStartedActivityForResult();
        assertEquals(300, asked.requestCode);
        assertEquals(chain.request, asked.intent.getParcelableExtra("routeRequest"));
        login("13700000805");
        assertEquals("process", chain.run(new LoginRequestInterceptor()));
    }

    @Test
    public void networkAndNewsCategoryGuards() {
        Chain chain = new Chain(null);
        assertEquals("process", chain.run(new NetworkInterceptor()));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("intercept", chain.run(new NetworkInterceptor()));
        assertEquals("网络不可用,请检查网络设置", ShadowToast.getTextOfLatestToast());

        // With nothing under NEWS_CATEGORY_LIST in OkGo's cache, the category guard stops. Any
        // cached result, even one with an empty data list, lets it through.
        assertEquals("intercept", chain.run(new NewsCategoryCheckInterceptor()));
        assertEquals("新闻分类数据未获取", ShadowToast.getTextOfLatestToast());
        OkGo.getInstance().putCache("NEWS_CATEGORY_LIST", GsonUtils.fromJson("{code:0,data:[]}", HttpResult.class));
        assertEquals("process", chain.run(new NewsCategoryCheckInterceptor()));
    }
}

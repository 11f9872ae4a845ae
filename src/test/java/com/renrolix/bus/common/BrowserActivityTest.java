/*
 * Tests the in-app web screen: which pages get the login token, both as a header and through the
 * JavaScript bridge named control, the offline layout, back handling, links opened from pages and
 * the file chooser. Page events are driven by calling the shadow web view's clients by hand.
 */
package com.renrolix.bus.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrolix.bus.AppTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

public class BrowserActivityTest extends AppTestBase {
    /**
     * Builds the extras the router would pass: the page address and the title shown in the bar.
     */
    private static BrowserActivity open(String url) {
        Bundle extras = new Bundle();
        extras.putString("url", url);
        extras.putString("title", "选座");
        return start(BrowserActivity.class, extras);
    }

    private static ShadowWebView web(BrowserActivity a) {
        // wvBrowser wraps the platform WebView; its shadow gives the loaded URL, headers, history
        // and bridge objects.
        return shadowOf((WebView) a.wvBrowser.getView());
    }

    /**
     * Calls a bridge method by reflection, with no argument or with the first String only, then
     * runs 10 ms of looper work so a posted finish or start has happened before the assertions.
     */
    private static Object js(BrowserActivity a, String method, String... arg) throws Exception {
        Object control = web(a).getJavascriptInterface("control");
        Object out = arg.length == 0 ? control.getClass().getMethod(method).invoke(control)
                : control.getClass().getMethod(method, String.class).invoke(control, arg[0]);
        idle(10);
        return out;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given one; null when none
     * matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void loadsWithTheTokenAndReturnsTheSelectedSeat() throws Exception {
        login("13812349301");
        String url = server.baseUrl() + "h5/seat?lineId=l1";
        BrowserActivity browser = open(url);
        ShadowWebView web = web(browser);
        assertEquals(url, web.getLastLoadedUrl());
        assertEquals(app.getUserToken(), web.getLastAdditionalHttpHeaders().get("token"));
        assertEquals(Arrays.asList("选座", "加载中..."), texts(browser));
        web.getWebViewClient().onPageStarted((WebView) browser.wvBrowser.getView(), url, null);
        web.getWebViewClient().onPageFinished((WebView) browser.wvBrowser.getView(), url);
        assertEquals(Arrays.asList("选座"), texts(browser));
        assertEquals(app.getUserToken(), js(browser, "getToken"));
        // The seat number comes back as the seatNo extra of a RESULT_OK result, and the screen
        // closes.
        js(browser, "onSeatSelected", "12");
        assertTrue(browser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(browser).getResultCode());
        assertEquals("12", shadowOf(browser).getResultIntent().getStringExtra("seatNo"));
    }

    @Test
    public void theTokenStaysWithTheAppsOwnPagesAndPagesOpenOnlyLinks() throws Exception {
        login("13812349303");
        String outside = "http://outside.example/news";
        BrowserActivity browser = open(outside);
        // A page outside the app's server gets no token header, and getToken returns null once
        // that page has started.
        assertNull(web(browser).getLastAdditionalHttpHeaders());
        web(browser).getWebViewClient().onPageStarted((WebView) browser.wvBrowser.getView(), outside, null);
        assertNull(js(browser, "getToken"));
        // A bare name that is not a link opens nothing.
        js(browser, "openNewLink", "Settings");
        assertNull(shadowOf(browser).getNextStartedActivity());
    }

    @Test
    public void plainWhenLoggedOutAndAnOfflineLayoutUntilRetriedOnline() {
        String url = server.baseUrl() + "h5/news?id=n1";
        // Not logged in, so even the app's own page loads without the token header.
        assertNull(web(open(url)).getLastAdditionalHttpHeaders());
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the page is not loaded and a retry text shows instead; a tap on
        // it after the network returns loads the URL.
        shadowOf(cm).setActiveNetworkInfo(null);
        BrowserActivity offline = open(url);
        assertNull(web(offline).getLastLoadedUrl());
        assertTrue(texts(offline).contains("网络不可用，点击重试"));
        shadowOf(cm).setActiveNetworkInfo(online);
        withText(offline.getWindow().getDecorView(), "网络不可用，点击重试").performClick();
        assertEquals(url, web(offline).getLastLoadedUrl());
    }

    @Test
    public void backWalksThePageHistoryThenGoesHomeAndTheBridgeOpensLinks() throws Exception {
        login("13812349302");
        String url = server.baseUrl() + "h5/charter";
        BrowserActivity browser = open(url);
        web(browser).pushEntryToHistory(url);
        web(browser).pushEntryToHistory(url + "?step=2");
        // The bridge's onBack steps back one entry in the page history.
        js(browser, "onBack");
        assertEquals(1, web(browser).getGoBackInvocations());
        // With one history entry left and no Home screen started, back opens Home and keeps this
        // screen; once a Home screen has been started, as below, back just closes it.
        browser.onBackPressed();
        assertFalse(browser.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        // A link to the app's own pages opens a new screen with the link as its url extra.
        js(browser, "openNewLink", url + "?id=2");
        assertEquals(url + "?id=2", shadowOf(browser).getNextStartedActivity().getStringExtra("url"));
        start(HomeActivity.class, null);
        BrowserActivity overHome = open(url);
        overHome.onBackPressed();
        assertTrue(overHome.isFinishing());
    }

    @Test
    public void fileChooserHandsBackThePickedFileOrNull() {
        BrowserActivity browser = open(server.baseUrl() + "h5/feedback");
        Object[] got = new Object[1];
        ValueCallback<Uri[]> callback = files -> got[0] = files == null ? null : Arrays.asList(files);
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) {
            // The marker makes the check fail if the callback is never called.
            got[0] = "none";
            web(browser).getWebChromeClient().onShowFileChooser((WebView) browser.wvBrowser.getView(), callback, null);
            ShadowActivity.IntentForResult chooser = shadowOf(browser).getNextStartedActivityForResult();
            // The chooser intent wraps a GET_CONTENT intent as its EXTRA_INTENT.
            assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            shadowOf(browser).receiveResult(chooser.intent, result, new Intent().setData(Uri.parse("content://media/1")));
            // RESULT_OK hands back the returned data URI as a one-element array; RESULT_CANCELED
            // hands back null.
            assertEquals(result == Activity.RESULT_OK ? Arrays.asList(Uri.parse("content://media/1")) : null, got[0]);
        }
    }
}

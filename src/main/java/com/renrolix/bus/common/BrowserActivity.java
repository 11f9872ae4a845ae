/*
 * Opens the URL it was given in a web view, with loading, error and no-network layouts around it.
 * For a logged-in user on a page whose host is the API's or one of the listed hosts, the token is
 * sent as a request header and is also available through the page bridge named "control". Other
 * pages get neither. File-upload requests from a page open the system content picker, and the
 * picked URI goes back to whichever callback is waiting. Through the bridge a page can also open
 * another web link, go back, or return a chosen seat number to the caller.
 */
package com.renrolix.bus.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.utils.StatusBarUtils;
import com.renrolix.bus.R;
import com.renrolix.bus.user.LoginActivity;
import com.renrolix.xquick.App;
import com.renrolix.xquick.base.AppBaseActivity;
import com.renrolix.xquick.network.Api;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.bakumon.statuslayoutmanager.library.DefaultOnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * 查看页面
 */
@Route(value = {"Browser", "NewsView"}, interceptors = "Login")
public class BrowserActivity extends AppBaseActivity {
    @InjectParam
    String url;
    @InjectParam
    String title;
    // When true, back steps through the web history before leaving the screen.
    @InjectParam
    boolean goBack = true;
    @BindView(R.id.wv_browser)
    protected AppWebView wvBrowser;
    @BindView(R.id.container)
    View container;
    StatusLayoutManager statusLayoutManager;
    // uploadFile serves the older single-URI chooser calls and uploadFiles serves
    // onShowFileChooser. Each one is nulled once it has been answered.
    private ValueCallback<Uri> uploadFile;
    private ValueCallback<Uri[]> uploadFiles;
    /** The page now shown, as its load started; the bridge hands the token only to the app's own pages. */
    private String pageUrl;

    /** Hosts of the app's own pages beside the API's; only these get the login token. */
    private static final List<String> OWN_HOSTS = Arrays.asList(Uri.parse(Api.SERVER_H5).getHost(),
            "bus.example", "bus-h5.example", "app.example", "portal.example");

    private static boolean isOwnPage(String page) {
        String host = page == null ? null : Uri.parse(page).getHost();
        return host != null && (host.equals(Uri.parse(App.getInstance().getApi()).getHost()) || OWN_HOSTS.contains(host));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.browser;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        StatusBarUtils.setStatusBarLightMode(this);
        // The error child retries by running loadData again.
        statusLayoutManager = new StatusLayoutManager.Builder(container)
                .setLoadingLayout(R.layout.view_loading)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onErrorChildClick(View v) {
                        loadData();
                    }
                })
                .build();
        setTitle(title);
        wvBrowser.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(com.tencent.smtt.sdk.WebView webView, com.tencent.smtt.export.external.interfaces.SslErrorHandler sslErrorHandler, com.tencent.smtt.export.external.interfaces.SslError sslError) {
                // Any SSL error cancels the load instead of going on.
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                // Because pageUrl is updated at each page start, getToken judges the page that is
                // loading now, not the URL the screen was opened with.
                pageUrl = s;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Every finished page, including later navigations, replaces the loading layout
                // with the content.
                statusLayoutManager.showSuccessLayout();
            }
        });
        wvBrowser.setWebChromeClient(new WebChromeClient() {
            // Older web view versions call these openFileChooser overloads; each stores the
            // single-URI callback and opens the picker.
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
                Log.i("test", "openFileChooser 1");
                BrowserActivity.this.uploadFile = uploadFile;
                openFileChooseProcess();
            }

            public void openFileChooser(ValueCallback<Uri> uploadFile) {
                Log.i("test", "openFileChooser 2");
                BrowserActivity.this.uploadFile = uploadFile;
                openFileChooseProcess();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
                Log.i("test", "openFileChooser 3");
                BrowserActivity.this.uploadFile = uploadFile;
                openFileChooseProcess();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Log.i("test", "openFileChooser 4:" + filePathCallback.toString());
                uploadFiles = filePathCallback;
                openFileChooseProcess();
                // Returning true means the activity takes charge of answering filePathCallback.
                return true;
            }
        });
        wvBrowser.addJavascriptInterface(new AndroidJavaScript(), "control");
        loadData();
    }

    private void openFileChooseProcess() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("*/*");
        // Request code 0 is the one onActivityResult matches for this pick.
        startActivityForResult(Intent.createChooser(i, "请选择图片"), 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On OK, the single callback receives the picked URI. The multi callback receives a
        // one-element array holding that URI, or holding null when no data came back.
        if (RESULT_OK == resultCode) {
            if (requestCode == 0) {
                if (null != uploadFile) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();

                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (RESULT_CANCELED == resultCode) {
            // On cancel, whichever callback is waiting receives null and is cleared, so the next
            // pick starts fresh.
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    protected void loadData() {
        // The loading layout stays up until onPageFinished swaps in the content.
        statusLayoutManager.showLoadingLayout();
        if (NetworkUtils.isConnected()) {
            try {
                // The token header is added only when the user is logged in and the URL's host
                // counts as the app's own; every other case is a plain load.
                if (App.getInstance().isUserLogin() && isOwnPage(url)) {
                    Map<String, String> maps = new HashMap<String, String>();
                    maps.put("token", App.getInstance().getUserToken());
                    wvBrowser.loadUrl(url, maps);
                } else {
                    wvBrowser.loadUrl(url);
                }


                Log.d("BrowserActivity", "loadUrl=" + url);
            } catch (Exception e) {
                // If loadUrl throws, the error layout is shown, and its child click retries.
                statusLayoutManager.showErrorLayout();
                Log.e("BrowserActivity", "error to load url:" + url);
            }
        } else {
            // With no connection, no load is tried.
            statusLayoutManager.showNetworkErrorLayout();
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is used only when goBack is true and history exists. Otherwise the screen
        // closes normally if Home or Login is in the stack; if neither is, Home is opened instead.
        if (goBack && wvBrowser.canGoBack()) {
            wvBrowser.goBack();
        } else {
            if (ActivityUtils.isActivityExistsInStack(HomeActivity.class) || ActivityUtils.isActivityExistsInStack(LoginActivity.class)) {
                super.onBackPressed();
            } else {
                Router.build("Home").go(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is hidden and destroyed before the activity's own teardown.
        wvBrowser.setVisibility(View.GONE);
        wvBrowser.destroy();
        super.onDestroy();
    }

    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    // Methods marked @JavascriptInterface can be called from page script as control.name(...).
    // Such calls do not arrive on the UI thread, so any UI work is posted with runOnUiThread.
    private class AndroidJavaScript {
        @JavascriptInterface
        public void openAppLink(String password, String npassword, String tag) {
        }

        @JavascriptInterface
        public void openImg(String img) {
            ToastUtils.showLong("url");
        }

        @JavascriptInterface
        public void openNewLink(String urlNew) {
            // Only a web link is opened: a page does not pick the app's screens.
            if (URLUtil.isNetworkUrl(urlNew)) {
                // The link serves both as the route and as the url extra of the screen it opens.
                runOnUiThread(() -> Router.build(urlNew).with("url", urlNew).go(BrowserActivity.this));
            }
        }

        @JavascriptInterface
        public String getToken() {
            // Pages that are not the app's own receive null, based on the page that is loading
            // now.
            return isOwnPage(pageUrl) ? App.getInstance().getUserToken() : null;
        }

        @JavascriptInterface
        public void onBack() {
            // A page's back request follows the same path as the hardware back key.
            runOnUiThread(() -> onBackPressed());
        }

        @JavascriptInterface
        public void onSeatSelected(String seatNo){
            // The seat number goes back to the caller as the "seatNo" extra with RESULT_OK, and
            // then this screen closes.
            runOnUiThread(() -> {
                Intent intent = new Intent();
                intent.putExtra("seatNo", seatNo);
                setResult(RESULT_OK, intent);
                finish();
            });
        }
    }
}

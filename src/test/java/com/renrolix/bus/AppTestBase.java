package com.renrolix.bus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.chenenyu.router.Router;
import com.lzy.okgo.OkGo;
import com.renrolix.bus.user.User;
import com.renrolix.stub.server.BusServer;
import com.renrolix.xquick.App;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * The app as its manifest joins it (App, router tables, real screens) against the API server
 * stand-in, one server for the run: Api's URLs are fixed when that class first loads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BusServer server;
    protected App app;

    @Before
    public void startApp() throws Exception {
        if (server == null) {
            server = BusServer.start(0);
        }
        app = (App) RuntimeEnvironment.getApplication();
        app.saveApi(server.baseUrl());
        // Answers to the last test's screens must not reach this test's App.
        OkGo.getInstance().getOkHttpClient().dispatcher().cancelAll();
        // ButterKnife re-enables clicks from a post that the last test's looper may have dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Logs in through the server's own API, as LoginActivity does, and stores token and user. */
    protected User login(String phone) throws Exception {
        call("POST", "msg/smsLog/sendSms", new JSONObject().put("mobile", phone).toString());
        JSONObject data = call("POST", "smsLogin", new JSONObject().put("mobile", phone)
                .put("code", server.lastSmsCode(phone)).put("type", "APP").toString()).getJSONObject("data");
        app.saveUserToken(data.getString("token"));
        User user = com.renrolix.backbone.utils.GsonUtils.fromJson(data.getJSONObject("user").toString(), User.class);
        app.saveUser(user);
        return user;
    }

    /** A call to the server beside the app, for checking what a job left there. */
    protected JSONObject call(String method, String path, String json) throws Exception {
        Request.Builder b = new Request.Builder().url(server.baseUrl() + path)
                .header("token", app.getUserToken());
        if (json != null) {
            b.method(method, RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (okhttp3.Response r = new OkHttpClient().newCall(b.build()).execute()) {
            return new JSONObject(r.body().string());
        }
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Starts an activity as the router would: always with an extras bundle. */
    protected static <T extends Activity> T start(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras == null ? new Bundle() : extras);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        return c.setup().get();
    }

    /** Opens the activity that the given one started last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : (T) Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    /** Opens the activity that a route from outside an activity started (application context). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T nextFromApp() {
        Application a = RuntimeEnvironment.getApplication();
        Intent intent = shadowOf(a).getNextStartedActivity();
        return intent == null ? null : (T) Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static void route(String name) {
        Router.build(name).go(RuntimeEnvironment.getApplication());
    }

    /** The texts of the shown text views under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    protected static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}

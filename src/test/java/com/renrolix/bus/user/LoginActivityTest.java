/*
 * Drives LoginActivity through SMS-code login. signIn types a phone number, requests a code, reads
 * the code the test server issued, submits it and waits for the screen to finish. The tests check
 * token storage, the push alias, the single UserEvent posted on login, the local checks on
 * agreement, phone and code, the 60-second resend countdown, and the agreement link. Buttons are
 * found by their visible text among the window's touchable views.
 */
package com.renrolix.bus.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.common.BrowserActivity;
import com.renrolix.bus.common.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

public class LoginActivityTest extends AppTestBase {
    /**
     * Filled by the EventBus subscriber only while the test is registered.
     */
    private final List<UserEvent> events = new ArrayList<>();

    @Subscribe
    public void on(UserEvent e) {
        events.add(e);
    }

    /**
     * Clicks the first touchable TextView whose text matches exactly; idle(0) runs the work the
     * click posted to the main looper.
     */
    private static void click(Activity a, String text) {
        for (View v : a.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
                v.performClick();
                idle(0);
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Sends a code to the phone and logs in with the code the server issued. */
    static void signIn(LoginActivity login, String phone) {
        login.etUsername.setText(phone);
        click(login, "获取验证码");
        // The code is sent asynchronously, so the test waits until the server has recorded one for
        // this phone.
        waitFor(() -> server.lastSmsCode(phone) != null);
        login.etPwd.setText(server.lastSmsCode(phone));
        click(login, "登录");
        // A finished screen marks a successful login.
        waitFor(login::isFinishing);
    }

    @Test
    public void loginWithTheIssuedCodeStoresTheTokenAndOpensHome() throws Exception {
        String phone = "13700000801";
        // Registering only around signIn means events counts just this login's UserEvent.
        EventBus.getDefault().register(this);
        LoginActivity login = start(LoginActivity.class, null);
        signIn(login, phone);
        EventBus.getDefault().unregister(this);

        assertTrue(app.isUserLogin());
        String id = call("GET", "uc/user/info", null).getJSONObject("data").getString("id");
        // The push alias is set to the logged-in user's id.
        assertEquals(id, JPushInterface.getAlias(app));
        assertEquals(1, events.size());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginChecksAgreementThenPhoneThenCode() {
        LoginActivity login = start(LoginActivity.class, null);
        // The agreement box starts checked, so this click unchecks it and login is refused with
        // the agreement toast.
        click(login, "我已阅读并同意");
        click(login, "登录");
        assertEquals("请勾选同意服务协议", ShadowToast.getTextOfLatestToast());
        click(login, "我已阅读并同意");
        // Ten digits fail the phone format check.
        login.etUsername.setText("1380000000");
        click(login, "登录");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        login.etUsername.setText("13800000001");
        click(login, "登录");
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());
        // This code passes the local checks and reaches the server, which rejects it.
        login.etPwd.setText("000000x");
        click(login, "登录");
        waitFor(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(app.isUserLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void sendSmsChecksThePhoneAndCountsDown() {
        LoginActivity login = start(LoginActivity.class, null);
        // A number starting with 12 fails the phone check, and no code is requested, as shown
        // after the 100 ms idle.
        login.etUsername.setText("12700000802");
        click(login, "获取验证码");
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        idle(100);
        assertNull(server.lastSmsCode("12700000802"));

        login.etUsername.setText("13700000802");
        click(login, "获取验证码");
        waitFor(() -> !login.btnSmsCode.isEnabled());
        assertTrue(server.lastSmsCode("13700000802") != null);
        idle(1000);
        // One second into the 60-second countdown the label reads 59 or 58 seconds, depending on
        // tick timing.
        assertTrue(login.btnSmsCode.getText().toString().matches("5[89]秒后重发"));
        // After the full countdown the button is enabled again and shows the resend label.
        idle(60000);
        assertTrue(login.btnSmsCode.isEnabled());
        assertEquals("重新发送", login.btnSmsCode.getText().toString());
    }

    @Test
    public void agreementOpensBrowserPastTheLoginGuardAndOtherCountryIsClosed() {
        LoginActivity login = start(LoginActivity.class, null);
        // The agreement link opens the browser without being stopped by the login guard.
        click(login, "《服务协议》");
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertTrue(browser.getStringExtra("url").startsWith("http"));
        click(login, "+86");
        // Tapping the country code only shows a toast that other regions are not open.
        assertEquals("其他国家和地区尚未开放", ShadowToast.getTextOfLatestToast());
    }
}

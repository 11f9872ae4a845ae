/*
 * Drives the profile editing screen end to end against the test server. A whitespace-only nickname
 * is refused with a toast. An avatar is then picked, sent through a square uCrop crop and
 * uploaded, and a padded nickname is submitted. The test subscribes itself to EventBus only around
 * that submit, so the event field catches the user the screen posts. It then checks the server's
 * user info, the width of the stored head image, the saved login_user preference, the activity
 * result and the success dialog, whose positive button finishes the screen.
 */
package com.renrolix.bus.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;

import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;
import com.yalantis.ucrop.UCrop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class ProfileEditActivityTest extends AppTestBase {
    /**
     * Null until the screen posts a UserEvent; the wait after the submit polls for it to become
     * set.
     */
    private UserEvent event;

    @Subscribe
    public void onUserEvent(UserEvent e) {
        event = e;
    }

    /**
     * Writes a transparent size by size ARGB PNG. Try-with-resources closes the stream, so the
     * file is complete before the activity reads it.
     */
    private static void png(String path, int size) throws Exception {
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void nickNameAndAvatarAreSavedOnTheServer() throws Exception {
        login("13812120013");
        route("ProfileEdit");
        ProfileEditActivity a = nextFromApp();
        assertTrue(texts(a).containsAll(Arrays.asList("用户0013", "13812120013")));
        EditText nick = a.findViewById(R.id.et_item1);
        // Only spaces, so the refusal below shows the nickname is trimmed before the empty check.
        nick.setText("  ");
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的昵称", ShadowToast.getTextOfLatestToast());

        // pick -> uCrop (1:1) -> compress -> upload
        File picked = new File(a.getCacheDir(), "picked.png");
        png(picked.getPath(), 600);
        a.findViewById(R.id.iv_crop_photo).performClick();
        // Answering the picker with the PNG's file Uri is what moves the screen on to starting the
        // crop.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(picked), crop.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // X divided by Y must be exactly 1 with zero delta, so the crop is square whatever the raw
        // extras are.
        assertEquals(1f, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0) / crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0), 0);
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // Writes 2000 px where the screen expects the cropped image. The head image later decodes
        // at 1000 px wide, so it is scaled down before upload.
        png(cropped.getPath(), 2000);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // Waiting for this dialog to close keeps the nickname submit after the upload.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the upload's wait dialog

        nick.setText(" 新昵称 ");
        EventBus.getDefault().register(this);
        try {
            a.findViewById(R.id.btn_submit).performClick();
            waitFor(() -> event != null);
        } finally {
            // Unregistering in finally keeps a failed wait from leaving this test subscribed to
            // the default bus.
            EventBus.getDefault().unregister(this);
        }
        assertEquals("新昵称", event.getUser().getNickName());
        org.json.JSONObject onServer = call("GET", "uc/user/info", null).getJSONObject("data");
        assertEquals("新昵称", onServer.getString("nickName"));
        try (okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(onServer.getString("headUrl")).build()).execute()) {
            byte[] b = r.body().bytes();
            assertEquals(1000, BitmapFactory.decodeByteArray(b, 0, b.length).getWidth());
        }
        assertTrue(app.getSPInstance().getString("login_user").contains("新昵称"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("保存成功", shadowOf(d).getMessage());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(a.isFinishing());
    }
}

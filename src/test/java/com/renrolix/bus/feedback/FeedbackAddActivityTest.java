/*
 * Drives the feedback form end to end through the test base's login and routing helpers, then
 * reads what reached the fake server's feedbacks store. The first test submits once while empty to
 * get the validation toast. It then selects the second and fourth categories, answers the photo
 * picker with a generated PNG and submits padded text. Finally it finds the stored row by user id
 * and closes the success dialog. The second test halves and then restores the default display
 * height, firing a global layout after each change, to see the phone button hide and come back.
 */
package com.renrolix.bus.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class FeedbackAddActivityTest extends AppTestBase {
    @Test
    public void feedbackWithTwoCategoriesAndAPhotoReachesTheServer() throws Exception {
        String userId = login("13700013201").getId();
        route("FeedbackAdd");
        FeedbackAddActivity a = nextFromApp();
        RecyclerView categories = a.findViewById(R.id.rv_category);
        // Waits for the category list to hold its four items before any tap, since a tap on a list
        // that has not filled finds no child to click.
        waitFor(() -> categories.getAdapter().getItemCount() == 4);
        // Submitting before choosing a category or typing anything must be refused with the
        // empty-content toast.
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // Positions 1 and 3 are the second and fourth categories, which the assertions below
        // expect stored as f2,f4, with their names joined by a comma in the same order.
        tap(categories, 1);
        tap(categories, 3);

        // A real 60x40 PNG is written to the activity's cache dir, so the picker result points at
        // a file that can be decoded.
        File img = new File(a.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(img)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView photos = a.findViewById(R.id.rv_photos);
        // Tapping the first photo cell starts the picker. Its started intent is then answered with
        // RESULT_OK and the file's Uri, as the system would do on return.
        tap(photos, 0);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        // The photo list grows to two items once the picked image has been taken in.
        waitFor(() -> photos.getAdapter().getItemCount() == 2);

        ((EditText) a.findViewById(R.id.et_remark)).setText(" 司机很好 ");
        // The remark set just above has leading and trailing spaces, so the stored content shows
        // whether it is trimmed before sending.
        a.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Scans every feedback row and keeps the last one for this user. If none matches, saved
        // stays null and the next assertion fails with a NullPointerException.
        JsonObject saved = null;
        for (JsonElement e : server.db.getAsJsonArray("feedbacks")) {
            if (userId.equals(e.getAsJsonObject().get("userId").getAsString())) {
                saved = e.getAsJsonObject();
            }
        }
        assertEquals("司机很好", saved.get("content").getAsString());
        assertEquals("f2,f4", saved.get("categoryIds").getAsString());
        assertEquals("司机服务,软件问题", saved.get("categoryNames").getAsString());
        // Checks only that the images field holds a served file path, because the stored file name
        // is not fixed by the test.
        assertTrue(saved.get("imgs").getAsString().contains("/file/view/"));
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("提交成功，感谢您的反馈", shadowOf(done).getMessage().toString());
        // Confirming the success dialog must close the form.
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void phoneButtonHidesWhileTheKeyboardShows() throws Exception {
        login("13700013202");
        route("FeedbackAdd");
        FeedbackAddActivity a = nextFromApp();
        View tel = a.findViewById(R.id.btn_tel);
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        int height = ShadowDisplay.getDefaultDisplay().getHeight();
        display.setHeight(height / 2); // the visible frame shrinks as a keyboard opens
        // The layout listener reacts only when a global layout is dispatched, so one is fired by
        // hand after each height change.
        a.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.GONE, tel.getVisibility());
        display.setHeight(height);
        a.getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        assertEquals(View.VISIBLE, tel.getVisibility());
    }

    /**
     * Measures and lays out the list at 1000 by 1000 so its rows exist as children. getChildAt(i)
     * indexes laid-out children only, so i must be a row that fits. The idle afterwards lets the
     * click's effects run.
     */
    private static void tap(RecyclerView rv, int i) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        rv.getChildAt(i).performClick();
        idle(10);
    }
}

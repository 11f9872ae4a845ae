/*
 * Drives the server-address dialog on the About screen: an empty entry leaves the stored address
 * alone, while a new one is saved, shown and reported as RESULT_OK.
 */
package com.renrolix.bus.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;

import org.junit.Test;

public class AboutActivityTest extends AppTestBase {
    /**
     * Opens the dialog from the address view, types the text and confirms.
     */
    private void enterApi(AboutActivity a, String api) {
        AlertDialog d = SettingsActivityTest.dialogAfter(a.findViewById(R.id.tv_api));
        ((EditText) shadowOf(d).getView()).setText(api);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void newServerAddressIsSavedAndAnEmptyOneRefused() {
        route("About");
        AboutActivity a = nextFromApp();
        try {
            // The address is the last visible text on the screen.
            assertEquals(server.baseUrl(), texts(a).get(texts(a).size() - 1));
            enterApi(a, "");
            assertEquals(server.baseUrl(), app.getSPInstance().getString("api"));
            assertEquals(server.baseUrl(), texts(a).get(texts(a).size() - 1));
            enterApi(a, "http://other.example/bus-rest/");
            assertEquals("http://other.example/bus-rest/", app.getSPInstance().getString("api"));
            assertEquals("http://other.example/bus-rest/", texts(a).get(texts(a).size() - 1));
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        } finally {
            // The address is kept in shared preferences, so later tests would reach the wrong
            // server without this reset.
            app.saveApi(server.baseUrl());
        }
    }
}

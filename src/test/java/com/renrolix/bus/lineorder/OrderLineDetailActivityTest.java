package com.renrolix.bus.lineorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Collections;

public class OrderLineDetailActivityTest extends AppTestBase {
    /**
     * Tomorrow, so the booked ticket is still ahead when the screen loads it.
     */
    private final LocalDate day = LocalDate.now().plusDays(1);
    private ActivityController<OrderLineDetailActivity> controller;

    private OrderLineDetailActivity open(String phone) throws Exception {
        login(phone);
        String id = call("POST", "b/lineOrder/saveByDays", new JSONObject().put("lineId", "3").put("stopId", "s31")
                .put("bookDates", day.toString()).put("seatNoRandom", true).toString()).getJSONArray("data").getJSONObject(0).getString("id");
        Bundle b = new Bundle();
        b.putString("id", id);
        controller = Robolectric.buildActivity(OrderLineDetailActivity.class, new Intent(app, OrderLineDetailActivity.class).putExtras(b)).setup();
        OrderLineDetailActivity a = controller.get();
        waitFor(() -> ((ImageView) a.findViewById(R.id.iv_qrcode)).getDrawable() != null);
        return a;
    }

    /**
     * Finds the stored ticket row by id, or returns null if absent. Callers that change the row
     * hold the server lock.
     */
    private JsonObject ticket(String id) {
        for (com.google.gson.JsonElement e : server.db.getAsJsonArray("lineOrders"))
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        return null;
    }

    private static String decode(ImageView iv) throws Exception {
        Bitmap b = ((BitmapDrawable) iv.getDrawable()).getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        // getPixels fills px row by row with stride w, the layout that RGBLuminanceSource reads.
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        // The PURE_BARCODE hint lets the reader take the whole image as the code, with no search
        // for it inside a larger picture.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void liveTicketShowsItsQrAndPollsUntilCancelled() throws Exception {
        OrderLineDetailActivity a = open("13711110201");
        ImageView qr = a.findViewById(R.id.iv_qrcode);
        View refresh = a.findViewById(R.id.refresh_qr);
        // The decoded text must start with the BUS prefix, the ticket id and a separator.
        assertTrue(decode(qr).startsWith("BUS|" + a.id + "|"));
        assertEquals(View.VISIBLE, refresh.getVisibility());
        // The pattern "EE MM-dd" gives the short weekday name followed by month and day.
        assertTrue(texts(a).containsAll(Arrays.asList("3路 大学城—市中心", "单程", "¥4.00", "08:00", "大学城", "步行街", "08:50", "皖A34567", "陈师傅",
                DateTimeFormatter.ofPattern("EE MM-dd").format(day))));
        // The ticket is cancelled through the API, outside the screen. Idling 20000 ms of
        // scheduler time lets the screen's polling run and pick up the change.
        call("PUT", "b/lineOrder/cancel", "[\"" + a.id + "\"]");
        idle(20000);
        waitFor(() -> refresh.getVisibility() == View.GONE && qr.getTag() != null);
        // The image request is stored as the view's tag, and its private model field is read by
        // reflection to see that the cancelled image resource was loaded.
        Object req = qr.getTag();
        Field model = req.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(R.mipmap.qr_cancel_big, model.get(req));
        // Setting the status back must not restart refreshing: after another poll window and a
        // short real wait, the refresh control stays hidden.
        synchronized (server) {
            ticket(a.id).addProperty("status", 0);
        }
        idle(20000);
        // The real sleep lets background network work finish before the main looper is idled
        // again.
        Thread.sleep(500);
        idle(10);
        assertEquals(View.GONE, refresh.getVisibility());
    }

    @Test
    public void backFromALiveTicketEndsItsRefresh() throws Exception {
        OrderLineDetailActivity a = open("13711110203");
        a.onBackPressed();
        // Runs pause, stop and destroy through the controller. After idling, OkGo's client must
        // have no running calls.
        controller.pause().stop().destroy();
        idle(20000);
        assertEquals(0, OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount());
        Thread.sleep(500);
        idle(10);
    }

    @Test
    public void livePositionOpensTheVehicleOrToastsWithoutOne() throws Exception {
        OrderLineDetailActivity a = open("13711110202");
        // The right header control must start the vehicle map with the ticket's vehicle id and
        // number.
        a.findViewById(R.id.backbone_right).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(VehicleMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("v3", map.getStringExtra("vehicleId"));
        assertEquals("皖A34567", map.getStringExtra("vehicleNo"));
        synchronized (server) {
            ticket(a.id).remove("vehicleId");
            ticket(a.id).remove("vehicleNo");
        }
        // Refreshing reloads the ticket, so the vehicle number disappears. The control then shows
        // the empty-vehicle toast instead of starting the map.
        a.findViewById(R.id.refresh_qr).performClick();
        waitFor(() -> !texts(a).contains("皖A34567"));
        a.findViewById(R.id.backbone_right).performClick();
        assertEquals("车辆信息为空", ShadowToast.getTextOfLatestToast());
    }
}

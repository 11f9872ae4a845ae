/*
 * Tests booking on the line map screen against the fake server. Small helpers fetch run days and
 * the user's tickets through the API, open the screen and wait for the line name, tap a stop row
 * and return its first text, and read the latest dialog's message. pickDates plays the round trip
 * with the date chooser: it keeps the request intent, drives the chooser with
 * CalendarChooseActivityTest's helpers and delivers the chooser's result back. The tests cover a
 * two-day random-seat booking and its refused repeat, the order of submit checks and the seat
 * page's result, a start with no extras, and LineStopAdapter's multi-check rule.
 */
package com.renrolix.bus.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.haibin.calendarview.CalendarView;
import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class LineMapFragmentTest extends AppTestBase {
    private JSONArray runDays(String line) throws Exception {
        return call("GET", "b/lineDay/runDays/" + line, null).getJSONObject("data").getJSONArray("status1Days");
    }

    private JSONArray tickets() throws Exception {
        return call("GET", "b/lineOrder/page/my?page=1", null).getJSONObject("data").getJSONArray("list");
    }

    /**
     * Waits until the line name text is set, which the tests take as the line having loaded.
     */
    private static LineMapActivity open(String id) {
        Bundle b = new Bundle();
        b.putString("id", id);
        LineMapActivity a = start(LineMapActivity.class, b);
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_name)).length() > 0);
        return a;
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle(10);
    }

    /**
     * Returns the first text of the tapped row, which the tests use as the stop name that saved
     * tickets are matched against.
     */
    private static String pickStop(Activity a, int list, int i) {
        View stop = ((RecyclerView) a.findViewById(list)).getChildAt(i);
        stop.performClick();
        idle(10);
        return texts(stop).get(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns null when no dialog has been shown since the last reset. String.valueOf turns a null
     * message into the text "null".
     */
    private static String tip() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** Opens the date picker, taps the days there and hands its result back as Android does. */
    private static void pickDates(Activity a, String... days) {
        click(a, R.id.data_picker);
        // The intent is peeked rather than taken, so next(a) can still pick up the started
        // chooser. The same intent is later used as the request in receiveResult.
        Intent request = shadowOf(a).peekNextStartedActivity();
        CalendarChooseActivity c = CalendarChooseActivityTest.shown(next(a));
        for (String d : days) {
            ((CalendarView) c.findViewById(R.id.calendarView)).performDayClick(CalendarChooseActivityTest.day(d));
        }
        CalendarChooseActivityTest.confirm(c);
        // Passes back the chooser's own result code and intent, so the map screen gets exactly
        // what confirm produced.
        shadowOf(a).receiveResult(request, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        idle(10);
    }

    @Test
    public void bookingTwoDaysWithARandomSeatMakesTwoTickets() throws Exception {
        login("13710100101");
        JSONArray run = runDays("1");
        LineMapActivity a = open("1");
        assertTrue(texts(a).containsAll(Arrays.asList("1路 高新区—火车站", "途径5站", "¥5.00")));
        AMap map = ((TextureMapView) a.findViewById(R.id.mapView)).getMap();
        List<Marker> stops = map.getMapScreenMarkers();
        assertEquals(5, stops.size());
        assertEquals("高新区管委会", stops.get(0).getTitle());
        assertEquals("合肥火车站", stops.get(4).getTitle());
        assertEquals(1, map.getPolylines().size());
        View more = a.findViewById(R.id.view_line_more);
        // Tapping the line header shows the extra detail, and a touch-up on the map hides it
        // again.
        click(a, R.id.view_line);
        assertEquals(View.VISIBLE, more.getVisibility());
        // MotionEvent.obtain takes downTime 0, eventTime 0, ACTION_UP, x 1, y 1 and metaState 0,
        // which is enough to reach the map's touch handling.
        a.findViewById(R.id.mapView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, more.getVisibility());

        String stop = pickStop(a, R.id.rv_stops, 1);
        pickDates(a, run.getString(0), run.getString(1));
        // Two dates are shown as the first and the last joined by a double dash, then the day
        // count, here 2.
        assertEquals(run.getString(0) + "——" + run.getString(1) + ",共2天", text(a, R.id.tv_book_date));
        // Ticks the random-seat box, so no seat page is needed before submitting.
        click(a, R.id.iv_seat_checkbox);
        click(a, R.id.btn_submit);
        waitFor(() -> "预订成功".equals(tip()));
        JSONArray t = tickets();
        assertEquals(2, t.length());
        for (int i = 0; i < 2; i++) {
            assertEquals(stop, t.getJSONObject(i).getString("stopNm"));
            // Index 0 must match run day 1 and index 1 must match run day 0. The match is by
            // prefix, since bookDate may hold more than the date.
            assertTrue(t.getJSONObject(i).getString("bookDate").startsWith(run.getString(1 - i)));
        }
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        click(a, R.id.btn_submit); // the same days again: the server refuses, its message is shown
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("您已预订过该线路车票"));
        // The refusal shows only a toast: no new dialog replaces the success one, which is then
        // confirmed to close the screen.
        assertSame(done, ShadowAlertDialog.getLatestAlertDialog());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void submitChecksRunInOrderAndTheSeatComesFromTheSeatPage() throws Exception {
        login("13710100102");
        String day = runDays("2").getString(2);
        LineMapActivity a = open("2");
        // Each submit shows the first unmet requirement in turn: outbound stop, return stop, date,
        // then seat.
        click(a, R.id.btn_submit);
        assertEquals("请选择去程站点", tip());
        String stop = pickStop(a, R.id.rv_stops, 0);
        click(a, R.id.btn_submit);
        assertEquals("请选择返程站点", tip());
        String back = pickStop(a, R.id.rv_stops_back, 1);
        click(a, R.id.btn_submit);
        assertEquals("请选择日期", tip());
        // Reset so that the next tip() can only see a dialog raised by the seat picker.
        ShadowAlertDialog.reset();
        click(a, R.id.seat_picker);
        assertEquals("请选择日期", tip());
        // Without a date, the seat page must not be started.
        assertNull(shadowOf(a).getNextStartedActivity());

        pickDates(a, day);
        assertEquals(day, text(a, R.id.tv_book_date));
        click(a, R.id.btn_submit);
        assertEquals("请选择座位或者随机", tip());
        // Reopening the chooser must pass the line id and the day already chosen back in as the
        // preselection.
        click(a, R.id.data_picker);
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals("2", again.getStringExtra("lineId"));
        assertEquals(Arrays.asList(day), again.getSerializableExtra("selectedDateLists"));
        click(a, R.id.seat_picker);
        Intent seatPage = shadowOf(a).getNextStartedActivity();
        // The seat page url carries the line id and the chosen dates as query parameters.
        assertTrue(seatPage.getStringExtra("url").contains("lineId=2&bookDates=" + day));
        shadowOf(a).receiveResult(seatPage, Activity.RESULT_OK, new Intent().putExtra("seatNo", "7"));
        assertEquals("7", text(a, R.id.tv_seat));
        // Ticking random replaces the shown seat with the random label. Unticking leaves seat 7 in
        // force, which the saved ticket then confirms.
        click(a, R.id.tv_seat_checkbox);
        assertEquals("系统随机分配", text(a, R.id.tv_seat));
        click(a, R.id.tv_seat_checkbox);
        click(a, R.id.btn_submit);
        waitFor(() -> "预订成功".equals(tip()));
        JSONObject t = tickets().getJSONObject(0);
        assertEquals("7", t.getString("seatNo"));
        assertEquals(stop, t.getString("stopNm"));
        assertEquals(back, t.getString("stopBackNm"));

        LineMapActivity oneWay = open("1");
        assertEquals(View.GONE, oneWay.findViewById(R.id.layout_stop_back).getVisibility());
        pickStop(oneWay, R.id.rv_stops, 0);
        click(oneWay, R.id.btn_submit);
        assertEquals("请选择日期", tip());
    }

    @Test
    public void openedWithNoExtrasTheScreenStartsWithItsDefaultId() {
        // Built from a bare intent with no id extra, so the id field must stay null.
        LineMapActivity a = Robolectric.buildActivity(LineMapActivity.class, new Intent(app, LineMapActivity.class)).setup().get();
        assertNull(a.id);
    }

    @Test
    public void multiModeDropsTheOriginWhenALaterStopIsPicked() {
        // In multi-check mode, checking 0 then 2 leaves only [2]. Checking 0, 3 and 2 in turn
        // afterwards leaves only [3].
        LineStopAdapter stops = new LineStopAdapter();
        stops.setMultiCheckMode(true);
        stops.changeCheckedStatus(0);
        stops.changeCheckedStatus(2);
        assertEquals(Arrays.asList(2), stops.getCheckedPositions());
        stops.changeCheckedStatus(0);
        stops.changeCheckedStatus(3);
        stops.changeCheckedStatus(2);
        assertEquals(Arrays.asList(3), stops.getCheckedPositions());
    }
}

package com.renrolix.bus.line;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.renrolix.bus.AppTestBase;
import com.renrolix.bus.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TreeSet;

public class CalendarChooseActivityTest extends AppTestBase {
    /**
     * Copies year, month as 1 to 12 (from getMonthValue) and day of month from a yyyy-MM-dd text
     * into a new Calendar, which the calendar view matches by those fields.
     */
    static Calendar day(String date) {
        LocalDate d = LocalDate.parse(date);
        Calendar c = new Calendar();
        c.setYear(d.getYear());
        c.setMonth(d.getMonthValue());
        c.setDay(d.getDayOfMonth());
        return c;
    }

    /** Waits for the run days, as CalendarChoose shows the month once they are in. */
    static CalendarChooseActivity shown(CalendarChooseActivity c) {
        waitFor(() -> ((TextView) c.findViewById(R.id.tv_month_day)).length() > 0);
        return c;
    }

    /**
     * Clicks the third child of the calendar's parent, taken here as the confirm control, so the
     * test depends on that child order in the layout.
     */
    static void confirm(CalendarChooseActivity c) {
        ((ViewGroup) c.findViewById(R.id.calendarView).getParent()).getChildAt(2).performClick();
    }

    /**
     * A null list opens the chooser with no preselected days.
     */
    private CalendarChooseActivity open(ArrayList<String> picks) {
        Bundle b = new Bundle();
        b.putString("lineId", "2");
        b.putSerializable("selectedDateLists", picks);
        return shown(start(CalendarChooseActivity.class, b));
    }

    @Test
    public void returnsThePreselectedAndPickedDays() throws Exception {
        login("13710100201");
        JSONArray run = call("GET", "b/lineDay/runDays/2", null).getJSONObject("data").getJSONArray("status1Days");
        String early = null;
        // Stops at the first day whose ninth character is '0', meaning a yyyy-MM-dd date whose day
        // of month starts with 0. If no such day exists, getString throws once i passes the end of
        // the array.
        for (int i = 0; early == null; i++) {
            early = run.getString(i).charAt(8) == '0' ? run.getString(i) : null; // a day that is zero-padded
        }
        // Picks a different run day: index 1 when the padded day sits at index 0, otherwise index
        // 0.
        String other = run.getString(run.getString(0).equals(early) ? 1 : 0);
        CalendarChooseActivity c = open(new ArrayList<>(Arrays.asList(early)));
        ((CalendarView) c.findViewById(R.id.calendarView)).performDayClick(day(other));
        confirm(c);
        assertTrue(c.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // The expected list is the two days passed through a TreeSet, so the chooser must return
        // them in ascending order whatever the order they were picked in.
        assertEquals(new ArrayList<>(new TreeSet<>(Arrays.asList(early, other))),
                shadowOf(c).getResultIntent().getStringArrayListExtra("selectedDateList"));
    }

    @Test
    public void bookedStoppedAndNotRunDaysAreMarkedAndCannotBePicked() throws Exception {
        login("13710100202");
        JSONObject rd = call("GET", "b/lineDay/runDays/2", null).getJSONObject("data");
        String booked = rd.getJSONArray("status1Days").getString(0), stopped = rd.getJSONArray("status0Days").getString(0),
                notRun = rd.getJSONArray("nuRunDays").getString(0);
        // Booking this day as this user is what should give it the booked mark in the chooser.
        call("POST", "b/lineOrder/saveByDays", new JSONObject().put("lineId", "2").put("stopId", "s21")
                .put("stopBackId", "b21").put("bookDates", booked).put("seatNoRandom", true).toString());
        CalendarChooseActivity c = open(null);
        CalendarView cv = c.findViewById(R.id.calendarView);
        assertEquals("订", mark(cv, booked));
        assertEquals("停", mark(cv, stopped));
        for (String d : new String[]{booked, stopped, notRun}) {
            cv.performDayClick(day(d));
            // Each refused day raises a toast made of the date with its dashes removed, so
            // yyyy-MM-dd becomes yyyyMMdd, followed by the not-selectable text.
            assertEquals(d.replace("-", "") + "不可选", ShadowToast.getTextOfLatestToast());
        }
        // The day after maxBookDay lies past the booking window, so the click adds nothing.
        // Confirming then shows the choose-a-date toast, and the screen stays open.
        cv.performDayClick(day(LocalDate.parse(rd.getString("maxBookDay")).plusDays(1).toString()));
        confirm(c);
        assertEquals("请选择乘坐日期", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
    }

    /** The mark shown under the day in its month's grid. */
    private static String mark(CalendarView cv, String date) {
        // Scrolls back three times, then scans the current page and scrolls forward, three times
        // over, so the date is looked for across several month pages.
        for (int k = 0; k < 3; k++) {
            cv.scrollToPre();
        }
        for (int k = 0; k < 3; k++, cv.scrollToNext()) {
            // Row 0 is skipped, and each later child row is read as seven day cells.
            for (int r = 1; r < cv.getChildCount(); r++) {
                for (int i = 0; i < 7; i++) {
                    View cell = ((ViewGroup) cv.getChildAt(r)).getChildAt(i);
                    // Cells carry their date as yyyyMMdd in the tag, and the mark is the text
                    // after the first line break. Index 1 throws if the matched cell has one line
                    // only. The method returns null when no page holds the date.
                    if (cell.getTag() != null && cell.getTag().toString().equals(date.replace("-", ""))) {
                        return ((TextView) cell).getText().toString().split("\n")[1];
                    }
                }
            }
        }
        return null;
    }
}

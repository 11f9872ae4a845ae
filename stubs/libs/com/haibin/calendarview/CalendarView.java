// Stand-in for CalendarView (com.haibin.calendarview.CalendarView): a month grid in multi-select mode with a
// day range, marked days (schemes), an intercept listener and month paging by fling.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class CalendarView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final TextView[] cells = new TextView[42];
    private final GestureDetector gesture;
    private int year, month; // the month shown
    private Calendar min, max;
    private final Map<String, Calendar> selected = new TreeMap<>(); // keyed yyyyMMdd, so sorted by date
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarMultiSelectListener multiSelectListener;
    private OnCalendarInterceptListener interceptListener;
    private OnYearChangeListener yearChangeListener;
    private OnMonthChangeListener monthChangeListener;

    /**
     * This stub always runs in multi-select mode. The library's CalendarView starts in
     * single-select mode unless another mode is set.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        java.util.Calendar now = java.util.Calendar.getInstance();
        year = now.get(java.util.Calendar.YEAR);
        month = now.get(java.util.Calendar.MONTH) + 1;
        LinearLayout row = null;
        for (int i = 0; i < 49; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, 12, 0, 12);
            row.addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (i < 7) {
                tv.setText(WEEK[i]);
            } else {
                cells[i - 7] = tv;
                tv.setOnClickListener(v -> {
                    if (v.getTag() != null) performDayClick((Calendar) v.getTag());
                });
            }
        }
        gesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (Math.abs(vx) <= Math.abs(vy)) return false;
                if (vx < 0) scrollToNext();
                else scrollToPre();
                return true;
            }
        });
        refresh();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gesture.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A tap on a day, as on its grid cell: intercepted (marked) days go to onCalendarInterceptClick, days out of
     * the range to onCalendarMultiSelectOutOfRange, others toggle their selection.
     */
    public void performDayClick(Calendar day) {
        Calendar c = dayOf(day.getYear(), day.getMonth(), day.getDay());
        if (interceptListener != null && interceptListener.onCalendarIntercept(c)) {
            interceptListener.onCalendarInterceptClick(c, true);
            return;
        }
        if (!inRange(c)) {
            if (multiSelectListener != null) multiSelectListener.onCalendarMultiSelectOutOfRange(c);
            return;
        }
        if (selected.remove(c.toString()) == null) selected.put(c.toString(), c);
        refresh();
        // There is no size cap here: maxSize is always Integer.MAX_VALUE, and
        // onMultiSelectOutOfSize is never called. The library enforces its maximum multi-select
        // size and reports days past it.
        if (multiSelectListener != null)
            multiSelectListener.onCalendarMultiSelect(c, selected.size(), Integer.MAX_VALUE);
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        min = of(minYear, minMonth, minDay);
        max = of(maxYear, maxMonth, maxDay);
        if (year * 100 + month < minYear * 100 + minMonth) showMonth(minYear, minMonth);
        else if (year * 100 + month > maxYear * 100 + maxMonth) showMonth(maxYear, maxMonth);
        else refresh();
    }

    public void putMultiSelect(Calendar calendar) {
        selected.put(calendar.toString(), calendar);
        refresh();
    }

    public List<Calendar> getMultiSelectCalendars() {
        return new ArrayList<>(selected.values());
    }

    /** Marks keyed by Calendar.toString(); a marked day carries its mark's scheme. */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        this.schemes = schemes;
        refresh();
    }

    public int getCurYear() {
        return year;
    }

    public int getCurMonth() {
        return month;
    }

    public void scrollToNext() {
        int y = month == 12 ? year + 1 : year, m = month % 12 + 1;
        if (max == null || y * 100 + m <= max.getYear() * 100 + max.getMonth()) showMonth(y, m);
    }

    public void scrollToPre() {
        int y = month == 1 ? year - 1 : year, m = month == 1 ? 12 : month - 1;
        if (min == null || y * 100 + m >= min.getYear() * 100 + min.getMonth()) showMonth(y, m);
    }

    private void showMonth(int y, int m) {
        boolean yearChanged = y != year;
        year = y;
        month = m;
        refresh();
        if (yearChanged && yearChangeListener != null) yearChangeListener.onYearChange(y);
        if (monthChangeListener != null) monthChangeListener.onMonthChange(y, m);
    }

    private void refresh() {
        java.util.Calendar first = new GregorianCalendar(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            int d = i - offset + 1;
            Calendar c = d < 1 || d > days ? null : dayOf(year, month, d);
            TextView tv = cells[i];
            tv.setTag(c);
            tv.setText(c == null ? "" : d + "\n" + (c.getScheme() == null ? "" : c.getScheme()));
            tv.setTextColor(c == null || !inRange(c) ? 0xFFCCCCCC : c.hasScheme() ? c.getSchemeColor() : 0xFF333333);
            tv.setBackgroundColor(c != null && selected.containsKey(c.toString()) ? 0x6633A1FF : 0);
        }
    }

    private Calendar dayOf(int y, int m, int d) {
        Calendar marked = schemes.get(of(y, m, d).toString());
        return marked != null ? marked : of(y, m, d);
    }

    private boolean inRange(Calendar c) {
        String key = c.toString();
        return (min == null || key.compareTo(min.toString()) >= 0) && (max == null || key.compareTo(max.toString()) <= 0);
    }

    private static Calendar of(int y, int m, int d) {
        Calendar c = new Calendar();
        c.setYear(y);
        c.setMonth(m);
        c.setDay(d);
        return c;
    }

    public void setOnCalendarMultiSelectListener(OnCalendarMultiSelectListener listener) {
        multiSelectListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearChangeListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /** Single-select mode only; in multi-select it is never called. */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
    }

    public interface OnCalendarMultiSelectListener {
        void onCalendarMultiSelectOutOfRange(Calendar calendar);

        void onMultiSelectOutOfSize(Calendar calendar, int maxSize);

        void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }
}

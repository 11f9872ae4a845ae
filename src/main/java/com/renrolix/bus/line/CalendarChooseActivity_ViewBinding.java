/*
 * Butter Knife binding for CalendarChooseActivity. Construction looks up calendarView and
 * tv_month_day as required views of the given root (the window's decor view by default) and stores
 * them in the activity; unbind nulls both fields.
 */
package com.renrolix.bus.line;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.haibin.calendarview.CalendarView;
import com.renrolix.bus.R;

public class CalendarChooseActivity_ViewBinding implements Unbinder {
    private CalendarChooseActivity target;

    public CalendarChooseActivity_ViewBinding(CalendarChooseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CalendarChooseActivity_ViewBinding(CalendarChooseActivity target, View source) {
        this.target = target;

        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", CalendarView.class);
        target.tv_month_day = Utils.findRequiredViewAsType(source, R.id.tv_month_day, "field 'tv_month_day'", TextView.class);
    }

    @Override
    public void unbind() {
        CalendarChooseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw IllegalStateException instead of
        // clearing twice.
        this.target = null;

        target.calendarView = null;
        target.tv_month_day = null;
    }
}

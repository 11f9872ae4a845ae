package com.renrolix.bus.line;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

import java.util.ArrayList;

public class CalendarChooseActivity$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        CalendarChooseActivity activity = (CalendarChooseActivity) target;
        // Both fields are read from the starting intent's extras; with none, both keep their values.
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle == null) return;
        // Keeps the field's current value when no lineId extra is present.
        activity.lineId = bundle.getString("lineId", activity.lineId);
        // Left null when no list is passed; the isNotEmpty check before preselection handles that.
        activity.selectedDateLists = (ArrayList) bundle.getSerializable("selectedDateLists");
    }

}

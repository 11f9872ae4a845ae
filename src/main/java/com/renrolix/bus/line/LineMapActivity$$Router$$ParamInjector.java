/*
 * Copies the "id" extra from a LineMapActivity's launch intent into that activity's id field.
 */
package com.renrolix.bus.line;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class LineMapActivity$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        LineMapActivity activity = (LineMapActivity) target;
        Bundle extras = activity.getIntent().getExtras();
        // With no extras, id keeps its current value.
        if (extras == null) return;
        // The current id is also the fallback when the extra is absent.
        activity.id = extras.getString("id", activity.id);
    }
}

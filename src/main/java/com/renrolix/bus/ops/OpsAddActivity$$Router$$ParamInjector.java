/*
 * Copies the launching intent's extras into an OpsAddActivity's id and data fields, returning
 * early without touching either field when there are no extras.
 */
package com.renrolix.bus.ops;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class OpsAddActivity$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        OpsAddActivity activity = (OpsAddActivity) target;
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle == null) return;
        // An absent "id" key keeps the activity's current id as the fallback value.
        activity.id = bundle.getString("id", activity.id);
        activity.data = (Ops) bundle.getSerializable("data");
    }
}

package com.renrolix.bus.ops;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class OpsAddActivity$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        // "id" falls back to the current value when absent; "data" is read as a Serializable with
        // no default.
        Bundle bundle = ((android.app.Activity) target).getIntent().getExtras();
        if (bundle == null) return;
        ((OpsAddActivity) target).id = bundle.getString("id", ((OpsAddActivity) target).id);
        ((OpsAddActivity) target).data = (Ops) bundle.getSerializable("data");
    }
}

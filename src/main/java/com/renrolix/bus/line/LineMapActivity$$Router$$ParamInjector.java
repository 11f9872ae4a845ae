package com.renrolix.bus.line;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class LineMapActivity$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        LineMapActivity substitute = (LineMapActivity) target;
        // If the "id" extra is absent, the current field value stays as the default.
        Bundle extras = substitute.getIntent().getExtras();
        if (extras == null) return;
        substitute.id = extras.getString("id", substitute.id);
    }
}

package com.renrolix.bus.line;

import com.chenenyu.router.template.ParamInjector;

public class LineMapActivity$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        LineMapActivity substitute = (LineMapActivity) target;
        // If the "id" extra is absent, the current field value stays as the default.
        substitute.id = substitute.getIntent().getExtras().getString("id", substitute.id);
    }
}

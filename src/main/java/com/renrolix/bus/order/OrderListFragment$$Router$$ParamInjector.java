package com.renrolix.bus.order;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class OrderListFragment$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        OrderListFragment t = (OrderListFragment) target;
        Bundle bundle = t.getArguments();
        // When the bundle has no status, the field's current value is kept.
        t.status = bundle.getInt("status", t.status);
    }
}

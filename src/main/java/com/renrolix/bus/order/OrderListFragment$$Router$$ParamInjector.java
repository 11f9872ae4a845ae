/*
 * Copies the "status" int from the fragment's arguments into its status field, keeping the field's
 * current value when the key is absent.
 */
package com.renrolix.bus.order;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class OrderListFragment$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        OrderListFragment fragment = (OrderListFragment) target;
        Bundle bundle = fragment.getArguments();
        fragment.status = bundle.getInt("status", fragment.status);
    }
}

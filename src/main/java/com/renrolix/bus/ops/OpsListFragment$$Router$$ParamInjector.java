/*
 * Copies fragment arguments into an OpsListFragment's search and ticketStatus, keeping each
 * field's current value as default when its key is absent.
 */
package com.renrolix.bus.ops;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class OpsListFragment$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        OpsListFragment fragment = (OpsListFragment) target;
        Bundle bundle = fragment.getArguments();
        fragment.search = bundle.getString("search", fragment.search);
        fragment.ticketStatus = bundle.getInt("ticketStatus", fragment.ticketStatus);
    }
}

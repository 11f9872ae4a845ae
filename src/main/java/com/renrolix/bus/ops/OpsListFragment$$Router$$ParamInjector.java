package com.renrolix.bus.ops;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class OpsListFragment$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        // Keys missing from the arguments keep the field defaults, so ticketStatus stays 1.
        Bundle bundle = ((OpsListFragment) target).getArguments();
        ((OpsListFragment) target).search = bundle.getString("search", ((OpsListFragment) target).search);
        ((OpsListFragment) target).ticketStatus = bundle.getInt("ticketStatus", ((OpsListFragment) target).ticketStatus);
    }
}

package com.renrolix.bus.user;

import com.chenenyu.router.RouteRequest;
import com.chenenyu.router.template.ParamInjector;

public class LoginActivity$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object target) {
        LoginActivity activity = (LoginActivity) target;
        // Null when the intent has no extras or no "routeRequest".
        activity.routeRequest = activity.getIntent().getParcelableExtra("routeRequest");
    }
}

package com.renrolix.bus.user;

import com.chenenyu.router.RouteRequest;
import com.chenenyu.router.template.ParamInjector;

public class LoginActivity$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object o) {
        LoginActivity substitute = (LoginActivity) o;
        // Null when the intent has no extras or no "routeRequest".
        substitute.routeRequest = substitute.getIntent().getParcelableExtra("routeRequest");
    }
}

package com.renrolix.bus.user;

import com.chenenyu.router.RouteRequest;
import com.chenenyu.router.template.ParamInjector;

public class LoginActivity$$Router$$ParamInjector implements ParamInjector {
    @Override
    public void inject(Object o) {
        LoginActivity substitute = (LoginActivity) o;
        // getExtras() returns null when the intent has no extras, which fails here.
        substitute.routeRequest = substitute.getIntent().getExtras().getParcelable("routeRequest");
    }
}

/*
 * Diverts to Login only when nobody is logged in and the request's extras carry loginRequest set
 * to true; the blocked request travels as "routeRequest" with request code 300 and the original
 * route halts.
 */
package com.renrolix.bus.user;

import android.os.Bundle;

import com.chenenyu.router.RouteInterceptor;
import com.chenenyu.router.RouteResponse;
import com.chenenyu.router.Router;
import com.renrolix.backbone.route.BaseRouteInterceptor;
import com.renrolix.xquick.App;

public class LoginRequestInterceptor extends BaseRouteInterceptor {
    @Override
    public RouteResponse intercept(RouteInterceptor.Chain chain) {
        Bundle bundle = chain.getRequest().getExtras();
        // Missing extras or an absent or false flag let the route proceed even when logged out.
        if (!App.getInstance().isUserLogin() && bundle != null
                && bundle.getBoolean("loginRequest", false)) {

            routerGo(Router.build("Login").with("routeRequest", chain.getRequest())
                    .requestCode(300), chain);
            return chain.intercept();
        }

        return chain.process();
    }
}

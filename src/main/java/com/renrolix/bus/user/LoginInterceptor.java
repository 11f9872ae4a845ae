/*
 * Lets a route proceed when a user is logged in; otherwise it opens Login with the blocked request
 * under "routeRequest" and request code 300, and halts the original route.
 */
package com.renrolix.bus.user;

import com.chenenyu.router.RouteInterceptor;
import com.chenenyu.router.RouteResponse;
import com.chenenyu.router.Router;
import com.renrolix.backbone.route.BaseRouteInterceptor;
import com.renrolix.xquick.App;

public class LoginInterceptor extends BaseRouteInterceptor {
    @Override
    public RouteResponse intercept(RouteInterceptor.Chain chain) {
        if (App.getInstance().isUserLogin())
            return chain.process();

        routerGo(Router.build("Login").with("routeRequest", chain.getRequest())
                .requestCode(300), chain);
        return chain.intercept();
    }

}

/*
 * Lets a route through only for a logged-in user whose isOps() is true. With no logged-in user it
 * shows the login_request toast and halts; a logged-in non-ops user is halted with no message.
 */
package com.renrolix.bus.user;

import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.RouteInterceptor;
import com.chenenyu.router.RouteResponse;
import com.renrolix.backbone.route.BaseRouteInterceptor;
import com.renrolix.bus.R;
import com.renrolix.xquick.App;

public class OpsInterceptor extends BaseRouteInterceptor {
    @Override
    public RouteResponse intercept(RouteInterceptor.Chain chain) {
        User user = App.getInstance().getLoginUser();
        if (user == null) {
            ToastUtils.showLong(R.string.login_request);
            return chain.intercept();
        }

        if (user.isOps())
            return chain.process();
        return chain.intercept();
    }
}

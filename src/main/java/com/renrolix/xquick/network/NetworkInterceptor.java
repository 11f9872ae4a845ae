/*
 * Route interceptor that lets navigation continue only while the device has a connection.
 * Otherwise it shows a long toast and stops the route by calling chain.intercept.
 */
package com.renrolix.xquick.network;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.RouteInterceptor;
import com.chenenyu.router.RouteResponse;
import com.renrolix.backbone.route.BaseRouteInterceptor;
import com.renrolix.bus.R;

public class NetworkInterceptor extends BaseRouteInterceptor {

    @Override
    public RouteResponse intercept(RouteInterceptor.Chain chain) {
        if (NetworkUtils.isConnected()) {
            return chain.process();
        } else {
            ToastUtils.showLong(R.string.msg_network_unavailable);
            return chain.intercept();
        }
    }
}

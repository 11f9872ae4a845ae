/*
 * Base for route interceptors; its helper lets a subclass send the user to a different route from
 * wherever the intercepted navigation began.
 */
package com.renrolix.backbone.route;

import com.chenenyu.router.IRouter;
import com.chenenyu.router.RouteInterceptor;

/**
 * 路由拦截器基类
 */
public abstract class BaseRouteInterceptor implements RouteInterceptor {

    /**
     * 从被拦截路由的来源打开新路由：有 fragment 时从 fragment（结果回到 fragment），否则从 context
     */
    protected void routerGo(IRouter router, Chain chain) {
        if (chain.getFragment() != null) {
            router.go(chain.getFragment());
        } else {
            router.go(chain.getContext());
        }
    }
}

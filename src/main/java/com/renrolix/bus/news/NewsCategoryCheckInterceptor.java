/*
 * Route interceptor that lets navigation continue only when an HTTP result cached under
 * NEWS_CATEGORY_LIST exists. Otherwise it shows a long toast and stops the route through
 * chain.intercept().
 */
package com.renrolix.bus.news;

import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.RouteInterceptor;
import com.chenenyu.router.RouteResponse;
import com.renrolix.backbone.network.OkGoCacheUtils;
import com.renrolix.backbone.route.BaseRouteInterceptor;

/**
 * 路由拦截，新闻分类数据未缓存时阻止跳转.
 */
public class NewsCategoryCheckInterceptor extends BaseRouteInterceptor {
    @Override
    public RouteResponse intercept(RouteInterceptor.Chain chain) {
        if (OkGoCacheUtils.hasHttpResultCache("NEWS_CATEGORY_LIST")) {
            return chain.process();
        }

        ToastUtils.showLong("新闻分类数据未获取");
        return chain.intercept();
    }
}

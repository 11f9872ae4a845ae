/*
 * Fills a map supplied by the caller with interceptor names and the classes that implement them,
 * so a name such as "Login" resolves to LoginInterceptor.
 */
package com.chenenyu.router.apt;

import com.chenenyu.router.RouteInterceptor;
import com.chenenyu.router.template.InterceptorTable;
import com.renrolix.bus.news.NewsCategoryCheckInterceptor;
import com.renrolix.bus.user.LoginInterceptor;
import com.renrolix.bus.user.LoginRequestInterceptor;
import com.renrolix.bus.user.OpsInterceptor;
import com.renrolix.xquick.network.NetworkInterceptor;

import java.util.Map;

public class AppInterceptorTable implements InterceptorTable {
    @Override
    public void handle(Map<String, Class<? extends RouteInterceptor>> mapping) {
        // Each put replaces any entry already stored under the same name rather than keeping both.
        mapping.put("Ops", OpsInterceptor.class);
        mapping.put("NewsCategoryCheck", NewsCategoryCheckInterceptor.class);
        mapping.put("Login", LoginInterceptor.class);
        mapping.put("Network", NetworkInterceptor.class);
        mapping.put("LoginRequest", LoginRequestInterceptor.class);
    }
}

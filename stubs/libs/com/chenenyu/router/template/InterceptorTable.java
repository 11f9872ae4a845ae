// Stand-in for chenenyu Router (com.chenenyu.router.template.InterceptorTable): interceptor name -> class.
package com.chenenyu.router.template;

import com.chenenyu.router.RouteInterceptor;

import java.util.Map;

public interface InterceptorTable {
    void handle(Map<String, Class<? extends RouteInterceptor>> mapping);
}

// Stand-in for chenenyu Router (com.chenenyu.router.template.TargetInterceptorsTable): target class -> interceptor names, in order.
package com.chenenyu.router.template;

import java.util.Map;

public interface TargetInterceptorsTable {
    void handle(Map<Class<?>, String[]> mapping);
}

// Stand-in for chenenyu Router (com.chenenyu.router.template.RouteTable): route name -> activity or fragment class.
package com.chenenyu.router.template;

import java.util.Map;

public interface RouteTable {
    void handle(Map<String, Class<?>> mapping);
}

// Stand-in for chenenyu Router (com.chenenyu.router.RouteResponse): whether an interceptor stopped the route.
package com.chenenyu.router;

public class RouteResponse {
    private final boolean intercepted;

    RouteResponse(boolean intercepted) {
        this.intercepted = intercepted;
    }

    public boolean isIntercepted() {
        return intercepted;
    }
}

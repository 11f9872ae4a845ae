// Stand-in for chenenyu Router (com.chenenyu.router.RouteInterceptor): a guard run before the target opens.
package com.chenenyu.router;

import android.content.Context;
import android.support.v4.app.Fragment;

public interface RouteInterceptor {
    RouteResponse intercept(Chain chain);

    interface Chain {
        RouteRequest getRequest();

        Context getContext();

        /** The fragment the route was started from, or null. */
        Fragment getFragment();

        /** Hands on to the next interceptor; after the last one the target opens. */
        RouteResponse process();

        /** Stops the route. */
        RouteResponse intercept();
    }
}

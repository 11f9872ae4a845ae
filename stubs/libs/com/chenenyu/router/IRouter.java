// Stand-in for chenenyu Router (com.chenenyu.router.IRouter): a route being built and started.
package com.chenenyu.router;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public interface IRouter {
    /** Puts a Parcelable or Serializable (String, boxed number, list...) into the extras. */
    IRouter with(String key, Object value);

    IRouter with(Bundle extras);

    /** Opens the target for a result. */
    IRouter requestCode(int requestCode);

    /** Leaves out the named interceptors. */
    IRouter skipInterceptors(String... names);

    void go(Context context);

    void go(Fragment fragment);

    /** A new instance of the route's fragment with the extras as arguments, or null. */
    Object getFragment(Object source);
}

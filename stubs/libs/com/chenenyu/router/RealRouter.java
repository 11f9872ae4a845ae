// Stand-in for chenenyu Router (com.chenenyu.router.RealRouter): resolves the route, runs its interceptors, opens the target.
package com.chenenyu.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class RealRouter implements IRouter {
    private final RouteRequest request;
    private final Set<String> skipped = new HashSet<>();

    RealRouter(android.net.Uri uri) {
        request = new RouteRequest(uri);
    }

    @Override
    public IRouter with(String key, Object value) {
        if (value instanceof Parcelable) {
            request.getExtras().putParcelable(key, (Parcelable) value);
        } else {
            request.getExtras().putSerializable(key, (Serializable) value);
        }
        return this;
    }

    @Override
    public IRouter with(Bundle extras) {
        if (extras != null) request.getExtras().putAll(extras);
        return this;
    }

    @Override
    public IRouter requestCode(int requestCode) {
        request.requestCode = requestCode;
        return this;
    }

    @Override
    public IRouter skipInterceptors(String... names) {
        skipped.addAll(Arrays.asList(names));
        return this;
    }

    /** The target class; an http(s) link with no route of its own opens "Browser" with the link as "url". */
    private Class<?> target() {
        String path = request.getUri().toString();
        Class<?> target = Router.routes.get(path);
        String scheme = request.getUri().getScheme();
        if (target == null && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            target = Router.routes.get("Browser");
            if (!request.getExtras().containsKey("url")) request.getExtras().putString("url", path);
        }
        // A route that is not found is only logged here; the library also reports it to the
        // route's callback as not found.
        if (target == null) Log.w("Router", "no route for " + path);
        return target;
    }

    @Override
    public void go(Context context) {
        go(context, null);
    }

    @Override
    public void go(Fragment fragment) {
        go(fragment.getActivity(), fragment);
    }

    private void go(Context context, Fragment fragment) {
        Class<?> target = target();
        if (target == null || context == null || !Activity.class.isAssignableFrom(target)) return;

        List<RouteInterceptor> chain = new ArrayList<>();
        String[] names = Router.targetInterceptors.get(target);
        for (String name : names == null ? new String[0] : names) {
            Class<? extends RouteInterceptor> cls = Router.interceptors.get(name);
            if (cls == null || skipped.contains(name)) continue;
            try {
                chain.add(cls.newInstance());
            } catch (InstantiationException | IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        if (new RealChain(chain, request, context, fragment).process().isIntercepted()) return;

        Intent intent = new Intent(context, target).putExtras(request.getExtras());
        int requestCode = request.getRequestCode();
        if (requestCode != 0 && fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (requestCode != 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public Object getFragment(Object source) {
        Class<?> target = target();
        if (target == null || !Fragment.class.isAssignableFrom(target)) return null;
        try {
            Fragment fragment = (Fragment) target.newInstance();
            fragment.setArguments(request.getExtras());
            return fragment;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class RealChain implements RouteInterceptor.Chain {
        private final List<RouteInterceptor> interceptors;
        private final RouteRequest request;
        private final Context context;
        private final Fragment fragment;
        private int index;

        RealChain(List<RouteInterceptor> interceptors, RouteRequest request, Context context, Fragment fragment) {
            this.interceptors = interceptors;
            this.request = request;
            this.context = context;
            this.fragment = fragment;
        }

        @Override
        public RouteRequest getRequest() {
            return request;
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public Fragment getFragment() {
            return fragment;
        }

        @Override
        public RouteResponse process() {
            return index < interceptors.size() ? interceptors.get(index++).intercept(this) : new RouteResponse(false);
        }

        @Override
        public RouteResponse intercept() {
            return new RouteResponse(true);
        }
    }
}

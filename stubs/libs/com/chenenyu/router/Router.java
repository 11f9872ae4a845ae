// Stand-in for chenenyu Router (com.chenenyu.router.Router): routes by name through the committed apt tables.
package com.chenenyu.router;

import android.app.Application;
import android.net.Uri;

import com.chenenyu.router.template.InterceptorTable;
import com.chenenyu.router.template.ParamInjector;
import com.chenenyu.router.template.RouteTable;
import com.chenenyu.router.template.TargetInterceptorsTable;

import java.util.HashMap;
import java.util.Map;

public class Router {
    static final Map<String, Class<?>> routes = new HashMap<>();
    static final Map<String, Class<? extends RouteInterceptor>> interceptors = new HashMap<>();
    static final Map<Class<?>, String[]> targetInterceptors = new HashMap<>();

    /** Loads com.chenenyu.router.apt.AppRouteTable, AppInterceptorTable and AppTargetInterceptorsTable. */
    public static void initialize(Application app) {
        routes.clear();
        interceptors.clear();
        targetInterceptors.clear();
        // Only the three App-prefixed tables are loaded here. The library gathers the generated
        // tables of every module.
        try {
            ((RouteTable) load("AppRouteTable")).handle(routes);
            ((InterceptorTable) load("AppInterceptorTable")).handle(interceptors);
            ((TargetInterceptorsTable) load("AppTargetInterceptorsTable")).handle(targetInterceptors);
        } catch (Exception e) {
            throw new IllegalStateException("router tables", e);
        }
    }

    private static Object load(String table) throws Exception {
        return Class.forName("com.chenenyu.router.apt." + table).newInstance();
    }

    /** A route name, or an http(s) link (opened by the "Browser" route). */
    public static IRouter build(String path) {
        return build(Uri.parse(path));
    }

    public static IRouter build(Uri uri) {
        return new RealRouter(uri);
    }

    /** Runs the committed target$$Router$$ParamInjector of the target, if there is one. */
    public static void injectParams(Object target) {
        Class<?> injector;
        try {
            injector = Class.forName(target.getClass().getName() + "$$Router$$ParamInjector", true,
                    target.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            ((ParamInjector) injector.newInstance()).inject(target);
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}

/*
 * Fills a map from target classes to the names of interceptors to run for them; each name used,
 * "Login" or "Ops", is a key in the interceptor table's mapping.
 */
package com.chenenyu.router.apt;

import com.chenenyu.router.template.TargetInterceptorsTable;
import com.renrolix.bus.common.BrowserActivity;
import com.renrolix.bus.common.HomeActivity;
import com.renrolix.bus.feedback.FeedbackAddActivity;
import com.renrolix.bus.ops.OpsActivity;
import com.renrolix.bus.ops.OpsAddActivity;
import com.renrolix.bus.user.ProfileEditActivity;

import java.util.Map;

public class AppTargetInterceptorsTable implements TargetInterceptorsTable {
    @Override
    public void handle(Map<Class<?>, String[]> mapping) {
        mapping.put(FeedbackAddActivity.class, new String[]{"Login"});
        // Two classes take both names, listed with "Login" first; the others take "Login" alone.
        mapping.put(OpsAddActivity.class, new String[]{"Login", "Ops"});
        mapping.put(ProfileEditActivity.class, new String[]{"Login"});
        mapping.put(OpsActivity.class, new String[]{"Login", "Ops"});
        mapping.put(BrowserActivity.class, new String[]{"Login"});
        mapping.put(HomeActivity.class, new String[]{"Login"});
    }
}

/*
 * Copies the "title" extra from the launch intent into the activity's title field. The field is
 * left unchanged when the intent has no extras or no such key.
 */
package com.renrolix.bus.node;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class NodeActivity$$Router$$ParamInjector implements ParamInjector {
    @Override public void inject(Object target) {
        NodeActivity activity = (NodeActivity) target;
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle == null) return;
        activity.title = bundle.getString("title", activity.title);
    }
}

/*
 * Tabbed screen reached through the "Ops" route, which runs the "Login" and "Ops" interceptors
 * before opening. It fills its pager from OpsPagerAdapter and turns on the toolbar.
 */
package com.renrolix.bus.ops;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.ui.tab.TabFragmentPagerAdapter;
import com.renrolix.backbone.ui.tab.TabPagerActivity;
import com.renrolix.bus.R;
import com.renrolix.bus.common.HomeActivity;

@Route(value = "Ops", interceptors = {"Login","Ops"})
public class OpsActivity extends TabPagerActivity {

    @Override
    protected TabFragmentPagerAdapter createAdapter() {
        return new OpsPagerAdapter(this);
    }

    @Override
    protected void onConfig(Bundle state) {
        super.onConfig(state);
        // Set after super.onConfig, so this value replaces whatever the base class sets.
        showToolbar = true;
    }

    @Override
    protected void onSetup(Bundle state) {
        super.onSetup(state);
        setTitle(R.string.ops);
    }

    @Override
    public void onBackPressed() {
        // When HomeActivity is not in the task's stack, back opens the Home route instead of
        // simply closing this screen.
        if (ActivityUtils.isActivityExistsInStack(HomeActivity.class)) {
            super.onBackPressed();
        } else {
            Router.build("Home").go(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_tab_layout_pager;
    }
}

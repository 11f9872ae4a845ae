/*
 * Hosts the user center screen: onConfig turns the toolbar off, and onSetup builds the fragment
 * registered under the "ProfileFragment" route and places it with replaceFragment.
 */
package com.renrolix.bus.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.renrolix.xquick.base.AppBaseActivity;

/**
 * 用户中心
 *
 */
@Route("Profile")
public class ProfileActivity extends AppBaseActivity {
    @Override
    protected void onConfig(Bundle savedInstanceState) {
        super.onConfig(savedInstanceState);
        showToolbar = false;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        replaceFragment((Fragment) Router.build("ProfileFragment").getFragment(this));
    }
}

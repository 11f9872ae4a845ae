/*
 * Shows one bus line on a map by hosting LineMapFragment, which it obtains from the router and
 * passes the line id it received.
 */
package com.renrolix.bus.line;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.xquick.base.AppBaseActivity;

@Route("LineMap")
public class LineMapActivity extends AppBaseActivity {
	/**
	 * Filled from the "id" intent extra by router param injection.
	 */
	@InjectParam
	String id;

	@Override
	protected void onConfig(Bundle savedInstanceState) {
		super.onConfig(savedInstanceState);
		showToolbar = false;

	}

	@Override
	protected void onSetup(Bundle savedInstanceState) {
		super.onSetup(savedInstanceState);
		// The id is forwarded to the fragment as its "id" argument.
		replaceFragment((Fragment) Router.build("LineMapFragment")
				.with("id", id)
				.getFragment(this));

	}
}

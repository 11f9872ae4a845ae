/*
 * Shows the list fragment in month mode. The activity's own toolbar is turned off and the
 * fragment's toolbar is turned on, so only one toolbar is shown.
 */
package com.renrolix.bus.lineorder;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.blankj.utilcode.util.TimeUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.renrolix.bus.R;
import com.renrolix.xquick.base.AppBaseActivity;

import java.util.Date;

/**
 * 所有车票
 */
@Route("OrderLine")
public class OrderLineActivity extends AppBaseActivity {
    @Override
    protected void onConfig(Bundle savedInstanceState) {
        super.onConfig(savedInstanceState);
        showToolbar = false;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        setTitle("所有车票");

        Fragment fragment = (Fragment) Router.build("LineOrderListFragment")
                .with("isShowToolbar", true)
                .with("bookMonth", TimeUtils.date2String(new Date(), "yyyy-MM"))
                .getFragment(this);
        replaceFragment(fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_pager_light;
    }
}

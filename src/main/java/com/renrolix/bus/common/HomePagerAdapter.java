/*
 * Defines the five bottom tabs of the home screen and the fragment shown under each, building
 * every fragment from a route name through the router. Tabs and fragments are matched by list
 * position, so both methods must add entries in the same order and in equal number.
 */
package com.renrolix.bus.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.chenenyu.router.Router;
import com.renrolix.backbone.ui.tab.TabEntity;
import com.renrolix.backbone.ui.tab.TabFragmentPagerAdapter;
import com.renrolix.bus.R;

public class HomePagerAdapter extends TabFragmentPagerAdapter {
    public HomePagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void initTabEntities() {
        super.initTabEntities();
        // Each TabEntity takes a title plus the icons for the selected and unselected states.
        mTabEntities.add(new TabEntity(activity.getString(R.string.home), R.mipmap.home_active, R.mipmap.home_normal));
        mTabEntities.add(new TabEntity(activity.getString(R.string.line), R.mipmap.line_active, R.mipmap.line_normal));
        mTabEntities.add(new TabEntity(activity.getString(R.string.ticket), R.mipmap.ticket_active, R.mipmap.ticket_normal));
        mTabEntities.add(new TabEntity(activity.getString(R.string.order), R.mipmap.order_active, R.mipmap.order_normal));
        mTabEntities.add(new TabEntity(activity.getString(R.string.profile), R.mipmap.profile_active, R.mipmap.profile_normal));
    }

    @Override
    protected void initFragments() {
        super.initFragments();
        mFragments.add((Fragment) Router.build("NewsIndexFragment").getFragment(activity));
        // with() values become arguments of the built fragment, so each key must match what its
        // target reads; this list uses both "toolbar" and "isShowToolbar".
        mFragments.add((Fragment) Router.build("LineListFragment").with("toolbar", true).getFragment(activity));
        // The ticket tab shows the line order list, limited by the todayOnly flag.
        mFragments.add((Fragment) Router.build("LineOrderListFragment")
                .with("isShowToolbar", true)
                .with("todayOnly", true)
                .getFragment(activity));
        mFragments.add((Fragment) Router.build("OrderListFragment").with("toolbar", true).getFragment(activity));
        mFragments.add((Fragment) Router.build("ProfileFragment").getFragment(activity));
    }
}

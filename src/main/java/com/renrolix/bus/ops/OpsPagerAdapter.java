/*
 * Builds a two-tab pager where each tab is an OpsListFragment created through the router. Titles
 * and fragments are added in the same order, so the first title names the ticketStatus 1 list and
 * the second names the unfiltered one.
 */
package com.renrolix.bus.ops;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.chenenyu.router.Router;
import com.renrolix.backbone.ui.tab.TabEntity;
import com.renrolix.backbone.ui.tab.TabFragmentPagerAdapter;
import com.renrolix.bus.R;

public class OpsPagerAdapter extends TabFragmentPagerAdapter {

    public OpsPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void initTabEntities() {
        // Base entries are kept and these two titles are added after them.
        super.initTabEntities();
        mTabEntities.add(new TabEntity(activity.getString(R.string.todo)));
        mTabEntities.add(new TabEntity(activity.getString(R.string.all)));
    }

    @Override
    protected void initFragments() {
        super.initFragments();
        mFragments.add((Fragment) Router.build("OpsListFragment")
                .with("ticketStatus", 1)
                .getFragment(activity));
        // -1 makes the list send no ticketStatus, so this tab shows records of every status.
        mFragments.add((Fragment) Router.build("OpsListFragment")
                .with("ticketStatus", -1)
                .getFragment(activity));
    }
}

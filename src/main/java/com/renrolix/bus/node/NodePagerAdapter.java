/*
 * Builds a two-tab pager: a "nearby" tab shown by the fragment routed as NodeMapFragment, and an
 * "all" tab shown by NodeListFragment. Titles and fragments are added in the same order, so each
 * title lines up with its fragment.
 */
package com.renrolix.bus.node;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.chenenyu.router.Router;
import com.renrolix.backbone.ui.tab.TabEntity;
import com.renrolix.backbone.ui.tab.TabFragmentPagerAdapter;
import com.renrolix.bus.R;

public class NodePagerAdapter extends TabFragmentPagerAdapter {

    public NodePagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void initTabEntities() {
        // The super call comes first, so these titles are appended after anything the base class
        // adds.
        super.initTabEntities();
        mTabEntities.add(new TabEntity(activity.getString(R.string.node_nearby)));
        mTabEntities.add(new TabEntity(activity.getString(R.string.node_all)));
    }

    @Override
    protected void initFragments() {
        super.initFragments();
        // Fragments are looked up by route name through Router rather than built directly; the
        // result is cast to the support Fragment type that the pager holds.
        mFragments.add((Fragment) Router.build("NodeMapFragment").getFragment(activity));
        mFragments.add((Fragment) Router.build("NodeListFragment").getFragment(activity));
    }
}

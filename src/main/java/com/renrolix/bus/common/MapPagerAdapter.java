/*
 * Builds three tabs for the node screens. Titles come from the cached "home_sub_title" config when
 * it holds exactly three entries, and from string resources otherwise.
 */
package com.renrolix.bus.common;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.chenenyu.router.Router;
import com.renrolix.backbone.network.OkGoCacheUtils;
import com.renrolix.backbone.ui.tab.TabEntity;
import com.renrolix.backbone.ui.tab.TabFragmentPagerAdapter;
import com.renrolix.bus.R;
import com.renrolix.bus.node.FilterParam;

import java.util.List;

/**
 * Three tabs, paired by index with NodeMapFragment, NodeListFragment and NodeListFragment.
 */
public class MapPagerAdapter extends TabFragmentPagerAdapter {
    /**
     * Filled in onConfigPagerAdapter and read in initTabEntities, so the titles depend on that
     * read happening first.
     */
    private List<FilterParam> subTitles;

    public MapPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void onConfigPagerAdapter(FragmentActivity activity) {
        // The cached object is cast unchecked to a FilterParam list; it is whatever was cached
        // under the key MapActivity.fetchCfg requests with.
        subTitles = (List<FilterParam>) OkGoCacheUtils.getHttpResultCache("home_sub_title");
    }

    @Override
    protected void initTabEntities() {
        super.initTabEntities();
        // Example: a cached list of two or four entries, or none, falls back to the resource
        // titles, and only size 3 uses each entry's key as a title. These tabs carry text only,
        // with no icons.
        if (ObjectUtils.isNotEmpty(subTitles) && subTitles.size() == 3) {
            mTabEntities.add(new TabEntity(subTitles.get(0).getKey()));
            mTabEntities.add(new TabEntity(subTitles.get(1).getKey()));
            mTabEntities.add(new TabEntity(subTitles.get(2).getKey()));
        } else {
            mTabEntities.add(new TabEntity(activity.getString(R.string.node_nearby)));
            mTabEntities.add(new TabEntity(activity.getString(R.string.node_all)));
            mTabEntities.add(new TabEntity(activity.getString(R.string.bank_node)));
        }
    }

    @Override
    protected void initFragments() {
        super.initFragments();
        mFragments.add((Fragment) Router.build("NodeMapFragment").getFragment(activity));
        mFragments.add((Fragment) Router.build("NodeListFragment").getFragment(activity));
        mFragments.add((Fragment) Router.build("NodeListFragment").getFragment(activity));
    }
}

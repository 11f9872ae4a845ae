/*
 * FragmentPagerAdapter whose pages and titles come from two parallel lists. Subclasses fill these
 * lists in hook methods that the constructor calls. The page count is the number of fragments, and
 * the title of page i is read from the tab entity at the same index, so the two lists must have
 * the same length.
 */
package com.renrolix.backbone.ui.tab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签页适配器：构造时依次 onConfigPagerAdapter、initTabEntities、initFragments，
 * mTabEntities 与 mFragments 按下标一一对应
 */
public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
    protected FragmentActivity activity;
    protected List<TabEntity> mTabEntities = new ArrayList<>();
    protected List<Fragment> mFragments = new ArrayList<>();

    public TabFragmentPagerAdapter(FragmentActivity activity) {
        // Pages are managed by the activity's support FragmentManager.
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        // These hooks run inside this constructor, before subclass field initializers. They can
        // only rely on the activity argument and the lists declared here.
        onConfigPagerAdapter(activity);
        initTabEntities();
        initFragments();
    }

    protected void onConfigPagerAdapter(FragmentActivity activity) {
    }

    protected void initTabEntities() {
    }

    protected void initFragments() {
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its FragmentManager has no fragment for the
        // position yet.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabEntities.get(position).getTitle();
    }
}

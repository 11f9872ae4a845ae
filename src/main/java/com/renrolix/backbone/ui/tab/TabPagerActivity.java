/*
 * Activity base that binds a ViewPager to a TabLayout through the adapter a subclass supplies and
 * keeps every page alive. Tabs with a selected icon get a drawable that switches between the
 * selected and unselected images.
 */
package com.renrolix.backbone.ui.tab;

import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;

import com.renrolix.backbone.ui.BaseActivity;
import com.renrolix.bus.R;

/**
 * 标签 + ViewPager 页面（布局 home 或 common_tab_layout_pager），页面来自 createAdapter()；
 * 带图标的标签选中时显示选中图标
 */
public abstract class TabPagerActivity extends BaseActivity {
    protected abstract TabFragmentPagerAdapter createAdapter();

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        TabFragmentPagerAdapter adapter = createAdapter();
        // A limit equal to the page count keeps all pages in memory once created. max keeps the
        // limit at least 1 when there are no pages.
        viewPager.setOffscreenPageLimit(Math.max(1, adapter.getCount()));
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page, titled by getPageTitle, so tabs can only be
        // read after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Tab i maps to entity i, so mTabEntities needs at least as many entries as there are
            // pages.
            TabEntity entity = adapter.mTabEntities.get(i);
            if (entity.getSelectedIcon() != 0) {
                StateListDrawable icon = new StateListDrawable();
                // The selected state comes first because a StateListDrawable uses the first
                // matching state set, and the empty set matches every state.
                icon.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(this, entity.getSelectedIcon()));
                // When a selected icon is given, the unselected id must also name a drawable.
                icon.addState(new int[]{}, ContextCompat.getDrawable(this, entity.getUnselectedIcon()));
                tabLayout.getTabAt(i).setIcon(icon);
            }
        }
    }
}

/*
 * Builds one news tab for each cached news category, and each tab holds a NewsListFragment routed
 * with that category's id. onConfigPagerAdapter reads the category list from the HTTP result cache
 * under "NEWS_CATEGORY_LIST". initTabEntities and initFragments both walk that list in the same
 * order, so tab titles and fragments line up by index.
 */
package com.renrolix.bus.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.blankj.utilcode.util.ObjectUtils;
import com.chenenyu.router.Router;
import com.renrolix.backbone.network.OkGoCacheUtils;
import com.renrolix.backbone.ui.tab.TabEntity;
import com.renrolix.backbone.ui.tab.TabFragmentPagerAdapter;

import java.util.List;

public class NewsPagerAdapter extends TabFragmentPagerAdapter {

    private List<NewsCategory> categoryList;

    @Override
    protected void onConfigPagerAdapter(FragmentActivity activity) {
        // Both init methods read this list. If the cache holds nothing, it is null or empty and no
        // category tabs are added.
        categoryList = (List<NewsCategory>) OkGoCacheUtils.getHttpResultCache("NEWS_CATEGORY_LIST");
    }

    public NewsPagerAdapter(FragmentActivity activity) {
        super(activity);
    }

    @Override
    protected void initTabEntities() {
        super.initTabEntities();
        if (ObjectUtils.isNotEmpty(categoryList)) {
            for (NewsCategory category : categoryList) {
                mTabEntities.add(new TabEntity(category.getCategoryname()));
            }
        }
    }

    @Override
    protected void initFragments() {
        super.initFragments();
        if (ObjectUtils.isNotEmpty(categoryList)) {
            for (NewsCategory category : categoryList) {
                // Each fragment gets its category id as the "articleCategoryId" argument, which
                // replaces the fragment's default category.
                mFragments.add((Fragment) Router.build("NewsListFragment")
                        .with("articleCategoryId", category.getId())
                        .getFragment(activity));
            }
        }
    }
}

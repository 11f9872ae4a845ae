/*
 * Copies the "articleCategoryId" and "top" arguments from the fragment's argument bundle into its
 * fields, and keeps each field's current value when its key is absent.
 */
package com.renrolix.bus.news;

import android.os.Bundle;

import com.chenenyu.router.template.ParamInjector;

public class NewsListFragment$$Router$$ParamInjector implements ParamInjector {
    @Override public void inject(Object target) {
        NewsListFragment fragment = (NewsListFragment) target;
        Bundle bundle = fragment.getArguments();
        fragment.articleCategoryId = bundle.getString("articleCategoryId", fragment.articleCategoryId);
        fragment.top = bundle.getInt("top", fragment.top);
    }
}

/*
 * Screen routed as "News" that shows one article category. It sets its title from the injected
 * category name and hosts the fragment routed as NewsListFragment, passing it the category id and
 * the top value.
 */
package com.renrolix.bus.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.bus.R;
import com.renrolix.xquick.base.AppBaseActivity;

@Route("News")
public class NewsActivity extends AppBaseActivity {
    @InjectParam
    String articleCategoryId;
    @InjectParam
    String articleCategoryName;
    @InjectParam
    int top;

    @Override
    protected int getLayoutId() {
        return R.layout.common_pager_light;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        // Reads the injected fields, so they must be filled before onSetup runs; a missing name
        // gives a null title.
        setTitle(this.articleCategoryName);
        // Both values are forwarded unchanged. NewsIndexFragment's more link sends top -1 and no
        // category id, so the id passed on here is null.
        replaceFragment((Fragment) Router.build("NewsListFragment")
                .with("articleCategoryId", articleCategoryId)
                .with("top", top)
                .getFragment(this));
    }
}

/*
 * A tabbed screen reached by the "Node" route, hosting pages from NodePagerAdapter under a visible
 * toolbar. The injected title is applied in onSetup, after the base setup has run.
 */
package com.renrolix.bus.node;

import android.os.Bundle;

import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.ui.tab.TabFragmentPagerAdapter;
import com.renrolix.backbone.ui.tab.TabPagerActivity;
import com.renrolix.bus.R;

@Route("Node")
public class NodeActivity extends TabPagerActivity {

    @InjectParam
    String title;

    @Override
    protected TabFragmentPagerAdapter createAdapter() {
        // The base activity calls this to get the adapter that supplies the tab titles and pages.
        return new NodePagerAdapter(this);
    }

    @Override
    protected void onConfig(Bundle args) {
        super.onConfig(args);
        showToolbar = true;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        // Uses the title passed as a route argument.
        setTitle(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_tab_layout_pager;
    }
}

/*
 * News home page built on the list fragment. It adds a header with a "more" link, a one-pixel
 * divider between rows, a fixed top value of 1 and an auto-playing banner. Banner data comes from
 * the app banner params endpoint, and the cached response and the network result fill bannerItems
 * and the banner the same way. Setup and every refresh fetch the banner again. Autoplay starts on
 * resume and stops on pause.
 */
package com.renrolix.bus.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.ui.rv.DividerDecoration;
import com.renrolix.bus.R;
import com.renrolix.bus.params.AppBanner;
import com.renrolix.bus.params.AppBannerItem;
import com.renrolix.bus.params.Params;
import com.renrolix.bus.utils.GlideBannerImageLoader;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻首页.
 * com.renrolix.bus.news
 */
@Route("NewsIndexFragment")
public class NewsIndexFragment extends NewsListFragment {
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Latest banner list, which the click listener uses to map a clicked position to its url; it
     * is null until the first response arrives.
     */
    List<AppBannerItem> bannerItems;

    @Override
    protected void onSetup(View rootView, Bundle savedInstanceState) {
        super.onSetup(rootView, savedInstanceState);
        // The banner is configured and started while empty; getBannerParams fills it later.
        initViews(savedInstanceState);
        getBannerParams();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_index;
    }

    @Override
    protected boolean initHeaderAndFooterView() {
        // Inflated with a null parent, so layout params on the header's root element are not
        // applied.
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.news_index_header, null);
        View tv = headerView.findViewById(R.id.news_more);
        // Opens the News screen with top -1 and no category id.
        tv.setOnClickListener(v -> Router.build("News")
                .with("articleCategoryName", "信息资讯")
                .with("top", -1)
                .go(this));

        mAdapter.addHeaderView(headerView);
        // Keeps the header visible when the list is empty.
        mAdapter.setHeaderAndEmpty(true);
        return true;
    }

    @Override
    protected void cfgItemDecoration() {
        mRecyclerView.addItemDecoration(
                new DividerDecoration(color(R.color.divider), 1));
    }

    @Override
    protected int getTop() {
        // Replaces the top value with a fixed 1 on this page.
        return 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lifecycle hooks check for a null banner before touching it.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Besides the inherited refresh, fetches the banner again.
        getBannerParams();
    }

    private void initViews(Bundle savedInstanceState) {
        banner.setBannerStyle(5);
        banner.setIndicatorGravity(7)
                .setImageLoader(new GlideBannerImageLoader())
                .setOnBannerListener(position -> {
                    // Navigates to Browser only when items are loaded, the position is in range
                    // and the url is non-empty; a click before data arrives does nothing.
                    if (bannerItems != null && position < bannerItems.size()
                            && !StringUtils.isEmpty(bannerItems.get(position).getUrl()))
                        Router.build("Browser").with("url", bannerItems.get(position).getUrl()).go(this);
                }).start();
    }

    private void getBannerParams() {
        // The "BANNER" tag lets OkGo find this request to cancel it.
        OkGo.<HttpResult<Params<AppBanner>>>get(Api.PARAMS_BY_CODE_APPBANNER).tag("BANNER").execute(
                new ApiCallback<HttpResult<Params<AppBanner>>>(this) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<Params<AppBanner>>> response,
                                                 HttpResult<Params<AppBanner>> result) {
                        AppBanner appBanner = result.getData().getContentJson();
                        // Replaces the list the click listener reads. Titles are built in the same
                        // order, so title i matches image i.
                        bannerItems = appBanner.getList();
                        List<String> titles = new ArrayList<>();
                        for (AppBannerItem item : bannerItems) {
                            titles.add(item.getRemark());
                        }
                        banner.setBannerTitles(titles);
                        banner.update(appBanner.getList());
                    }

                    @Override
                    public void onCacheSuccess(Response<HttpResult<Params<AppBanner>>> response) {
                        // Same binding as onSuccessData, but it reads the body of the cached
                        // response.
                        AppBanner appBanner = response.body().getData().getContentJson();
                        bannerItems = appBanner.getList();

                        List<String> titles = new ArrayList<>();
                        for (AppBannerItem item : bannerItems) {
                            titles.add(item.getRemark());
                        }
                        banner.setBannerTitles(titles);
                        banner.update(appBanner.getList());
                    }
                });
    }
}

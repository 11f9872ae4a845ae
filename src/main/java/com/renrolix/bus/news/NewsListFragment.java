/*
 * Shows a paged list of news articles for one category, and opens an article's H5 link through the
 * "Browser" route when it is tapped. The base fragment drives loading: onFirstVisible starts the
 * first load, and loadData builds the query from pageNumber, articleCategoryId and top, then sends
 * a GET tagged with this fragment. The callback from getJsonCallBack keeps the refresh and
 * loadMore flags it was created with. It passes the page to onLoadNext on success, reports
 * failures to onLoadError, and calls onLoadFinish from onFinish.
 */
package com.renrolix.bus.news;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.ui.rv.DividerDecoration;
import com.renrolix.bus.R;
import com.renrolix.xquick.AppRequestCode;
import com.renrolix.xquick.base.AppRecyclerViewFragment;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.renrolix.xquick.network.AppPageResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 新闻列表
 */
@Route("NewsListFragment")
public class NewsListFragment extends AppRecyclerViewFragment<News, NewsAdapter> {

    /**
     * This is the category used when no "articleCategoryId" argument is supplied, and the router
     * can overwrite it. An empty value drops the parameter from the query.
     */
    @InjectParam
    String articleCategoryId = "1126313932461993985";

    /**
     * 置顶；小于0时不作为查询条件，查全部
     */
    @InjectParam
    protected int top = -1;

    /**
     * loadData reads the filter through this overridable accessor, so a subclass can supply a
     * different top value without touching the field.
     */
    protected int getTop() {
        return top;
    }

    @Override
    protected void onConfig(Bundle args) {
        super.onConfig(args);
        showToolbar = false;
    }

    @Override
    protected void onSetup(View view, Bundle savedInstanceState) {
        super.onSetup(view, savedInstanceState);

    }

    @Override
    protected void cfgItemDecoration() {
        mRecyclerView.addItemDecoration(new DividerDecoration(color(R.color.divider), 1));
    }

    @Override
    protected void createAdapter() {
        mAdapter = new NewsAdapter();
    }

    @Override
    protected void cfgAdapter() {
        super.cfgAdapter();
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            News news = (News) adapter.getItem(position);
            // Items with no H5 link are ignored, so tapping them does nothing.
            if (news != null && !StringUtils.isEmpty(news.getH5Link())) {
                // The request code lets this fragment recognise the result when the browser screen
                // returns.
                Router.build("Browser")
                        .with("title", news.getName())
                        .with("url", news.getH5Link())
                        .requestCode(AppRequestCode.NEWS_VIEW)
                        .go(this);
            }
        });
    }

    @Override
    public void onFirstVisible() {
        // The first load happens when the page first becomes visible, as a plain load rather than
        // a refresh or load-more.
        loadData(true, false);
    }

    @Override
    protected void loadData(boolean refresh, boolean loadMore) {
        super.loadData(refresh, loadMore);

        HttpParams params = new HttpParams();
        params.put("page", pageNumber);
        if (!StringUtils.isEmpty(articleCategoryId)) {
            params.put("articleCategoryId", articleCategoryId);
        }
        // A negative top means no filter. With the default of -1 the parameter is omitted and all
        // articles are queried, while 0 or any higher value is sent as given.
        if (getTop() >= 0) {
            params.put("top", getTop());
        }
        // The request is tagged with this fragment so it can be found by that tag, for example by
        // OkGo.cancelTag.
        OkGo.<HttpResult<AppPageResult<News>>>get(Api.NEWS_PAGE).params(params)
                .tag(this)
                .execute(getJsonCallBack(refresh, loadMore));
    }

    /**
     * 新闻列表回调处理
     */
    protected Callback<HttpResult<AppPageResult<News>>> getJsonCallBack(boolean refresh, boolean loadMore) {
        return new ApiCallback<HttpResult<AppPageResult<News>>>(this) {
            @Override
            public void onSuccess(Response<HttpResult<AppPageResult<News>>> response) {
                // Converts the server's page into the base class's page result, using the current
                // pageNumber.
                onLoadNext(response.body().getData().toPageResult(pageNumber),
                        refresh, loadMore);
            }

            @Override
            public void onError(Response<HttpResult<AppPageResult<News>>> response) {
                super.onError(response);
                // Base error handling runs first, then the list is told about the failure.
                onLoadError(response.getException());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                onLoadFinish();
            }
        };
    }


}

/*
 * Base fragment for a paged list. onSetup finds the first RecyclerView and SwipeRefreshLayout in
 * the layout, has subclasses create and configure the adapter, then attaches it. Pull-to-refresh
 * calls loadData(true, false) and the adapter's load-more callback calls loadData(false, true).
 * loadData only sets pageNumber; a subclass sends the request and reports back through onLoadNext,
 * onLoadError and onLoadFinish.
 */
package com.renrolix.backbone.ui.rv;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolix.backbone.network.PageResult;
import com.renrolix.backbone.ui.BaseFragment;
import com.renrolix.bus.R;

/**
 * 下拉刷新、上拉加载更多的分页列表。布局中第一个 RecyclerView 为列表，第一个 SwipeRefreshLayout 负责下拉刷新
 */
public abstract class RVFragment<T, A extends BaseQuickAdapter<T, BaseViewHolder>> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {
    protected A mAdapter;
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 当前请求的页码，从 1 开始
     */
    protected int pageNumber = 1;
    protected int pageSize = 10;
    /**
     * 已加载的页码
     */
    private int loadedPage = 0;
    /**
     * Records whether the request in flight is a load-more, so onLoadError knows whether to mark
     * load-more as failed.
     */
    private boolean loadingMore;

    @Override
    protected void onSetup(View rootView, Bundle savedInstanceState) {
        super.onSetup(rootView, savedInstanceState);
        // The layout must contain a RecyclerView, because it is used below without a null check.
        // The search is depth-first, so the first match in layout order wins.
        mRecyclerView = findView(rootView, RecyclerView.class);
        mSwipeRefreshLayout = findView(rootView, SwipeRefreshLayout.class);
        // The refresh layout is optional; without it only load-more paging is offered.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setColorSchemeResources(R.color.primary);
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // createAdapter must assign mAdapter, because cfgAdapter and setAdapter use it right
        // after.
        createAdapter();
        cfgAdapter();
        initHeaderAndFooterView();
        cfgItemDecoration();
        // The adapter is attached last, after headers, footers and decorations are set up.
        mRecyclerView.setAdapter(mAdapter);
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V findView(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return (V) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * 创建 mAdapter
     */
    protected abstract void createAdapter();

    protected void cfgAdapter() {
        // Passing mRecyclerView ties the adapter's load-more trigger to this list.
        mAdapter.setOnLoadMoreListener(() -> loadData(false, true), mRecyclerView);
    }

    protected void cfgItemDecoration() {
    }

    /**
     * 添加头部、底部，添加了返回 true
     */
    protected boolean initHeaderAndFooterView() {
        return false;
    }

    protected abstract View getEmptyView();

    protected View getEmptyView(int layoutId) {
        // Inflated with the list as parent for its layout params but not attached, since
        // setEmptyView attaches it.
        return LayoutInflater.from(getContext()).inflate(layoutId, mRecyclerView, false);
    }

    @Override
    public void onRefresh() {
        loadData(true, false);
    }

    /**
     * 刷新时请求第一页，加载更多时请求下一页；子类调用 super 后按 pageNumber 发请求
     */
    protected void loadData(boolean refresh, boolean loadMore) {
        // When both flags are true, refresh wins over load more.
        loadingMore = loadMore && !refresh;
        if (refresh) {
            // Refresh restarts at page 1 and shows the spinner.
            pageNumber = 1;
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(true);
            }
        } else if (loadMore) {
            // loadedPage is the last page that arrived, so after page 2 loads this requests page
            // 3; after a failed load-more the same page is asked for again. With neither flag set,
            // pageNumber stays as it is and the current page is requested again.
            pageNumber = loadedPage + 1;
        }
    }

    /**
     * 一页数据返回：刷新时替换，加载更多时追加；最后一页时不再加载更多
     */
    protected void onLoadNext(PageResult<T> result, boolean refresh, boolean loadMore) {
        // Load-more appends the list, and a null list adds nothing. Refresh or a plain reload
        // replaces all data with the returned list.
        if (loadMore && !refresh) {
            if (result.getList() != null) {
                mAdapter.addData(result.getList());
            }
        } else {
            mAdapter.setNewData(result.getList());
        }
        // Recorded only when a page arrives, so the next load-more continues from here.
        loadedPage = pageNumber;
        // On the last page the footer shows its end state and stops triggering; otherwise it is
        // ready to trigger again.
        if (result.isLast()) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    protected void onLoadError(Throwable throwable) {
        // Refresh errors leave the list unchanged; only a failed load-more puts the footer into
        // its failed state.
        if (loadingMore) {
            mAdapter.loadMoreFail();
        }
    }

    protected void onLoadFinish() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Stops the spinner whatever the outcome, and an empty list then gets the subclass's empty
        // view.
        if (mAdapter.getData().isEmpty()) {
            mAdapter.setEmptyView(getEmptyView());
        }
    }
}

/*
 * Shows a paged list of ops records, loaded when the fragment first becomes visible. Each page
 * request sends page size and number, the app's current location, and search and ticketStatus
 * filters when they are set. The callback feeds results, errors and completion into the base class
 * hooks. Tapping an item opens "OpsAdd" with request code 82, and a RESULT_OK reply refreshes the
 * list.
 */
package com.renrolix.bus.ops;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.network.PageResult;
import com.renrolix.backbone.ui.rv.SpaceDecoration;
import com.renrolix.bus.R;
import com.renrolix.xquick.App;
import com.renrolix.xquick.base.AppRecyclerViewFragment;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

@Route("OpsListFragment")
public class OpsListFragment extends AppRecyclerViewFragment<Ops, OpsAdapter> {

    @InjectParam
    String search;

    /**
     * Defaults to 1; any value of 0 or below sends no status filter, and the pager's second tab
     * passes -1 for that reason.
     */
    @InjectParam
    int ticketStatus = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.ops_list;
    }

    @Override
    protected void onConfig(Bundle savedInstanceState) {
        super.onConfig(savedInstanceState);
        // Set during configuration so the base fragment builds no toolbar for this embedded list.
        showToolbar = false;
    }

    @Override
    protected void onSetup(View rootView, Bundle savedInstanceState) {
        super.onSetup(rootView, savedInstanceState);
    }

    @Override
    protected void createAdapter() {
        mAdapter = new OpsAdapter();
    }

    @Override
    protected boolean initHeaderAndFooterView() {
        return super.initHeaderAndFooterView();
    }

    @Override
    protected void cfgItemDecoration() {
        // Spacing is 10dp converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpaceDecoration(SizeUtils.dp2px(10)));
    }

    @Override
    protected void cfgAdapter() {
        super.cfgAdapter();
        mAdapter.setOnItemClickListener((adapter, view, i) -> {
            Ops ops = (Ops) adapter.getItem(i);
            // A null item shows a data-error toast instead of navigating.
            if (ops == null) {
                ToastUtils.showShort(R.string.msg_data_error);
            } else {
                // The "id" extra is the key that OpsAddActivity's injector reads.
                Router.build("OpsAdd")
                        .with("id", ops.getId())
                        .requestCode(82)
                        .go(this);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, i) -> {
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code with RESULT_OK triggers a refresh; everything else goes to the
        // base class.
        if (requestCode == 82 && resultCode == Activity.RESULT_OK) {
            onRefresh();
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onFirstVisible() {
        // The first load is a refresh, not a load-more.
        loadData(true, false);
    }

    @Override
    protected void loadData(boolean isRefresh, boolean isLoadMore) {
        // The base call runs before the parameters are read, so any paging state it sets is
        // included in this request.
        super.loadData(isRefresh, isLoadMore);
        HttpParams params = new HttpParams();
        params.put("pageSize", pageSize);
        params.put("pageNumber", pageNumber);
        // Coordinates come from the App singleton at request time.
        params.put("lat", App.getInstance().getLocLat());
        params.put("lng", App.getInstance().getLocLng());
        if (!StringUtils.isEmpty(search))
            params.put("search", search);
        // For example, ticketStatus -1 omits the parameter, so the server applies no status
        // filter.
        if (ticketStatus > 0)
            params.put("ticketStatus", ticketStatus);
        OkGo.<HttpResult<PageResult<Ops>>>get(Api.OPS_PAGE)
                .params(params)
                .tag(this)
                .execute(getJsonCallBack(isRefresh, isLoadMore));
    }

    protected Callback<HttpResult<PageResult<Ops>>> getJsonCallBack(boolean isRefresh, boolean isLoadMore) {
        return new ApiCallback<HttpResult<PageResult<Ops>>>(OpsListFragment.this) {
            @Override
            public void onSuccess(Response<HttpResult<PageResult<Ops>>> response) {
                // Skips the base success handling and hands the page data directly to onLoadNext
                // with the same refresh and load-more flags.
                onLoadNext(response.body().getData(), isRefresh, isLoadMore);
            }

            @Override
            public void onError(Response<HttpResult<PageResult<Ops>>> response) {
                super.onError(response);
                // The exception is forwarded so the base list can show its error state.
                onLoadError(response.getException());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so onLoadFinish is the place where the
                // loading state ends.
                onLoadFinish();
            }
        };
    }
}

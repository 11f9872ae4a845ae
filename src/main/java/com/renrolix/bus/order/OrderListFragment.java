/*
 * Shows a paged list of the user's charter orders, filtered by one of four status tabs. Clicking a
 * tab stores its code in the shared status field, colors only that tab black and refreshes.
 * loadData then sends the page number and that status to the order page endpoint. The callback
 * passes the result back through onLoadNext, onLoadError and onLoadFinish. Tapping an order opens
 * its h5 link in the Browser route, and the toolbar's right text opens the order-creation page
 * there.
 */
package com.renrolix.bus.order;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.ui.rv.SpaceDecoration;
import com.renrolix.bus.R;
import com.renrolix.xquick.base.AppRecyclerViewFragment;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.renrolix.xquick.network.AppPageResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 我的包车订单
 */
@Route({"OrderListFragment"})
public class OrderListFragment extends AppRecyclerViewFragment<Order, OrderAdapter> {

    @BindView(R.id.tv_key1)
    TextView tv_key1;
    @BindView(R.id.tv_key2)
    TextView tv_key2;
    @BindView(R.id.tv_key3)
    TextView tv_key3;
    @BindView(R.id.tv_key4)
    TextView tv_key4;
    @BindView(R.id.view_status_switch)
    View view_status_switch;

    @OnClick({R.id.tv_key1, R.id.tv_key2, R.id.tv_key3, R.id.tv_key4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_key1:
                status = 0;
                tv_key1.setTextColor(color(R.color.black));
                tv_key2.setTextColor(color(R.color.secondary_text));
                tv_key3.setTextColor(color(R.color.secondary_text));
                tv_key4.setTextColor(color(R.color.secondary_text));

                onRefresh();
                break;
            case R.id.tv_key2:
                status = 10;
                tv_key1.setTextColor(color(R.color.secondary_text));
                tv_key2.setTextColor(color(R.color.black));
                tv_key3.setTextColor(color(R.color.secondary_text));
                tv_key4.setTextColor(color(R.color.secondary_text));

                onRefresh();
                break;
            case R.id.tv_key3:

                tv_key1.setTextColor(color(R.color.secondary_text));
                tv_key2.setTextColor(color(R.color.secondary_text));
                tv_key3.setTextColor(color(R.color.black));
                tv_key4.setTextColor(color(R.color.secondary_text));

                status = 20;
                onRefresh();
                break;
            case R.id.tv_key4:

                // -1000: 不按状态筛选
                status = -1000;

                tv_key1.setTextColor(color(R.color.secondary_text));
                tv_key2.setTextColor(color(R.color.secondary_text));
                tv_key3.setTextColor(color(R.color.secondary_text));
                tv_key4.setTextColor(color(R.color.black));

                onRefresh();
                break;


            default:
                break;
        }
    }

    // Starts at 0, the same code as the first tab. The router param injector can overwrite it from
    // the "status" argument, and tab clicks overwrite it later.
    @InjectParam
    int status = 0;

    @Override
    protected void onConfig(Bundle args) {
        super.onConfig(args);
        showToolbar = true;

    }

    @Override
    protected void initToolbar() {
        // Returns early when there is no toolbar, so none of the calls below run on a null
        // toolbar.
        if (toolbar == null) {
            return;
        }
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setRightText("我要包车")
                .setRightTextColor(color(R.color.menu_right))
                .setOnRightTextClickListener(v -> {
                    Router.build("Browser")
                            .with("url", "http://bus.example/#/bus/order-add-or-update")
                            .go(this);
                });


    }

    @Override
    protected void onSetup(View rootView, Bundle savedInstanceState) {
        super.onSetup(rootView, savedInstanceState);
        setTitle("包车订单");

    }

    @Override
    protected void createAdapter() {
        mAdapter = new OrderAdapter();
    }

    @Override
    protected void cfgAdapter() {
        super.cfgAdapter();
        // A tap does nothing unless the order has a non-empty h5 link; a null or empty link leaves
        // the user on the list.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Order item = (Order) adapter.getItem(position);
            if (item != null) {
                if (!StringUtils.isEmpty(item.getH5Link())) {
                    Router.build("Browser")
                            .with("url", item.getH5Link())
                            .go(this);
                }

            }
        });
    }

    @Override
    protected void cfgItemDecoration() {
        mRecyclerView.addItemDecoration(new SpaceDecoration(0));
    }

    @Override
    public void onFirstVisible() {
        loadData(true, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // onRefresh also runs on every resume, so coming back from a Browser page reloads the
        // list.
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_list;
    }

    @Override
    protected void loadData(final boolean refresh, final boolean loadMore) {
        super.loadData(refresh, loadMore);

        HttpParams params = new HttpParams();
        params.put("page", pageNumber);
        // With -1000 the status parameter is left out, so the query is not filtered. For example,
        // status 10 sends page and status=10, while -1000 sends only page.
        if (status != -1000) {
            params.put("status", status);
        }

        OkGo
                .<HttpResult<AppPageResult<Order>>>get(Api.ORDER_PAGE)
                .params(params)
                .tag(this)
                .execute(getJsonCallBack(refresh, loadMore));
    }

    // Builds the callback for one load, capturing refresh and loadMore so the success path can
    // report which kind of load produced the page.
    protected Callback<HttpResult<AppPageResult<Order>>> getJsonCallBack(final boolean refresh, final boolean loadMore) {
        return new ApiCallback<HttpResult<AppPageResult<Order>>>(this) {
            @Override
            public void onSuccess(Response<HttpResult<AppPageResult<Order>>> response) {
                // The page is converted with pageNumber as it stands when the response arrives,
                // not as it was when the request was sent.
                onLoadNext(response.body().getData().toPageResult(pageNumber), refresh, loadMore);
            }

            @Override
            public void onError(Response<HttpResult<AppPageResult<Order>>> response) {
                super.onError(response);
                // The base ApiCallback error handling runs first, and then the fragment's
                // onLoadError receives the exception.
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

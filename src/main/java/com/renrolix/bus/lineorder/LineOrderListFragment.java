/*
 * Shows a paged list of line orders and lets the user open one or cancel it. Filters come from
 * injected arguments and from user actions: status from the four key tabs, and bookMonth from the
 * toolbar month picker. loadData sends these filters with the page number. getJsonCallBack passes
 * the result to the base class through onLoadNext, onLoadError and onLoadFinish. Any change of
 * filter, and each successful cancel, goes through onRefresh to reload the list.
 */
package com.renrolix.bus.lineorder;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.kongzue.dialog.v3.TipDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.json.JSONArray;

/**
 * 线路所有车票
 */
@Route("LineOrderListFragment")
public class LineOrderListFragment extends AppRecyclerViewFragment<LineOrder, LineOrderAdapter> {
    /**
     * -1000 is the sentinel for "all statuses". loadData leaves out the status parameter only for
     * this value.
     */
    @InjectParam
    int status = -1000;

    /**
     * Defaults to false when the argument is absent. onConfig copies it into the base class's
     * showToolbar.
     */
    @InjectParam
    boolean isShowToolbar;

    /**
     * Always sent to the server. It also chooses which toolbar layout initToolbar builds.
     */
    @InjectParam
    boolean todayOnly = false;

    /**
     * Year-month text in yyyy-MM form. It is sent only when it is not empty, and in month mode it
     * is shown as the toolbar's right text.
     */
    @InjectParam
    String bookMonth;

    /**
     * Hidden in onSetup, so the key tabs below are not visible to the user.
     */
    @BindView(R.id.view_status_switch)
    View view_status_switch;

    @BindView(R.id.tv_key1)
    TextView tv_key1;

    @BindView(R.id.tv_key2)
    TextView tv_key2;

    @BindView(R.id.tv_key3)
    TextView tv_key3;

    @BindView(R.id.tv_key4)
    TextView tv_key4;

    /**
     * Each tab sets one status value, 0, 10, 20 or -1000, and shows its own label in black and the
     * other three in secondary colour. It then reloads the list so the new filter applies.
     */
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
                // Returns to the sentinel, so the next request carries no status parameter.
                status = -1000;
                tv_key1.setTextColor(color(R.color.secondary_text));
                tv_key2.setTextColor(color(R.color.secondary_text));
                tv_key3.setTextColor(color(R.color.secondary_text));
                tv_key4.setTextColor(color(R.color.black));
                onRefresh();
                break;
        }
    }

    @Override
    protected void onConfig(Bundle savedInstanceState) {
        super.onConfig(savedInstanceState);
        // Without an "isShowToolbar" argument, showToolbar is set to false.
        showToolbar = isShowToolbar;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // The toolbar may be null. The setup below needs it, so it stops here.
        if (toolbar == null) return;
        // Today-only mode links to the full list. Otherwise the right text acts as a month filter.
        if (todayOnly) {
            setTitle("今日车票");
            toolbar.setRightText("所有车票")
                    .setLeftGone(false)
                    .setRightTextColor(color(R.color.menu_right))
                    .setOnRightTextClickListener(v -> {
                        // Opens OrderLineActivity. That activity embeds this same fragment with
                        // its toolbar on and the current month as bookMonth.
                        Router.build("OrderLine").go(this);
                    });
        } else {
            setTitle("所有车票");
            toolbar.setRightText(bookMonth)
                    .setRightTextColor(color(R.color.menu_right))
                    .setOnRightTextClickListener(v -> {
                        new TimePickerDialog.Builder()
                                .setCallBack((timePickerView, millseconds) -> {
                                    // The picked time is cut down to yyyy-MM, the same form
                                    // OrderLineActivity passes in. The label is updated and the
                                    // list reloads with that month.
                                    bookMonth = TimeUtils.millis2String(millseconds, "yyyy-MM");
                                    toolbar.setRightText(bookMonth);
                                    onRefresh();
                                })
                                .setType(Type.YEAR_MONTH)
                                .setThemeColor(getResources().getColor(R.color.primary))
                                .setTitleStringId("乘坐月份")
                                .setCyclic(false)
                                .build().show(getBaseActivity().getSupportFragmentManager(), "bookMonth");
                    });
        }

        // Set in both modes, so the toolbar stays visible whatever state the base setup left it
        // in.
        toolbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onSetup(View view, Bundle savedInstanceState) {
        super.onSetup(view, savedInstanceState);
        view_status_switch.setVisibility(View.GONE);
    }

    @Override
    protected void createAdapter() {
        mAdapter = new LineOrderAdapter();
    }

    @Override
    protected void cfgAdapter() {
        super.cfgAdapter();
        // Nothing happens when the position has no item. Otherwise the detail screen opens with
        // the order's id.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            LineOrder item = (LineOrder) adapter.getItem(position);
            if (item != null) {
                Router.build("OrderLineDetail")
                        .with("id", item.getId())
                        .go(this);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_cancel) {
                    // The order is taken from the cancel view's tag, not from the position. A
                    // missing tag, or an order that is not cancellable, does nothing.
                    final LineOrder order = (LineOrder) view.getTag();
                    if (order != null && order.getCancellable()) {
                        getBaseActivity().showConfirmDialog("您确定要取消该车票?", (dialog, v) -> {
                            // The request body is a JSON array holding one id. With an id of 7 it
                            // would be [7].
                            JSONArray ids = new JSONArray();
                            ids.put(order.getId());
                            OkGo.<HttpResult>put(Api.LINE_ORDER_CANCEL)
                                    .tag(this)
                                    .upJson(ids)
                                    .execute(new ApiCallback<HttpResult>(LineOrderListFragment.this, true) {
                                        @Override
                                        public void onSuccess(Response<HttpResult> response) {
                                            getBaseActivity().showTipDialog("车票已取消", TipDialog.TYPE.SUCCESS);
                                            // Reloads the list so the cancelled ticket shows its
                                            // new state.
                                            onRefresh();
                                        }
                                    });
                            return false;
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void cfgItemDecoration() {
        // Item spacing of zero.
        mRecyclerView.addItemDecoration(new SpaceDecoration(0));
    }

    @Override
    public void onFirstVisible() {
        // The first load clears existing data and is not a load-more.
        loadData(true, false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_list;
    }

    @Override
    protected void loadData(boolean clear, boolean isLoadMore) {
        // The base call comes first. pageNumber is read only after it returns.
        super.loadData(clear, isLoadMore);
        HttpParams params = new HttpParams();
        params.put("page", pageNumber);
        params.put("todayOnly", todayOnly);
        // Example: with status 10 and bookMonth set, the query is page, todayOnly, status=10 and
        // bookMonth. After the fourth tab, status is left out.
        if (status != -1000)
            params.put("status", status);
        if (!StringUtils.isEmpty(bookMonth))
            params.put("bookMonth", bookMonth);

        OkGo.<HttpResult<AppPageResult<LineOrder>>>get(Api.LINE_ORDER_PAGE)
                .params(params)
                .tag(this)
                .execute(getJsonCallBack(clear, isLoadMore));
    }

    protected Callback<HttpResult<AppPageResult<LineOrder>>> getJsonCallBack(final boolean clearData, final boolean isLoadMore) {
        return new ApiCallback<HttpResult<AppPageResult<LineOrder>>>(this) {
            @Override
            public void onSuccess(Response<HttpResult<AppPageResult<LineOrder>>> response) {
                // Converts the server's page object using the current pageNumber. It passes on the
                // same clear and load-more flags that started the request.
                onLoadNext(response.body().getData().toPageResult(pageNumber), clearData, isLoadMore);
            }

            @Override
            public void onError(Response<HttpResult<AppPageResult<LineOrder>>> response) {
                super.onError(response);
                // The error handling of the parent class runs before the list is told that the
                // load failed.
                onLoadError(response.getException());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and error, so the list's loading state is always closed.
                onLoadFinish();
            }
        };
    }
}

/*
 * Shows a paged list of nodes from the server, filtered by region, bank, supported business and a
 * search term, any of which can arrive as route arguments. On setup it requests the three filter
 * option lists and stores each result in the App instance under its code. The list loads when the
 * fragment first becomes visible, sending the page number, the current location and every
 * non-empty filter. Tapping one of the three header layouts shows a filter popup for that code,
 * and onFilterSelected updates the matching field and header label and then refreshes. Tapping a
 * row opens its web link, and tapping its icon starts map navigation to the node.
 */
package com.renrolix.bus.node;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.amap.MapNaviUtils;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.network.PageResult;
import com.renrolix.backbone.ui.rv.SpaceDecoration;
import com.renrolix.bus.R;
import com.renrolix.bus.params.AppFilter;
import com.renrolix.bus.params.AppFilterEnum;
import com.renrolix.bus.params.AppFilterItem;
import com.renrolix.bus.params.Params;
import com.renrolix.xquick.App;
import com.renrolix.xquick.base.AppRecyclerViewFragment;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

@Route("NodeListFragment")
public class NodeListFragment extends AppRecyclerViewFragment<Node, NodeAdapter> {
    /**
     * The router injector fills these four fields from the arguments. loadData sends each one only
     * when it is non-empty.
     */
    @InjectParam
    String regionNm;
    @InjectParam
    String bank;
    @InjectParam
    String supportBusiness;
    @InjectParam
    String search;
    @BindView(R.id.tv_key1)
    TextView tvKey1;
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.iv_icon1)
    ImageView ivIcon1;
    @BindView(R.id.layout_1)
    LinearLayout layout1;
    @BindView(R.id.tv_key2)
    TextView tvKey2;
    @BindView(R.id.tv_value2)
    TextView tvValue2;
    @BindView(R.id.iv_icon2)
    ImageView ivIcon2;
    @BindView(R.id.layout_2)
    LinearLayout layout2;
    @BindView(R.id.tv_key3)
    TextView tvKey3;
    @BindView(R.id.tv_value3)
    TextView tvValue3;
    @BindView(R.id.iv_icon3)
    ImageView ivIcon3;
    @BindView(R.id.layout_3)
    LinearLayout layout3;
    @BindView(R.id.crd_list_header)
    CardView crdListHeader;

    /**
     * Each popup is created the first time its header is tapped and is reused on later taps.
     */
    NodeFilterPopup areaPopup;
    NodeFilterPopup bankPopup;
    NodeFilterPopup supportBusinessPopup;

    @Override
    protected void onConfig(Bundle savedInstanceState) {
        super.onConfig(savedInstanceState);
        this.showToolbar = false;
    }

    @Override
    protected void onSetup(View rootView, Bundle savedInstanceState) {
        super.onSetup(rootView, savedInstanceState);
        // The three requests run independently and may finish in any order. Each one writes only
        // its own code's entry in App.
        fetchParams(AppFilterEnum.AREAS.getCode());
        fetchParams(AppFilterEnum.BANKS.getCode());
        fetchParams(AppFilterEnum.SUPPORT_BUSINESS.getCode());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.node_list;
    }

    @Override
    protected void createAdapter() {
        mAdapter = new NodeAdapter();
    }

    @Override
    protected boolean initHeaderAndFooterView() {
        return super.initHeaderAndFooterView();
    }

    @Override
    protected void cfgItemDecoration() {
        // The 10dp gap is converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpaceDecoration(SizeUtils.dp2px(10)));
    }

    @Override
    protected void cfgAdapter() {
        super.cfgAdapter();
        // A null item shows a data-error toast instead of navigating. Otherwise the node's H5 link
        // opens through the Browser route.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Node data = (Node) adapter.getItem(position);
            if (data == null) {
                ToastUtils.showShort(R.string.msg_data_error);
            } else {
                Router.build("Browser").with("url", data.getH5Link()).go(this);
            }
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the child with id crd_icon reacts. The node is read from that view's tag rather
            // than from the position, so the adapter must have set the tag.
            if (view.getId() == R.id.crd_icon) {
                Node item = (Node) view.getTag();
                MapNaviUtils.goNaviMap(getContext(), item.getName(), item.getLat(), item.getLng());
            }
        });
    }

    @Override
    public void onFirstVisible() {
        // The first load happens only when the fragment first becomes visible, and it runs as a
        // refresh, not a load-more.
        loadData(true, false);
    }

    @Override
    protected void loadData(boolean refresh, boolean loadMore) {
        // The base call runs before pageNumber is read below, so any page bookkeeping it does is
        // reflected in this request.
        super.loadData(refresh, loadMore);
        HttpParams params = new HttpParams();
        params.put("page", pageNumber);
        params.put("lat", App.getInstance().getLocLat());
        params.put("lng", App.getInstance().getLocLng());
        // Example: with regionNm set to "X" and the other filters empty, the query carries page,
        // lat, lng and regionNm only.
        if (!StringUtils.isEmpty(regionNm)) {
            params.put("regionNm", regionNm);
        }
        if (!StringUtils.isEmpty(search)) {
            params.put("search", search);
        }
        if (!StringUtils.isEmpty(bank)) {
            params.put("bank", bank);
        }
        if (!StringUtils.isEmpty(supportBusiness)) {
            params.put("supportBusiness", supportBusiness);
        }
        // The request is tagged with this fragment, like the filter requests, so OkGo can cancel
        // them together by that tag.
        OkGo.<HttpResult<PageResult<Node>>>get(Api.NODE_PAGE)
                .params(params)
                .tag(this)
                .execute(getJsonCallBack(refresh, loadMore));
    }

    /**
     * Routes the callback phases to the base list hooks. A page of nodes goes to onLoadNext with
     * the same refresh and loadMore flags, and an exception goes to onLoadError. Completion goes
     * to onLoadFinish, which OkGo calls after either outcome.
     */
    protected Callback<HttpResult<PageResult<Node>>> getJsonCallBack(boolean refresh, boolean loadMore) {
        return new ApiCallback<HttpResult<PageResult<Node>>>(this) {
            @Override
            public void onSuccess(Response<HttpResult<PageResult<Node>>> response) {
                onLoadNext(response.body().getData(), refresh, loadMore);
            }

            @Override
            public void onError(Response<HttpResult<PageResult<Node>>> response) {
                // The ApiCallback handling runs before the list is told about the error.
                super.onError(response);
                onLoadError(response.getException());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                onLoadFinish();
            }
        };
    }

    /**
     * With FIRST_CACHE_THEN_REQUEST, OkGo first delivers any copy cached under this code and then
     * the network result. The App filter can therefore be set twice, and the fresher network data
     * replaces the cached data.
     */
    private void fetchParams(String code) {
        HttpParams params = new HttpParams();
        params.put("code", code);
        OkGo.<HttpResult<Params<AppFilter>>>get(Api.PARAMS_BY_CODE)
                .tag(this)
                .params(params)
                .cacheKey(code)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new ApiCallback<HttpResult<Params<AppFilter>>>(this) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<Params<AppFilter>>> response, HttpResult<Params<AppFilter>> httpResult) {
                        App.getInstance().setAppFilter(httpResult.getData().getContentJson(), code);
                    }
                });
    }

    @OnClick({R.id.layout_1, R.id.layout_2, R.id.layout_3})
    public void onViewClicked(View view) {
        // Each case builds its popup only on first use, bound to the matching filter code, and
        // then shows it.
        switch (view.getId()) {
            case R.id.layout_1:
                if (areaPopup == null) {
                    areaPopup = new NodeFilterPopup(this, AppFilterEnum.AREAS.getCode());
                }
                areaPopup.showPopupWindow();
                break;
            case R.id.layout_2:
                if (bankPopup == null) {
                    bankPopup = new NodeFilterPopup(this, AppFilterEnum.BANKS.getCode());
                }
                bankPopup.showPopupWindow();
                break;
            case R.id.layout_3:
                if (supportBusinessPopup == null) {
                    supportBusinessPopup = new NodeFilterPopup(this, AppFilterEnum.SUPPORT_BUSINESS.getCode());
                }
                supportBusinessPopup.showPopupWindow();
                break;
        }
    }

    /**
     * A null item means no limit: the key becomes "", which loadData then omits. The code is
     * matched case-insensitively against the filter codes. An unmatched code changes no filter but
     * still reloads the list.
     */
    public void onFilterSelected(AppFilterItem item, String code) {
        String key = item == null ? "" : item.getKey();
        // The label shows the item's key, the same text stored as the filter value. When no item
        // is chosen it shows the no-limit text.
        String value = item == null ? "不限" : item.getKey();

        if (AppFilterEnum.AREAS.getCode().equalsIgnoreCase(code)) {
            this.regionNm = key;
            tvValue1.setText(value);
        } else if (AppFilterEnum.BANKS.getCode().equalsIgnoreCase(code)) {
            this.bank = key;
            tvValue2.setText(value);
        } else if (AppFilterEnum.SUPPORT_BUSINESS.getCode().equalsIgnoreCase(code)) {
            this.supportBusiness = key;
            tvValue3.setText(value);
        }

        // onRefresh comes from the base class and reloads the list, so loadData picks up the new
        // field values.
        onRefresh();
    }
}

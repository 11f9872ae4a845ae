/*
 * Shows service nodes as markers on an AMap map, lets the user filter them by area, bank and
 * supported business, and draws a drive or walk route to a tapped node. Setup fetches the three
 * filter lists into App. Map load draws nodes cached under NODE_LIST and calls initMyLocation, and
 * the first location update moves the camera and calls loadData. Tapping a marker fills the detail
 * card, requests node detail and starts an asynchronous route search whose listener draws the
 * route and fills in distance and time. Filter choices come in through onFilterSelected, which
 * updates the query fields and reloads; every OkGo request is tagged with the fragment so
 * onDestroy cancels them together.
 */
package com.renrolix.bus.node;

import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.ScaleAnimation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.amap.AMapUtil;
import com.renrolix.amap.BaseMapFragment;
import com.renrolix.amap.MapNaviUtils;
import com.renrolix.amap.overlay.DrivingRouteOverlay;
import com.renrolix.amap.overlay.WalkRouteOverlay;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.network.OkGoCacheUtils;
import com.renrolix.bus.R;
import com.renrolix.bus.params.AppFilter;
import com.renrolix.bus.params.AppFilterEnum;
import com.renrolix.bus.params.AppFilterItem;
import com.renrolix.bus.params.Params;
import com.renrolix.xquick.App;
import com.renrolix.xquick.AppRequestCode;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.util.ArrayList;
import java.util.List;

@Route("NodeMapFragment")
public class NodeMapFragment extends BaseMapFragment {

    @BindView(R.id.btn_left)
    ImageButton btnLeft;
    /**
     * The right button is also the refresh control: onMapLoaded and each list request set its
     * refresh icon and spin it.
     */
    @BindView(R.id.btn_right)
    ImageButton btnRight;
    @BindView(R.id.btn_submit)
    SuperButton btnSubmit;
    /**
     * Bottom button bar; it is hidden while the detail card shows and shown again on a map tap.
     */
    @BindView(R.id.bottom_btns)
    LinearLayout bottomBtns;


    /**
     * Filter rows for area, bank and business; each opens its NodeFilterPopup on click and also
     * gets the current Node as its tag in fillNodeDetailView.
     */
    @BindView(R.id.layout_1)
    View crdLayout1; // 所属区域
    @BindView(R.id.layout_2)
    View crdLayout2; // 所属银行
    @BindView(R.id.layout_3)
    View crdLayout3; // 可受理业务

    /**
     * Show the chosen filter labels for the three rows, set in onFilterSelected.
     */
    @BindView(R.id.tv_value1)
    TextView tvValue1;
    @BindView(R.id.tv_value2)
    TextView tvValue2;
    @BindView(R.id.tv_value3)
    TextView tvValue3;

    @BindView(R.id.crd_status_icon)
    ImageView crdStatusIcon;
    @BindView(R.id.crd_title)
    TextView crdTitle;
    @BindView(R.id.crd_title_sub)
    TextView crdTitleSub;
    @BindView(R.id.crd_tel)
    TextView crdTel;
    @BindView(R.id.crd_distance)
    TextView crdDistance;
    @BindView(R.id.crd_total)
    TextView crdTotal;
    /**
     * Detail card for the selected node; its visibility decides whether onBackClick consumes the
     * back press.
     */
    @BindView(R.id.node_root_item)
    CardView nodeRootItem;
    @BindView(R.id.crd_total_title)
    TextView crdTotalTitle;

    /**
     * Rotation loaded in onSetup with a linear interpolator so it spins at constant speed; started
     * on the refresh button and cleared when a list request finishes.
     */
    Animation refreshAnim;
    /**
     * One-shot flag: only the first location update moves the camera and calls loadData; later
     * updates just record the position.
     */
    private boolean refreshMyLocation = true;
    /**
     * Markers now on the map; all are removed and the list cleared when a new list request starts,
     * so reloads do not stack markers.
     */
    List<Marker> markers = new ArrayList<>();
    /**
     * Query filters filled by the router injector from arguments and later by onFilterSelected;
     * null or empty ones are left out of the list request.
     */
    @InjectParam
    String regionNm;
    @InjectParam
    String bank;
    @InjectParam
    String supportBusiness;
    @InjectParam
    String search;
    @InjectParam
    String id;
    /**
     * Sent as the distance parameter of every list request; stays 0 unless the arguments supply
     * one.
     */
    @InjectParam
    long distance = 0L;

    /**
     * Each filter popup is created on the first click of its row and reused afterwards.
     */
    NodeFilterPopup bankPopup;
    NodeFilterPopup areaPopup;
    NodeFilterPopup supportBusinessPopup;

    /**
     * Marker icons by node status, created in onMapLoaded before the first markers are added.
     */
    BitmapDescriptor bdStatus0;
    BitmapDescriptor bdStatus1;
    BitmapDescriptor bdStatus9;
    BitmapDescriptor bdStatusUnknown;

    /**
     * First marker with status 0 in the latest list, used as the target of the submit button;
     * reset to null when a new list request starts.
     */
    Marker nearestMarker;

    /**
     * A back press first closes the detail card and reports it handled; with the card hidden it
     * returns false so the host handles back.
     */
    @Override
    public boolean onBackClick() {
        if (nodeRootItem.getVisibility() == View.VISIBLE) {
            nodeRootItem.setVisibility(View.GONE);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.node_map;
    }

    /**
     * Prepares the refresh spin and starts the three filter-list requests, so App holds the lists
     * the popups read.
     */
    @Override
    protected void onSetup(View rootView, Bundle savedInstanceState) {
        super.onSetup(rootView, savedInstanceState);
        refreshAnim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_round_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        refreshAnim.setInterpolator(lin);

        fetchParams(AppFilterEnum.AREAS.getCode());
        fetchParams(AppFilterEnum.BANKS.getCode());
        fetchParams(AppFilterEnum.SUPPORT_BUSINESS.getCode());
    }

    /**
     * Centers on the last saved location at zoom 14, sends marker taps to select and route, sends
     * map taps to close the card, and creates the route search.
     */
    @Override
    protected void onConfigMap() {
        super.onConfigMap();

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(App.getInstance().getLocLat(), App.getInstance().getLocLng()), 14));
        // Returning true consumes the tap so the map's default marker handling does not run.
        aMap.setOnMarkerClickListener(marker -> {
            doMarkerClickAction(marker, true);
            return true;
        });
        aMap.setOnMapClickListener(latLng -> {
            bottomBtns.setVisibility(View.VISIBLE);
            nodeRootItem.setVisibility(View.GONE);
        });
        initRouteSearch();
    }

    /**
     * Route search and the node shown in the card; mNode is set by a marker tap and then replaced
     * by the detail response.
     */
    RouteSearch routeSearch;
    Node mNode;

    /**
     * Registers the listener for routeSearch; drive and walk results draw their first path and
     * overwrite the card's distance and time, while bus and ride results are ignored.
     */
    private void initRouteSearch() {
        //初始化routeSearch对象
        routeSearch = new RouteSearch(getContext());
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult result, int rCode) {

            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
                // Any code other than 1000 is only logged, and the card keeps the straight-line
                // distance set in fillNodeDetailView.
                if (rCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            DrivePath drivePath = result.getPaths().get(0);
                            // Only the first returned path is drawn, with node icons and traffic
                            // coloring turned off.
                            mDrivingRouteOverlay = new DrivingRouteOverlay(
                                    getContext(), aMap, drivePath,
                                    result.getStartPos(),
                                    result.getTargetPos(), null);
                            mDrivingRouteOverlay.setNodeIconVisibility(false);
                            mDrivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                            // removeFromMap before addToMap clears any earlier drawing by this
                            // overlay, then zoomToSpan fits the camera to the route.
                            mDrivingRouteOverlay.removeFromMap();
                            mDrivingRouteOverlay.addToMap();
                            mDrivingRouteOverlay.zoomToSpan();
                            // Distance and duration are cast to int before formatting, so
                            // fractions are dropped.
                            crdDistance.setText(AMapUtil.getFriendlyLength((int) drivePath.getDistance()));
                            crdTotalTitle.setText("驾车");
                            crdTotal.setText(AMapUtil.getFriendlyTime((int) drivePath.getDuration()));
                        }

                    }
                } else {
                    Log.d("CrdMap", "驾车搜索返回错误:" + rCode);
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int rCode) {
                if (rCode == 1000) {
                    if (result != null && result.getPaths() != null) {
                        if (result.getPaths().size() > 0) {
                            WalkPath walkPath = result.getPaths().get(0);
                            // Same steps as the drive branch, using a walk overlay and the walk
                            // label.
                            mWalkRouteOverlay = new WalkRouteOverlay(
                                    getContext(), aMap, walkPath,
                                    result.getStartPos(),
                                    result.getTargetPos());
                            mWalkRouteOverlay.setNodeIconVisibility(false);
                            mWalkRouteOverlay.removeFromMap();
                            mWalkRouteOverlay.addToMap();
                            mWalkRouteOverlay.zoomToSpan();

                            crdDistance.setText(AMapUtil.getFriendlyLength((int) walkPath.getDistance()));
                            crdTotalTitle.setText("步行");
                            crdTotal.setText(AMapUtil.getFriendlyTime((int) walkPath.getDuration()));
                        }

                    }
                } else {
                    Log.d("CrdMap", "步行搜索返回错误:" + rCode);
                }
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int rCode) {

            }
        });   // 设置数据回调监听器
    }


    /**
     * Last drawn overlays, kept so the next route request or a refresh can remove them from the
     * map.
     */
    DrivingRouteOverlay mDrivingRouteOverlay;
    WalkRouteOverlay mWalkRouteOverlay;

    /**
     * Animates the marker, fills the card from the marker's Node at once, then requests details
     * without refilling the card. With drawRoute, earlier routes are removed and a route from the
     * saved location to the marker is requested. Returns true on every path.
     */
    private boolean doMarkerClickAction(Marker marker, boolean drawRoute) {
        // onNodeDataSuccess stores a Node on each marker; this cast relies on that.
        mNode = (Node) marker.getObject();
        marker.startAnimation();

        fillNodeDetailView(mNode);
        fetchNodeDetail(mNode.getId(), false);

        if (drawRoute == true) {
            // draw route
            if (mDrivingRouteOverlay != null) {
                mDrivingRouteOverlay.removeFromMap();
            }
            if (mWalkRouteOverlay != null) {
                mWalkRouteOverlay.removeFromMap();
            }
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    new LatLonPoint(App.getInstance().getLocLat(), App.getInstance().getLocLng()), new LatLonPoint(marker.getPosition().latitude, marker.getPosition().longitude));

            // The straight-line distance in meters picks the mode: 1500 m gives a drive query,
            // while 800 m or exactly 1000 m gives a walk query.
            float distance = AMapUtils.calculateLineDistance(new LatLng(App.getInstance().getLocLat(), App.getInstance().getLocLng()), new LatLng(mNode.getLat(), mNode.getLng()));

            if (distance > 1000) {
                RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                routeSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            } else {
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo);
                routeSearch.calculateWalkRouteAsyn(query);// 异步路径规划步行模式查询
            }
        }
        return true;
    }

    /**
     * Loads one node by id; a null data body is ignored, otherwise the result replaces mNode and
     * refills the card only when refreshDetailView is true.
     */
    private void fetchNodeDetail(String id, boolean refreshDetailView) {
        OkGo.<HttpResult<Node>>get(Api.NODE_VIEW).params("id", id).tag(this).execute(new ApiCallback<HttpResult<Node>>(this) {
            @Override
            protected void onSuccessData(Response<HttpResult<Node>> response, HttpResult<Node> httpResult) {
                super.onSuccessData(response, httpResult);

                if (httpResult.getData() == null) {
                    return;
                }

                if (refreshDetailView) {
                    fillNodeDetailView(httpResult.getData());
                }
                mNode = httpResult.getData();
            }
        });
    }

    /**
     * Shows the card for a node and stores the node as tag on the icon, link row and filter rows
     * so click handlers can read it back; null input leaves every view unchanged.
     */
    private void fillNodeDetailView(Node data) {
        if (data == null) {
            return;
        }
        bottomBtns.setVisibility(View.GONE);
        nodeRootItem.setVisibility(View.VISIBLE);

        crdTitle.setText(data.getBankName() + " | " + data.getName());
        crdTitleSub.setText(data.getAddress());
        crdTel.setText(data.getSupportBusiness());

        nodeRootItem.findViewById(R.id.crd_icon).setTag(data);
        nodeRootItem.findViewById(R.id.node_layout_1).setTag(data);
        crdLayout1.setTag(data);
        crdLayout2.setTag(data);
        crdLayout3.setTag(data);

        // Route time fields are cleared here and filled again only if a route search succeeds.
        crdTotal.setText("");
        crdTotalTitle.setText("");

        // Status 0 hides the status icon and uses primary colors; null or any other status shows
        // the icon and greys the text.
        if (data.getStatus() != null && data.getStatus() == 0) {
            crdStatusIcon.setVisibility(View.GONE);
            crdTitle.setTextColor(color(R.color.primary_text));
            crdDistance.setTextColor(color(R.color.primary));
            crdTotal.setTextColor(color(R.color.primary));

        } else {
            crdStatusIcon.setVisibility(View.VISIBLE);
            crdTitle.setTextColor(color(R.color.secondary_text));
            crdDistance.setTextColor(color(R.color.secondary_text));
            crdTotal.setTextColor(color(R.color.secondary_text));
        }

        // 距离
        float distance = AMapUtils.calculateLineDistance(new LatLng(App.getInstance().getLocLat(), App.getInstance().getLocLng()), new LatLng(data.getLat(), data.getLng()));
        // Starts with the straight-line distance from the saved location; a successful route
        // search later overwrites it with the route length.
        crdDistance.setText(AMapUtil.getFriendlyLength((int) distance));

    }

    /**
     * A null location becomes a fresh Location whose coordinates are 0, so it falls into the
     * failure branch below, where a zero latitude or longitude is replaced by the saved App
     * position.
     */
    @Override
    protected void onMyLocationChanged(Location location) {
        mLocation = location;

        if (mLocation == null) {
            mLocation = new Location("Location Service Provider");// 设置定位Provider
        }
        // 定位失败
        if (mLocation.getLatitude() == 0 || mLocation.getLongitude() == 0) {
            // 定位失败时使用上次的位置
            mLocation.setLatitude(App.getInstance().getLocLat());
            mLocation.setLongitude(App.getInstance().getLocLng());
        } else {
            // A real fix is stored in App as floats; later list requests, route starts and
            // distances all read this saved position.
            App.getInstance().setLocLatLng((float) mLocation.getLatitude(), (float) mLocation.getLongitude());
        }
        Log.d("Map", "onMyLocationChanged:" + mLocation.getLongitude() + ":" + mLocation.getLatitude());
        onRefreshMyLocation();
    }


    /**
     * Its body runs once per fragment instance because the flag is cleared on first entry.
     */
    private void onRefreshMyLocation() {
        if (refreshMyLocation) {
            refreshMyLocation = false;

            // 移动到当前位置
            moveToCamera(mLocation);
            loadData();
        }
    }

    /**
     * Creates marker icons before drawing cached nodes, starts the refresh spin, draws the cache,
     * then starts location and the offline map.
     */
    @Override
    protected void onMapLoaded() {
        mapLoaded = true;

        bdStatus0 = BitmapDescriptorFactory.fromResource(R.mipmap.marker);
        bdStatus1 = BitmapDescriptorFactory.fromResource(R.mipmap.marker_status_1);
        bdStatus9 = BitmapDescriptorFactory.fromResource(R.mipmap.marker_status_2);
        bdStatusUnknown = BitmapDescriptorFactory.fromResource(R.mipmap.marker_status_2);


        // 显示刷新按钮
        btnRight.setVisibility(View.VISIBLE);
        btnRight.setBackgroundResource(R.mipmap.refresh);
        btnRight.startAnimation(refreshAnim);

        // 从缓存加载数据
        List<Node> dataList = (List<Node>) OkGoCacheUtils.getHttpResultCache("NODE_LIST");
        // The cache key matches the one getNodeData writes; a null or empty cached list draws
        // nothing.
        onNodeDataSuccess(dataList);

        initMyLocation();
        initOfflineMap();
    }

    /**
     * Removes any drawn drive route and requests the node list again; called from the location
     * button and after a filter change.
     */
    protected void onRefresh() {
        if (mDrivingRouteOverlay != null) {
            mDrivingRouteOverlay.removeFromMap();
        }
        getNodeData();
    }


    /**
     * Builds the list query from distance, the saved location and the non-empty filters; with only
     * bank set it sends distance, lat, lng and bank. The response is cached under NODE_LIST, which
     * onMapLoaded reads.
     */
    private void getNodeData() {
        HttpParams params = new HttpParams();
        params.put("distance", distance);
        params.put("lat", App.getInstance().getLocLat());
        params.put("lng", App.getInstance().getLocLng());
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

        OkGo.<HttpResult<List<Node>>>get(Api.NODE_LIST).params(params).cacheKey("NODE_LIST").tag(this).execute(new ApiCallback<HttpResult<List<Node>>>(this) {
            @Override
            public void onStart(Request<HttpResult<List<Node>>, ? extends Request> request) {
                super.onStart(request);
                for (Marker m : markers) {
                    m.remove();
                }
                markers.clear();
                nearestMarker = null;
                btnRight.setVisibility(View.VISIBLE);
                btnRight.setBackgroundResource(R.mipmap.refresh);
                btnRight.startAnimation(refreshAnim);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                btnRight.clearAnimation();
            }

            @Override
            protected void onSuccessData(Response<HttpResult<List<Node>>> response, HttpResult<List<Node>> httpResult) {
                super.onSuccessData(response, httpResult);
                onNodeDataSuccess(httpResult.getData());
            }
        });
    }

    /**
     * Null maps to the unknown icon, 0 and 1 have their own icons, 8 and 9 share one, and any
     * other value maps to unknown.
     */
    private BitmapDescriptor getBitmapDescriptorByStatus(Integer status) {
        BitmapDescriptor bitmapDescriptor = null;
        if (status == null) {
            bitmapDescriptor = bdStatusUnknown;
        } else if (status == 0) {
            bitmapDescriptor = bdStatus0;
        } else if (1 == status) {
            bitmapDescriptor = bdStatus1;
        } else if (8 == status || 9 == status) {
            bitmapDescriptor = bdStatus9;
        } else {
            bitmapDescriptor = bdStatusUnknown;
        }
        return bitmapDescriptor;
    }

    /**
     * Draw order by status: 0 sits on top at -1, 1, 8 and 9 at -2, null and all others at -3.
     */
    private int getZIndexByStatus(Integer status) {
        int zIndex = -3;

        if (status == null) {
            zIndex = -3;
        } else if (status == 0) {
            zIndex = -1;
        } else if (1 == status) {
            zIndex = -2;
        } else if (8 == status || 9 == status) {
            zIndex = -2;
        } else {
            zIndex = -3;
        }
        return zIndex;
    }

    /**
     * Adds one marker per node with its status icon and z-index and attaches the Node for tap
     * handling. All markers share one scale animation, 1x to 2x over 800 ms, played by
     * startAnimation on tap. A null or empty list adds nothing.
     */
    protected void onNodeDataSuccess(List<Node> data) {
        if (ObjectUtils.isEmpty(data)) {
            return;
        }

        com.amap.api.maps.model.animation.Animation scaleAnim = new ScaleAnimation(1, 2, 1, 2);
        scaleAnim.setDuration(800);

        for (Node node : data) {
            LatLng latLng = new LatLng(node.getLat(), node.getLng());
            // 向地图添加Marker
            MarkerOptions options = new MarkerOptions().zIndex(getZIndexByStatus(node.getStatus()))
                    .icon(getBitmapDescriptorByStatus(node.getStatus()))
                    .position(latLng);
            Marker marker = aMap.addMarker(options);
            marker.setObject(node);
            marker.setAnimation(scaleAnim);
            markers.add(marker);

            // Keeps the first status-0 node in list order; the list is not sorted here.
            if (nearestMarker == null && node.getStatus() != null && node.getStatus() == 0) {
                nearestMarker = marker;
            }
        }
    }

    /**
     * When the base class reports the click handled, the node list reloads too.
     */
    @Override
    public boolean onMyLocationClick(View v) {
        boolean handled = super.onMyLocationClick(v);
        if (handled) {
            onRefresh();
        }
        return handled;
    }

    /**
     * Fetches one filter list by code, reading the cache under that code first and then the
     * network, and stores the content in App under the same code.
     */
    private void fetchParams(String code) {
        HttpParams params = new HttpParams();
        params.put("code", code);
        OkGo.<HttpResult<Params<AppFilter>>>get(Api.PARAMS_BY_CODE).tag(this).params(params).cacheKey(code).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST).execute(new ApiCallback<HttpResult<Params<AppFilter>>>(this) {
            @Override
            protected void onSuccessData(Response<HttpResult<Params<AppFilter>>> response, HttpResult<Params<AppFilter>> httpResult) {
                App.getInstance().setAppFilter(httpResult.getData().getContentJson(), code);
            }
        });
    }

    /**
     * One handler for all clickable views, switching on view id; card rows read the Node from the
     * tag set in fillNodeDetailView.
     */
    @OnClick({R.id.btn_left, R.id.btn_right, R.id.btn_submit, R.id.layout_1, R.id.crd_icon, R.id.layout_2, R.id.layout_3, R.id.node_layout_1, R.id.node_root_item})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.node_layout_1:
                Node curData = (Node) view.getTag();
                // Opens the node's H5 link through the Browser route.
                Router.build("Browser").with("url", curData.getH5Link()).go(this);
                break;
            case R.id.layout_3:
                if (supportBusinessPopup == null) {
                    supportBusinessPopup = new NodeFilterPopup(this, AppFilterEnum.SUPPORT_BUSINESS.getCode());
                }
                supportBusinessPopup.showPopupWindow();
                break;
            case R.id.layout_2:
                if (bankPopup == null) {
                    bankPopup = new NodeFilterPopup(this, AppFilterEnum.BANKS.getCode());
                }
                bankPopup.showPopupWindow();
                break;
            case R.id.layout_1:
                if (areaPopup == null) {
                    areaPopup = new NodeFilterPopup(this, AppFilterEnum.AREAS.getCode());
                }
                areaPopup.showPopupWindow();
                break;
            case R.id.crd_icon:
                Node data = (Node) view.getTag();
                // Passes the node name and coordinates to the navigation helper.
                MapNaviUtils.goNaviMap(getContext(), data.getName(), data.getLat(), data.getLng());
                break;
            case R.id.btn_submit:
                // Submit routes to nearestMarker and needs both a location and a status-0 marker
                // from the latest list.
                if (mLocation == null) {
                    ToastUtils.showLong("无法获取当前位置");
                } else if (ObjectUtils.isEmpty(nearestMarker)) {
                    ToastUtils.showLong("未获取到附近设备");
                } else {
                    // 执行绘制路线操作
                    doMarkerClickAction(nearestMarker, true);
                }
                break;
            case R.id.btn_right:
                onMyLocationClick(view);
                break;
            case R.id.btn_left:
                // Opens the feedback form with SERVICE_ADD as request code.
                Router.build("FeedbackAdd").requestCode(AppRequestCode.SERVICE_ADD).go(this);
                break;
            default:
        }
    }

    /**
     * Applies a popup choice: null clears the filter with an empty key and shows 不限. The code
     * picks which field and label change; an unmatched code changes nothing but still reloads.
     */
    public void onFilterSelected(AppFilterItem data, String code) {
        String key = data == null ? "" : data.getKey();
        String value = data == null ? "不限" : data.getKey();

        if (AppFilterEnum.AREAS.getCode().equalsIgnoreCase(code)) {
            regionNm = key;
            tvValue1.setText(value);
        } else if (AppFilterEnum.BANKS.getCode().equalsIgnoreCase(code)) {
            bank = key;
            tvValue2.setText(value);
        } else if (AppFilterEnum.SUPPORT_BUSINESS.getCode().equalsIgnoreCase(code)) {
            supportBusiness = key;
            tvValue3.setText(value);
        }
        onRefresh();
    }

    /**
     * Stores the camera position without moving the map.
     */
    @Override
    protected void setCameraPosition(CameraPosition cameraPosition) {
        this.mCameraPosition = cameraPosition;
    }

    /**
     * Cancels every OkGo request tagged with this fragment, which covers the list, detail and
     * filter requests made here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Location updates run only while resumed: activated before super.onResume and deactivated
     * before super.onPause.
     */
    @Override
    public void onResume() {
        activateLocation();
        super.onResume();
    }

    @Override
    public void onPause() {
        deactivateLocation();
        super.onPause();
    }
}

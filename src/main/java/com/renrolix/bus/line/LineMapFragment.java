/*
 * Shows one bus line on the map and takes a booking for it. Once the map loads, the line is
 * fetched by id, stored in line, and fillDetailView fills the texts, draws the stops as a route
 * overlay and loads both stop lists. Date and seat choices come back from routed screens through
 * onActivityResult into selectedDateLists and seatNo. The submit click checks stops, dates and
 * seat before posting the order. Views and adapters are set up in onSetup before fillDetailView
 * can use them, and requests tagged with the fragment are cancelled in onDestroy.
 */
package com.renrolix.bus.line;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.amap.BaseMapFragment;
import com.renrolix.amap.overlay.StopRouteOverlay;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.ui.rv.SpaceDecoration;
import com.renrolix.bus.R;
import com.renrolix.xquick.App;
import com.renrolix.xquick.AppRequestCode;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route("LineMapFragment")
public class LineMapFragment extends BaseMapFragment {
    /**
     * Appended to LINE_VIEW to fetch the line, and passed to the calendar screen as lineId.
     */
    @InjectParam
    String id;
    /**
     * Replaced by the server's line in onSuccessData; the seat picker and submit read its id and
     * type.
     */
    @InjectParam
    Line line;

    @BindView(R.id.iv_seat_checkbox)
    ImageView iv_seat_checkbox;
    @BindView(R.id.line_detail)
    View line_detail;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_start_name)
    TextView tv_start_name;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_end_name)
    TextView tv_end_name;
    @BindView(R.id.tv_stops)
    TextView tv_stops;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    @BindView(R.id.tv_book_date)
    TextView tv_book_date;
    @BindView(R.id.tv_seat)
    TextView tv_seat;
    @BindView(R.id.rv_stops)
    RecyclerView rv_stops;
    @BindView(R.id.view_line_more)
    View view_line_more;
    @BindView(R.id.layout_stop_back)
    View layout_stop_back;
    @BindView(R.id.rv_stops_back)
    RecyclerView rv_stops_back;

    /**
     * Outbound stops in single-check mode; submit refuses to post until one stop is checked here.
     */
    LineStopAdapter lineStopAdapter;
    /**
     * Return stops, filled and required only when the line's type is 2.
     */
    LineStopAdapter lineStopBackAdapter;

    /**
     * Set from the seat-choose result; it is sent in the order even when random seating is on.
     */
    String seatNo = "";
    /**
     * When true, tv_seat shows the random-assignment label and submit no longer requires seatNo.
     */
    boolean seatNoRandom = false;
    /**
     * Null until a date result arrives; joined with commas for both the seat page URL and
     * bookDates.
     */
    ArrayList<String> selectedDateLists;

    /**
     * Kept so that onRefresh and the request's onStart can remove the drawn route before a reload.
     */
    StopRouteOverlay mStopRouteOverlay;

    @Override
    protected int getLayoutId() {
        return R.layout.line_map_buy;
    }

    @Override
    protected void onConfig(Bundle savedInstanceState) {
        super.onConfig(savedInstanceState);
        showToolbar = true;
    }

    @Override
    protected void onSetup(View root, Bundle savedInstanceState) {
        super.onSetup(root, savedInstanceState);
        lineStopAdapter = new LineStopAdapter();
        lineStopAdapter.setMultiCheckMode(false);
        // With multi-check off, tapping a stop toggles its checked state through the adapter.
        lineStopAdapter.setOnItemClickListener((adapter, view, position) -> {
            lineStopAdapter.changeCheckedStatus(position);
        });
        // Horizontal stop strip with a spacing of 10 between items.
        rv_stops.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_stops.addItemDecoration(new SpaceDecoration(10));
        rv_stops.setAdapter(lineStopAdapter);

        lineStopBackAdapter = new LineStopAdapter();
        lineStopBackAdapter.setMultiCheckMode(false);
        lineStopBackAdapter.setOnItemClickListener((adapter, view, position) -> {
            lineStopBackAdapter.changeCheckedStatus(position);
        });
        rv_stops_back.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv_stops_back.addItemDecoration(new SpaceDecoration(10));
        rv_stops_back.setAdapter(lineStopBackAdapter);
    }

    @Override
    protected void onConfigMap() {
        super.onConfigMap();
        // Centres on the app's stored location at zoom 14 until the line arrives; fillDetailView
        // later zooms to the route.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(App.getInstance().getLocLat(),
                        App.getInstance().getLocLng()), 14));
        // Any tap on the map collapses the panel that the view_line click expands.
        aMap.setOnMapClickListener(latLng -> {
            view_line_more.setVisibility(View.GONE);
        });
    }

    private void switchSeatCheckbox() {
        seatNoRandom = !seatNoRandom;
        iv_seat_checkbox.setImageResource(seatNoRandom ? R.mipmap.checkbox_checked : R.mipmap.checkbox_unchecked);
        // Turning random off restores the chosen seat number in tv_seat.
        tv_seat.setText(seatNoRandom ? "系统随机分配" : seatNo);
    }

    private void fillDetailView(Line line) {
        if (line == null) {
            return;
        }
        line_detail.setVisibility(View.VISIBLE);
        // A price of 12.5 is shown as ¥12.50.
        DecimalFormat df = new DecimalFormat("¥0.00");
        tv_price.setText(df.format(line.getPrice()));
        tv_name.setText(line.getName());
        tv_start_time.setText(line.getStartTime());
        tv_start_name.setText(line.getStartNm());
        tv_end_time.setText(line.getEndTime());
        tv_end_name.setText(line.getEndNm());
        tv_stops.setText("途径" + line.getStopNum() + "站");

        // With no stops, no overlay is drawn and the outbound list is left as it was.
        if (ObjectUtils.isNotEmpty(line.getStops())) {
            LineStop start = line.getStops().get(0);
            LineStop end = line.getStops().get(line.getStops().size() - 1);
            List<String> stopNames = new ArrayList<>();
            List<LatLonPoint> stopPoints = new ArrayList<>();
            List<DriveStep> driveSteps = new ArrayList<>();
            // The first and last stops become the overlay's start and end; only the ones between
            // become points. With 5 stops, indexes 1 to 3 give 3 points; with 1 or 2 stops the
            // list stays empty.
            if (line.getStops().size() > 2) {
                for (int i = 1; i < line.getStops().size() - 1; i++) {
                    stopPoints.add(new LatLonPoint(line.getStops().get(i).getLat(), line.getStops().get(i).getLng()));
                    stopNames.add(line.getStops().get(i).getName());
                }
            }
            // The path is built from the stop coordinates, not from a route search: one step whose
            // polyline runs through the intermediate stops. With no intermediate stops, no steps
            // are set.
            DrivePath drivePath = new DrivePath();
            if (ObjectUtils.isNotEmpty(stopPoints)) {
                DriveStep driveStep = new DriveStep();
                driveStep.setPolyline(stopPoints);
                driveSteps.add(driveStep);
                drivePath.setSteps(driveSteps);
            }
            mStopRouteOverlay = new StopRouteOverlay(getContext(), aMap, drivePath,
                    new LatLonPoint(start.getLat(), start.getLng()),
                    new LatLonPoint(end.getLat(), end.getLng()),
                    stopPoints,
                    start.getName(),
                    end.getName(),
                    stopNames);

            mStopRouteOverlay.setNodeIconVisibility(false);// 设置节点marker是否显示
            mStopRouteOverlay.setIsColorfulline(false);// 是否用颜色展示交通拥堵情况

            // Clears then adds this overlay's items, then moves the camera to fit the whole route.
            mStopRouteOverlay.removeFromMap();
            mStopRouteOverlay.addToMap();
            mStopRouteOverlay.zoomToSpan();

            // The outbound list shows every stop, including the first and last, and scrolls back
            // to the first.
            lineStopAdapter.setNewData(line.getStops());
            rv_stops.smoothScrollToPosition(0);
        }
        // Type 2 shows the return stop list, type 1 hides it, and any other type leaves its
        // visibility unchanged.
        if (line.getType() == 2) {
            layout_stop_back.setVisibility(View.VISIBLE);
            lineStopBackAdapter.setNewData(line.getStopsBack());
            rv_stops_back.smoothScrollToPosition(0);
        } else if (line.getType() == 1) {
            layout_stop_back.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onMapLoaded() {
        mapLoaded = true;
        // Line data is requested only here, after the map is ready, because fillDetailView draws
        // onto aMap.
        initOfflineMap();
        getLineData();
    }

    protected void onRefresh() {
        if (mStopRouteOverlay != null) {
            // Removes the old route first, so a reload does not stack a second overlay on top of
            // it.
            mStopRouteOverlay.removeFromMap();
        }
        getLineData();
    }

    private void getLineData() {
        // The line id is appended to the path. Tagging with the fragment lets onDestroy cancel the
        // request.
        OkGo.<HttpResult<Line>>get(Api.LINE_VIEW + id)
                .tag(this)
                .execute(new ApiCallback<HttpResult<Line>>(this) {

                    @Override
                    public void onStart(Request<HttpResult<Line>, ? extends Request> request) {
                        super.onStart(request);
                        // Clears the previous route as soon as the request starts, so a stale line
                        // is not left on the map while loading.
                        if (mStopRouteOverlay != null) {
                            mStopRouteOverlay.removeFromMap();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }

                    @Override
                    protected void onSuccessData(Response<HttpResult<Line>> response, HttpResult<Line> data) {
                        super.onSuccessData(response, data);
                        // Stored before filling the view, so later clicks read the server's line
                        // rather than the argument.
                        line = data.getData();
                        fillDetailView(data.getData());
                    }
                });
    }

    @OnClick({R.id.line_detail, R.id.view_line, R.id.seat_picker, R.id.data_picker, R.id.tv_seat_checkbox, R.id.iv_seat_checkbox, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_line:
                // The same view toggles the extra line panel open and closed.
                if (view_line_more.getVisibility() == View.VISIBLE) {
                    view_line_more.setVisibility(View.GONE);
                } else {
                    view_line_more.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_seat_checkbox:
            case R.id.tv_seat_checkbox:
                switchSeatCheckbox();
                break;
            case R.id.seat_picker:
                // The seat page needs the booking dates, so dates must be picked first.
                if (ObjectUtils.isEmpty(selectedDateLists)) {
                    getBaseActivity().showTipDialog("请选择日期", TipDialog.TYPE.WARNING);
                } else {
                    // Joins the dates with commas, so ["d1","d2"] becomes "d1,d2".
                    StringBuilder sb = new StringBuilder();
                    for (String item : selectedDateLists) {
                        if (sb.length() != 0) {
                            sb.append(",");
                        }
                        sb.append(item);
                    }
                    // Opens the seat page with the line id, dates and current seat. The chosen
                    // seat returns under SEAT_CHOOSE.
                    Router.build("Browser")
                            .with(
                                    "url",
                                    "http://app.example/#/bus/line-seat-choose?lineId=" + line.getId() + "&bookDates=" + sb.toString() + "&seatNo=" + this.seatNo
                            )
                            .requestCode(AppRequestCode.SEAT_CHOOSE)
                            .go(this);
                }
                break;
            case R.id.data_picker:
                // Passes the current selection so the calendar can show it; the result returns
                // under BOOK_DATE_CHOOSE.
                Router.build("CalendarChoose")
                        .with("selectedDateLists", selectedDateLists)
                        .with("lineId", id)
                        .requestCode(AppRequestCode.BOOK_DATE_CHOOSE)
                        .go(this);
                break;
            case R.id.btn_submit:
                // Checks run in order: outbound stop, return stop for type 2, dates, then a seat
                // unless random. Each failure warns and returns without sending.
                if (lineStopAdapter.getCheckedItem() == null) {
                    getBaseActivity().showTipDialog("请选择去程站点", TipDialog.TYPE.WARNING);
                    return;
                }
                if (line.getType() == 2 && lineStopBackAdapter.getCheckedItem() == null) {
                    getBaseActivity().showTipDialog("请选择返程站点", TipDialog.TYPE.WARNING);
                    return;
                }
                if (ObjectUtils.isEmpty(selectedDateLists)) {
                    getBaseActivity().showTipDialog("请选择日期", TipDialog.TYPE.WARNING);
                    return;
                }
                if (!seatNoRandom && StringUtils.isEmpty(seatNo)) {
                    getBaseActivity().showTipDialog("请选择座位或者随机", TipDialog.TYPE.WARNING);
                    return;
                }
                // The body carries seatNo, the joined bookDates, the stop ids, lineId and
                // seatNoRandom; stopBackId is added only for type 2 lines.
                JSONObject uploadObject = new JSONObject();
                try {
                    uploadObject.put("seatNo", seatNo);

                    StringBuilder sb = new StringBuilder();
                    for (String item : selectedDateLists) {
                        if (sb.length() != 0) {
                            sb.append(",");
                        }
                        sb.append(item);
                    }
                    uploadObject.put("bookDates", sb.toString());
                    uploadObject.put("stopId", lineStopAdapter.getCheckedItem().getId());
                    if (line.getType() == 2) {
                        uploadObject.put("stopBackId", lineStopBackAdapter.getCheckedItem().getId());
                    }
                    uploadObject.put("lineId", line.getId());
                    uploadObject.put("seatNoRandom", seatNoRandom);
                } catch (JSONException e) {
                    ToastUtils.showShort(R.string.msg_json_error);
                }
                // Tagged with the fragment like the line request, so onDestroy cancels it too.
                OkGo.<HttpResult>post(Api.LINE_ORDER_SAVE_BY_DAYS)
                        .tag(this)
                        .upJson(uploadObject)
                        .execute(new ApiCallback<HttpResult>(this, true) {
                            @Override
                            public void onSuccess(Response<HttpResult> data) {
                                // Dismisses the wait dialog, then shows the success message; its
                                // button closes the hosting activity.
                                WaitDialog.dismiss();
                                getBaseActivity().showMessageDialog(
                                        "预订成功",
                                        (dialog1, v) -> {
                                            finishActivity();
                                            return false;
                                        });
                            }
                        });
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data updates the seat; tv_seat shows the new number even if
        // random is on.
        if (requestCode == AppRequestCode.SEAT_CHOOSE && resultCode == Activity.RESULT_OK && data != null) {
            seatNo = data.getStringExtra("seatNo");
            tv_seat.setText(seatNo);
        }
        // For one date the date alone is shown. For several it shows first——last and the count, so
        // three dates give "d1——d3,共3天". An empty result only shows a toast, and the old text
        // stays.
        if (requestCode == AppRequestCode.BOOK_DATE_CHOOSE && resultCode == Activity.RESULT_OK && data != null) {
            selectedDateLists = data.getStringArrayListExtra("selectedDateList");
            if (ObjectUtils.isEmpty(selectedDateLists)) {
                ToastUtils.showLong("未选中日期");
            } else {
                if (selectedDateLists.size() == 1) {
                    tv_book_date.setText(selectedDateLists.get(0));
                } else {
                    tv_book_date.setText(selectedDateLists.get(0) + "——" + selectedDateLists.get(selectedDateLists.size() - 1) + "," + "共" + selectedDateLists.size() + "天");
                }
            }
        } else {
            // Runs for every other result, including the seat result handled above, because this
            // else belongs only to the date check.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void setCameraPosition(CameraPosition cameraPosition) {
        // Only records the position, without calling the base method.
        mCameraPosition = cameraPosition;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both the line request and the order request still running for this fragment.
        OkGo.getInstance().cancelTag(this);
    }
}

/*
 * Shows one line order's detail and its boarding QR code. The screen reloads on a 20-second timer
 * and through refreshQr. The timer's TimerTask sends REFRESH_WHAT_ID to mHandler, and the handler
 * calls getDetailInfo. fillDetailView stores the response in data, which openVehicleMap reads
 * later. Depending on qrStatus, it either shows a fixed image and stops the timer, or draws a
 * fresh code. onDestroy drops queued messages and stops the timer.
 */
package com.renrolix.bus.lineorder;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.bus.R;
import com.renrolix.xquick.base.AppBaseActivity;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.renrolix.xquick.util.AppTimeTask;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.TimerTask;

/**
 * 线路车票详情
 */
@Route("OrderLineDetail")
public class OrderLineDetailActivity extends AppBaseActivity {
    @InjectParam
    String id;

    @InjectParam
    LineOrder data;

    @BindView(R.id.line_detail)
    View line_detail;

    @BindView(R.id.tv_line_type)
    TextView tv_line_type;

    @BindView(R.id.tv_site_name)
    TextView tv_site_name;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_start_name)
    TextView tv_start_name;

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;

    @BindView(R.id.tv_end_name)
    TextView tv_end_name;

    @BindView(R.id.tv_vehicle_no)
    TextView tv_vehicle_no;

    @BindView(R.id.tv_vehicle_driver)
    TextView tv_vehicle_driver;

    @BindView(R.id.iv_qrcode)
    ImageView iv_qrcode;

    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    @BindView(R.id.book_date)
    TextView book_date;

    @BindView(R.id.refresh_qr)
    View refresh_qr;

    private AppTimeTask refreshTimeTask;
    /**
     * Message code shared by the sender, the handler and removeMessages. These three must keep
     * using the same value.
     */
    private final static int REFRESH_WHAT_ID = 0x102;

    /**
     * The handler is built on the activity's thread, so the callback runs getDetailInfo there, not
     * on the timer thread. Returning false lets the Handler's own handleMessage also run.
     */
    private android.os.Handler mHandler = new android.os.Handler(msg -> {
        if (msg.what == REFRESH_WHAT_ID) {
            getDetailInfo();
        }
        return false;
    });

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        // 20s定时刷新
        refreshTimeTask = new AppTimeTask(20000, new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(REFRESH_WHAT_ID);
            }
        });
        refreshTimeTask.start();
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Opens the vehicle map using the data loaded so far.
        toolbar.setRightText("实时位置")
                .setRightTextColor(color(R.color.white))
                .setOnRightTextClickListener(v -> {
                    openVehicleMap(toolbar);
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends polling and cancels the requests tagged in getDetailInfo, as VehicleMapFragment does.
        OkGo.getInstance().cancelTag(this);
        // Drops any refresh still queued, so getDetailInfo cannot run after the activity is
        // destroyed.
        mHandler.removeMessages(REFRESH_WHAT_ID);
        if (refreshTimeTask != null) {
            refreshTimeTask.stop();
            refreshTimeTask = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_line_detail;
    }

    private void getDetailInfo() {
        // The order id is appended to the view endpoint. A null id would be appended as text.
        OkGo.<HttpResult<LineOrder>>get(Api.LINE_ORDER_VIEW + id)
                .tag(this)
                .execute(new ApiCallback<HttpResult<LineOrder>>(this, true) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<LineOrder>> response, HttpResult<LineOrder> hr) {
                        WaitDialog.dismiss();
                        fillDetailView(hr.getData());
                    }
                });
    }

    public void openVehicleMap(View view) {
        // data is null until a detail response arrives. fillDetailView can also set it back to
        // null, and then this shows the toast.
        if (data == null || StringUtils.isEmpty(data.getVehicleId())) {
            ToastUtils.showLong("车辆信息为空");
        } else {
            Router.build("VehicleMap")
                    .with("vehicleId", data.getVehicleId())
                    .with("vehicleNo", data.getVehicleNo())
                    .go(this);
        }
    }

    private void fillDetailView(LineOrder data) {
        // Stored before the null check, so a null response also clears data.
        this.data = data;
        if (data == null) return;

        line_detail.setVisibility(View.VISIBLE);

        tv_line_type.setText(data.getLineTypeNm());
        tv_site_name.setText(data.getStopNm());
        tv_name.setText(data.getLineName());

        // Prefix character followed by two decimals: 12.5 is shown as 12.50 after the prefix.
        tv_price.setText(new DecimalFormat("\u00a50.00").format(data.getPrice()));

        tv_start_name.setText(data.getStartNm());
        tv_start_time.setText(data.getStartTime());
        tv_end_name.setText(data.getEndNm());
        tv_end_time.setText(data.getEndTime());

        tv_vehicle_no.setText(data.getVehicleNo());
        tv_vehicle_driver.setText(data.getDriverName());

        // Short weekday, then month-day, in the device's default locale.
        book_date.setText(new SimpleDateFormat("EE MM-dd").format(data.getBookDate()));

        // Status -100 shows a fixed image and stops polling. So do statuses 1 and 2 below. Any
        // other status draws the code from getQr and keeps polling.
        if (data.getQrStatus() == -100) {
            loadImage(iv_qrcode, R.mipmap.qr_cancel_big);
            refresh_qr.setVisibility(View.GONE);

            // 取消定时器
            if (refreshTimeTask != null) {
                refreshTimeTask.stop();
            }
        } else if (data.getQrStatus() == 1 || data.getQrStatus() == 2) {
            loadImage(iv_qrcode, R.mipmap.qr_ok_big);
            refresh_qr.setVisibility(View.GONE);

            // 取消定时器
            if (refreshTimeTask != null) {
                refreshTimeTask.stop();
            }
        } else {
            // The manual refresh control is shown only while a live code is displayed.
            genQrCode(data.getQr());
            refresh_qr.setVisibility(View.VISIBLE);
        }
    }

    public void refreshQr(View view) {
        getDetailInfo();
    }

    private void genQrCode(String qrCode) {
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // Encodes at a 180 dp square off the main thread. onPostExecute then sets the
                // bitmap on the main thread.
                return QRCodeEncoder.syncEncodeQRCode(qrCode
                        , SizeUtils.dp2px(180));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                iv_qrcode.setImageBitmap(bitmap);
            }
        }.execute();
    }
}

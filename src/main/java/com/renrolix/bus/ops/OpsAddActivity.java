/*
 * Shows one ops record fetched by id, then lets the user write a remark, upload compressed photos
 * and submit the update. onSetup prepares the status layout and calls loadData, whose GET response
 * replaces data and drives fillViews. A photo upload stores the server's reply in imgs, and
 * onAttemptSubmit later posts id, remark and imgs together. On a successful submit the activity
 * returns RESULT_OK, which the list fragment that opened it uses to refresh. Back navigation opens
 * the "Ops" route when no OpsActivity is in the stack.
 */
package com.renrolix.bus.ops;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.InjectParam;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.photo.PhotoPickerEntity;
import com.renrolix.bus.R;
import com.renrolix.xquick.base.FormActivity;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Opened through the "OpsAdd" route, with the "Login" and "Ops" interceptors attached to that
 * route.
 */
@Route(value = "OpsAdd", interceptors = {"Login", "Ops"})
public class OpsAddActivity extends FormActivity {
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.et_remark2)
    EditText etRemark2;
    @BindView(R.id.btn_bottom)
    View btnBottom;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.layout_1)
    View layout1;
    @BindView(R.id.layout_2)
    View layout2;
    @BindView(R.id.layout_2_divider)
    View layout2Divider;
    @BindView(R.id.layout_5)
    View layout5;
    @BindView(R.id.layout_5_divider)
    View layout5Divider;

    @BindView(R.id.crd_title)
    TextView crdTitle;
    @BindView(R.id.crd_title_sub)
    TextView crdTitleSub;
    @BindView(R.id.crd_tel)
    TextView crdTel;
    @BindView(R.id.crd_error)
    TextView crdError;
    @BindView(R.id.crd_member)
    TextView crdMember;
    @BindView(R.id.crd_status)
    TextView crdStatus;
    @BindView(R.id.crd_ops)
    TextView crdOps;

    // Required: loadData shows an error layout and sends no request when this is empty.
    @InjectParam
    String id;

    // May arrive through the route extras, but a successful loadData overwrites it with the server
    // copy before any view is filled.
    @InjectParam
    Ops data;

    // Holds the string returned by the last successful upload; each upload replaces it rather than
    // adding to it, and an empty string is submitted when nothing was uploaded.
    private String imgs = "";

    @Override
    protected int getLayoutId() {
        return R.layout.ops_add;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);
        // The status layout must exist before loadData, which immediately shows its error or
        // loading state.
        initStatusLayout(container);
        clearEditTextFocus();
        setTitle("运维记录");
        loadData();
        initPhotoPicker();
    }

    @Override
    protected void loadData() {
        // Stops here without a request, so fillViews never runs and data stays as injected.
        if (StringUtils.isEmpty(id)) {
            statusLayoutManager.showErrorLayout("id不能为空");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("id", id);
        // The request is tagged with this activity; its callbacks switch the status layout between
        // loading, success and error.
        OkGo.<HttpResult<Ops>>get(Api.OPS_VIEW)
                .params(params)
                .tag(this)
                .execute(new ApiCallback<HttpResult<Ops>>(OpsAddActivity.this) {
                    @Override
                    public void onStart(Request<HttpResult<Ops>, ? extends Request> request) {
                        super.onStart(request);
                        statusLayoutManager.showLoadingLayout();
                    }

                    @Override
                    protected void onSuccessData(Response<HttpResult<Ops>> response, HttpResult<Ops> res) {
                        super.onSuccessData(response, res);
                        // Views are filled before the success layout is shown, so the user never
                        // sees empty cards.
                        data = res.getData();
                        fillViews();
                        statusLayoutManager.showSuccessLayout();
                    }

                    @Override
                    protected void onSysError(Response<HttpResult<Ops>> response, int code) {
                        super.onSysError(response, code);
                        // System errors show a fixed error message in place of the content.
                        statusLayoutManager.showErrorLayout("系统发生错误");
                    }
                });
    }

    // Chooses between two modes by ticketstatus: below 3 the form stays editable with an empty
    // photo list and the bottom button visible; 3 or more shows the saved remark and photos
    // read-only with the button hidden. For example status 2 gives the editable form and status 3
    // the read-only one.
    private void fillViews() {
        if (data.getTicketstatus() < 3) {
            photoAdapter.setNewData(null);
            btnBottom.setVisibility(View.VISIBLE);
        } else {
            btnBottom.setVisibility(View.GONE);
            etRemark.setText(data.getOpslogdesc());
            etRemark.setEnabled(false);
            if (StringUtils.isEmpty(data.getOpsimgs())) {
                rvPhotos.setVisibility(View.GONE);
            } else {
                rvPhotos.setVisibility(View.VISIBLE);
                photoAdapter.setMoreEnable(false);
                List<PhotoPickerEntity> photoPickerEntities = new ArrayList<>();
                // opsimgs is a comma-separated list of relative paths, each prefixed with a fixed
                // base URL; "a.jpg,b.jpg" yields two entities of type 3.
                for (String uri : data.getOpsimgs().split(",")) {
                    photoPickerEntities.add(new PhotoPickerEntity(3, "http://photos.example/" + uri));
                }
                photoAdapter.setNewData(photoPickerEntities);
            }
        }

        //填充报障单信息
        layout2.setVisibility(View.VISIBLE);
        // The ticket card is shown in both modes.
        layout2Divider.setVisibility(View.VISIBLE);
        crdTitle.setText(data.getDevicename());
        crdError.setText(data.getErrordesc());
        crdMember.setText(data.getMemberrealname() + " 指派时间:" + TimeUtils.date2String(data.getPublishdate(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        //已完成才显示运维人员信息
        if (data.getTicketstatus() > 2) {
            // Same threshold as the read-only branch above, so the ops member card appears exactly
            // when the form is read-only.
            layout5.setVisibility(View.VISIBLE);
            layout5Divider.setVisibility(View.VISIBLE);
            // With no updatedate, crdOps keeps whatever text it already had.
            if (data.getUpdatedate() != null)
                crdOps.setText(data.getOpsmembername() + " 关闭时间:" + TimeUtils.date2String(data.getUpdatedate(), new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        }
        //显示工单状态
        crdStatus.setText(data.getTicketstatusmsg());
        // Status 1 is colored with the red resource; every other status uses the secondary text
        // color.
        crdStatus.setTextColor(color(data.getTicketstatus() == 1 ? R.color.primary_red : R.color.secondary_text));
    }

    @Override
    protected void onPhotoMultiCompressSuccess(int requestCode, List<String> rawPaths, List<File> files) {
        HttpParams params = new HttpParams();
        for (int i = 0; i < files.size(); i++) {
            params.put("file_" + i, files.get(i));
        }
        OkGo.<HttpResult<String>>post(Api.FILES_UPLOAD)
                .tag(this)
                .isMultipart(true)
                .params(params)
                .execute(new ApiCallback<HttpResult<String>>(OpsAddActivity.this, true) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<String>> response, HttpResult<String> res) {
                        WaitDialog.dismiss();
                        imgs = res.getData();
                        photoAdapter.setNewData(PhotoPickerEntity.filesAndPathsToEntities(multiCompressedRawPaths, multiCompressedFiles));
                    }
                });
    }

    // Requires a non-empty trimmed remark, focusing the field and posting nothing otherwise. The
    // posted id, remark and imgs are read at call time, so photos must finish uploading first to
    // be included.
    public void onAttemptSubmit(View v) {
        String rmk = etRemark.getText().toString().trim();
        if (StringUtils.isEmpty(rmk)) {
            ToastUtils.showLong("备注不能为空");
            etRemark.requestFocus();
            return;
        }
        HttpParams params = new HttpParams();
        params.put("id", id);
        params.put("opsLogDesc", rmk);
        params.put("opsImgs", imgs);
        OkGo.<HttpResult>post(Api.OPS_UPD)
                .tag(this)
                .params(params)
                .execute(new ApiCallback<HttpResult>(OpsAddActivity.this, true) {
                    @Override
                    protected void onSuccessData(Response<HttpResult> response, HttpResult res) {
                        // The inherited editing flag is cleared before the dialog shows, so
                        // finishing afterwards is not treated as leaving unsaved edits.
                        isEditing = false;
                        WaitDialog.dismiss();
                        showMessageDialog(response.body().getMsg(), (dialog, dialogView) -> {
                            // RESULT_OK is what OpsListFragment checks for request code 82 before
                            // refreshing its list.
                            setResult(Activity.RESULT_OK);
                            finish();
                            return false;
                        });
                    }
                });
    }

    // Both layouts are wired to this handler by the view binding; the switch has no cases, so a
    // click on either does nothing here.
    @OnClick({R.id.layout_1, R.id.layout_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onBackPressed() {
        // Inside an existing OpsActivity task this is a normal back; otherwise the "Ops" route is
        // opened so the user reaches the list.
        if (ActivityUtils.isActivityExistsInStack(OpsActivity.class)) {
            super.onBackPressed();
        } else {
            Router.build("Ops").go(this);
        }
    }
}

/*
 * Runs the feedback form. The user picks any number of categories from a three-column grid, writes
 * text, optionally attaches photos and submits, and a button calls the support number. onSetup
 * loads the categories and the phone number in separate requests. Photo compression, handled by
 * the base form activity, calls back into onPhotoMultiCompressSuccess, which uploads the files and
 * keeps the server's reply in imgs. onAttemptSubmit then sends the text, imgs and the checked
 * categories, and closes the screen once the user dismisses the result message.
 */
package com.renrolix.bus.feedback;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.photo.PhotoPickerEntity;
import com.renrolix.backbone.ui.rv.SpaceDecoration;
import com.renrolix.backbone.utils.CallUtils;
import com.renrolix.bus.R;
import com.renrolix.bus.cfg.Cfg;
import com.renrolix.xquick.App;
import com.renrolix.xquick.base.FormActivity;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.kongzue.dialog.v3.WaitDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

/**
 * 意见反馈
 */
@Route(value = "FeedbackAdd", interceptors = "Login")
public class FeedbackAddActivity extends FormActivity {

    @BindView(R.id.btn_tel)
    SuperButton btnTel;

    @BindView(R.id.rv_category)
    RecyclerView rvCategory;

    FeedbackCategoryGridAdapter categoryAdapter;

    @BindView(R.id.et_remark)
    EditText etRemark;

    private String feedbackTel;
    /**
     * Holds the server's reply to the last photo upload. It stays empty when no photo was uploaded
     * and is sent as is.
     */
    private String imgs = "";

    @Override
    protected void onConfig(Bundle config) {
        super.onConfig(config);
        showToolbar = true;
    }

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        super.onSetup(savedInstanceState);

        clearEditTextFocus();
        setTitle("意见反馈");

        initPhotoPicker();
        // Starts the photo grid with no entries.
        photoAdapter.setNewData(null);

        // Three columns with 10-unit spacing between cells.
        rvCategory.setLayoutManager(new GridLayoutManager(this, 3));
        rvCategory.addItemDecoration(new SpaceDecoration(10));
        categoryAdapter = new FeedbackCategoryGridAdapter();
        // Multi-check lets several categories be selected; each tap toggles only the tapped one.
        categoryAdapter.setMultiCheckMode(true);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            clearEditTextFocus();
            categoryAdapter.changeCheckedStatus(position);
        });
        rvCategory.setAdapter(categoryAdapter);

        fetchCategory(false);
        getFeedbackTel();
    }

    @Override
    protected void onSoftInputChanged(boolean isShow, int height) {
        super.onSoftInputChanged(isShow, height);
        // Hides the call button while the keyboard is up.
        btnTel.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onPhotoMultiCompressSuccess(int requestCode, List<String> multiCompressedRawPaths, List<File> multiCompressedFiles) {
        HttpParams params = new HttpParams();
        for (int i = 0; i < multiCompressedFiles.size(); i++) {
            // Files get the keys file_0, file_1 and so on in list order, so three photos send
            // three multipart parts.
            params.put("file_" + i, multiCompressedFiles.get(i));
        }

        OkGo.<HttpResult<String>>post(Api.FILES_UPLOAD)
                .tag(this)
                .isMultipart(true)
                .params(params)
                .execute(new ApiCallback<HttpResult<String>>(this, true) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<String>> response, HttpResult<String> result) {
                        WaitDialog.dismiss();
                        // A later upload overwrites imgs, so only the latest upload's result is
                        // submitted.
                        imgs = result.getData();
                        photoAdapter.setNewData(PhotoPickerEntity.filesAndPathsToEntities(FeedbackAddActivity.this.multiCompressedRawPaths,
                                FeedbackAddActivity.this.multiCompressedFiles));
                    }
                });
    }

    /**
     * 反馈分类
     */
    private void fetchCategory(boolean showWaiting) {
        HttpParams params = new HttpParams();
        params.put("showInApp", 1);
        // With FIRST_CACHE_THEN_REQUEST both callbacks can run, cache first, and each replaces the
        // whole category list. onSetup passes false, so no waiting dialog is shown for this load.
        OkGo.<HttpResult<List<FeedbackCategory>>>get(Api.FEEDBACK_CATEGORY_LIST)
                .tag(this)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST) // 先加载缓存完成后再请求网络
                .params(params)
                .execute(new ApiCallback<HttpResult<List<FeedbackCategory>>>(this, showWaiting) {
                    @Override
                    public void onSuccessData(Response<HttpResult<List<FeedbackCategory>>> response, HttpResult<List<FeedbackCategory>> result) { // 请求网络成功回调
                        WaitDialog.dismiss();
                        categoryAdapter.setNewData(result.getData());
                    }

                    @Override
                    public void onCacheSuccess(Response<HttpResult<List<FeedbackCategory>>> response) { // 请求缓存成功的回调
                        WaitDialog.dismiss();
                        categoryAdapter.setNewData(response.body().getData());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_add;
    }


    public void onTelClick(View view) {
        // The number is null until the config request succeeds, so an early tap shows the tip
        // instead of calling.
        if (StringUtils.isEmpty(feedbackTel)) {
            showTipDialog("未提供客服电话");
        } else {
            CallUtils.call(this, feedbackTel);
        }
    }

    public void onAttemptSubmit(View view) {
        final String remark = etRemark.getText().toString().trim();

        if (StringUtils.isEmpty(remark)) {
            ToastUtils.showLong("反馈内容不能为空");
            return;
        }

        // 反馈分类
        String categoryIds = "";
        String categoryNames = "";
        // Each checked category adds a leading comma, so ids 3 and 7 build ",3,7". replaceFirst
        // below strips the first comma to give "3,7", and no selection sends empty strings.
        for (FeedbackCategory category : categoryAdapter.getCheckedItems()) {
            categoryIds += "," + category.getId();
            categoryNames += "," + category.getCategoryname();
        }

        HttpParams params = new HttpParams();
        params.put("content1", remark);
        params.put("imgs", imgs);
        params.put("categoryIds", categoryIds.replaceFirst(",", ""));
        params.put("categoryNames", categoryNames.replaceFirst(",", ""));

        // The user id is sent only for a logged-in user.
        if (App.getInstance().isUserLogin()) {
            params.put("userId", App.getInstance().getLoginUser().getId());
        }

        OkGo.<HttpResult>post(Api.FEEDBACK_UPD)
                .tag(this)
                .params(params)
                .execute(new ApiCallback<HttpResult>(this, true) {
                    @Override
                    protected void onSuccessData(Response<HttpResult> response, HttpResult result) {
                        // Clears the inherited editing flag once the feedback is saved.
                        isEditing = false;
                        WaitDialog.dismiss();
                        // The screen closes from the dialog's callback rather than right after the
                        // request, so the server message is seen first.
                        showMessageDialog(response.body().getMsg(), (baseDialog, v) -> {
                            finish();
                            return false;
                        });
                    }
                });
    }

    private void getFeedbackTel() {
        HttpParams params = new HttpParams();
        // Asks the config endpoint for the entry of type feedback_tel; its typevalue becomes the
        // number used by onTelClick.
        params.put("type", "feedback_tel");


        OkGo.<HttpResult<Cfg>>get(Api.CFG_VIEW_BY_TYPE)
                .tag(this)
                .params(params)
                .execute(new ApiCallback<HttpResult<Cfg>>(this) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<Cfg>> response, HttpResult<Cfg> result) {
                        feedbackTel = result.getData().getTypevalue();
                    }

                    @Override
                    public void onCacheSuccess(Response<HttpResult<Cfg>> response) {
                        // A cached reply, when delivered, sets the number the same way as the
                        // network reply.
                        feedbackTel = response.body().getData().getTypevalue();
                    }
                });
    }
}

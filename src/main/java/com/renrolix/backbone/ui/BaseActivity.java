/*
 * Base activity that builds every page from a shared frame holding a title bar and a content area.
 * It offers helpers for subclasses: image loading, message and tip dialogs, a runtime permission
 * flow ending in afterPermissionGranted, fragment replacement, a status layout whose retry calls
 * loadData, and soft-keyboard tracking. The title bar is used only when showToolbar is true at
 * layout time, and every toolbar helper checks for null. Back presses reach visible fragments
 * before the activity.
 */
package com.renrolix.backbone.ui;

import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.chenenyu.router.Router;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.renrolix.bus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.bakumon.statuslayoutmanager.library.DefaultOnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

/**
 * Activity 基类：onCreate 中依次 注入路由参数、onConfig、加载布局（可带标题栏）、绑定控件、initToolbar、onSetup
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Fixed code for this class's own permission requests; results with other codes are left to
     * subclasses.
     */
    private static final int REQUEST_PERMISSIONS = 0x100;

    /**
     * Read in onCreate right after onConfig, so set it in a field initializer or in onConfig.
     * False hides the bar and leaves toolbar null.
     */
    protected boolean showToolbar = true;
    protected TitleBar toolbar;
    /**
     * Null until initStatusLayout is called.
     */
    protected StatusLayoutManager statusLayoutManager;
    private Unbinder unbinder;
    /**
     * Last reported keyboard state. It starts false, so the first callback comes when the keyboard
     * first appears.
     */
    private boolean softInputShown;

    /**
     * 默认布局只有一个放 Fragment 的容器，见 replaceFragment
     */
    protected int getLayoutId() {
        return R.layout.common_pager_light;
    }

    protected void onConfig(Bundle savedInstanceState) {
    }

    protected void onSetup(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.injectParams(this);
        onConfig(savedInstanceState);

        // The frame is inflated without a parent and becomes the content view; the page layout
        // goes into its backbone_content container.
        ViewGroup root = (ViewGroup) getLayoutInflater().inflate(R.layout.backbone_page, null);
        getLayoutInflater().inflate(getLayoutId(), (ViewGroup) root.findViewById(R.id.backbone_content), true);
        setContentView(root);
        TitleBar titleBar = root.findViewById(R.id.backbone_toolbar);
        if (showToolbar) {
            toolbar = titleBar;
        } else {
            titleBar.setVisibility(View.GONE);
        }
        // Binding after setContentView lets view injection find views of both the frame and the
        // page layout, so onSetup can use bound fields.
        unbinder = ButterKnife.bind(this);
        initToolbar();
        onSetup(savedInstanceState);
    }

    protected void initToolbar() {
        if (toolbar != null) {
            // The left text goes through onBackPressed, so fragments get the back press first.
            toolbar.setOnLeftTextClickListener(v -> onBackPressed());
        }
    }

    /**
     * setTitle(int|String) 最终到这里，显示到标题栏
     */
    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    public int color(int colorRes) {
        return ContextCompat.getColor(this, colorRes);
    }

    /**
     * Overloads without a placeholder or error pass 0 for both to GlideLoader.
     */
    public void loadImage(ImageView imageView, String url) {
        GlideLoader.load(imageView, url, 0, 0);
    }

    public void loadImage(ImageView imageView, int resId) {
        GlideLoader.load(imageView, resId, 0, 0);
    }

    public void loadImage(ImageView imageView, String url, int placeholder, int error) {
        GlideLoader.load(imageView, url, placeholder, error);
    }

    public void loadImage(ImageView imageView, File file, int placeholder, int error) {
        GlideLoader.load(imageView, file, placeholder, error);
    }

    public void showConfirmDialog(String message, OnDialogButtonClickListener okListener) {
        showConfirmDialog(message, "确定", okListener, "取消", null);
    }

    /**
     * Listeners are set on the returned dialog; a null listener is passed through as given.
     */
    public void showConfirmDialog(String message, String okText, OnDialogButtonClickListener okListener,
                                  String cancelText, OnDialogButtonClickListener cancelListener) {
        MessageDialog.show(this, "提示", message, okText, cancelText)
                .setOnOkButtonClickListener(okListener)
                .setOnCancelButtonClickListener(cancelListener);
    }

    public void showMessageDialog(String message, OnDialogButtonClickListener okListener) {
        MessageDialog.show(this, "提示", message, "确定").setOnOkButtonClickListener(okListener);
    }

    public void showTipDialog(String message) {
        showTipDialog(message, TipDialog.TYPE.WARNING);
    }

    public void showTipDialog(String message, TipDialog.TYPE type) {
        TipDialog.show(this, message, type);
    }

    /**
     * 申请运行时权限，全部授予后调用 afterPermissionGranted
     */
    protected void askForPermissions(String... permissions) {
        // Only permissions not yet granted are requested. Asking for camera and storage with
        // camera already granted requests storage alone; if none are missing,
        // afterPermissionGranted runs at once.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            afterPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, denied.toArray(new String[0]), REQUEST_PERMISSIONS);
        }
    }

    protected void afterPermissionGranted() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // A single denied result shows the toast and stops, so afterPermissionGranted needs every
        // result granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "未授予必要的权限", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        afterPermissionGranted();
    }

    /**
     * 用 fragment 替换布局中的 fragment_container
     */
    public void replaceFragment(Fragment fragment) {
        // The page layout must contain fragment_container. commit only schedules the transaction,
        // so the fragment is not yet attached when this returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    public void closeAllActivity() {
        // Finishes every activity the utility library tracks, this one included.
        ActivityUtils.finishAllActivities();
    }

    protected void loadData() {
    }

    /**
     * 状态布局：加载中用 view_loading，出错点击重新 loadData
     */
    protected void initStatusLayout(View content) {
        // The builder wraps the given content view; call this before using statusLayoutManager.
        statusLayoutManager = new StatusLayoutManager.Builder(content)
                .setLoadingLayout(R.layout.view_loading)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onErrorChildClick(View view) {
                        loadData();
                    }
                })
                .build();
    }

    /**
     * 监听软键盘显示/隐藏，回调 onSoftInputChanged
     */
    protected void registerSoftInputChanged() {
        View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // The gap between the root height and the visible bottom counts as the keyboard once
            // it exceeds a quarter of the root. For example, a 2000 px root with a visible bottom
            // at 1200 gives 800, which is above 500, so the keyboard is shown.
            int height = decorView.getRootView().getHeight() - rect.bottom;
            boolean shown = height > decorView.getRootView().getHeight() / 4;
            // Layout passes fire often; the callback runs only when the state flips.
            if (shown != softInputShown) {
                softInputShown = shown;
                onSoftInputChanged(shown, height);
            }
        });
    }

    protected void onSoftInputChanged(boolean isShow, int height) {
    }

    /**
     * 清除输入框焦点并收起软键盘
     */
    protected void clearEditTextFocus() {
        View content = findViewById(android.R.id.content);
        // Making the content view focusable and focused pulls focus off the edit text before the
        // keyboard is hidden with its window token.
        content.setFocusableInTouchMode(true);
        content.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
    }

    /**
     * 返回键先交给正在显示的 Fragment
     */
    @Override
    public void onBackPressed() {
        // dispatchBackPress asks visible fragments that implement the back listener, such as
        // BaseFragment through onBackClick; true means one of them consumed the press.
        if (!FragmentUtils.dispatchBackPress(getSupportFragmentManager())) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the superclass teardown.
        unbinder.unbind();
        super.onDestroy();
    }
}

/*
 * Base fragment that builds its view from the same frame as the base activity, with the title bar
 * hidden unless showToolbar is set. It runs onFirstVisible once per instance, when the view exists
 * and the user-visible hint is true. The check runs from onActivityCreated for plain fragments and
 * from setUserVisibleHint for pager pages. viewCreated goes false in onDestroyView while
 * firstVisibleDone stays set, so a recreated view does not fire it again.
 */
package com.renrolix.backbone.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.FragmentUtils;
import com.chenenyu.router.Router;
import com.renrolix.bus.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：onCreate 中注入路由参数并 onConfig；创建视图时加载布局（可带标题栏）、绑定控件、
 * initToolbar、onSetup；第一次显示时 onFirstVisible
 */
public abstract class BaseFragment extends Fragment implements FragmentUtils.OnBackClickListener {
    /**
     * Off by default, unlike the activity. It is read in onCreateView, so set it in a field
     * initializer or in onConfig.
     */
    protected boolean showToolbar = false;
    protected TitleBar toolbar;
    private Unbinder unbinder;
    private boolean viewCreated;
    private boolean firstVisibleDone;

    /**
     * 默认布局只有一个空容器，子类返回自己的布局
     */
    protected int getLayoutId() {
        return R.layout.common_pager_light;
    }

    protected void onConfig(Bundle savedInstanceState) {
    }

    protected void onSetup(View rootView, Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Router.injectParams(this);
        onConfig(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the container for layout params but not attached; the fragment manager
        // adds the returned view.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.backbone_page, container, false);
        inflater.inflate(getLayoutId(), (ViewGroup) root.findViewById(R.id.backbone_content), true);
        TitleBar titleBar = root.findViewById(R.id.backbone_toolbar);
        if (showToolbar) {
            toolbar = titleBar;
        } else {
            titleBar.setVisibility(View.GONE);
        }
        // Binds against the root, because the fragment has no view of its own yet.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar();
        onSetup(view, savedInstanceState);
        // Set after onSetup, so onFirstVisible cannot run before the page is set up.
        viewCreated = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The visible hint defaults to true, so fragments outside a pager fire onFirstVisible
        // here.
        checkFirstVisible();
    }

    /**
     * ViewPager 中的页面变为可见时
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager may call this before the view exists. The check then fails, and
        // onActivityCreated or a later true hint tries again.
        checkFirstVisible();
    }

    private void checkFirstVisible() {
        if (viewCreated && !firstVisibleDone && getUserVisibleHint()) {
            firstVisibleDone = true;
            onFirstVisible();
        }
    }

    /**
     * 第一次显示时调用一次
     */
    public void onFirstVisible() {
    }

    /**
     * 加载数据，默认同刷新
     */
    protected void loadData() {
        onRefresh();
    }

    protected void onRefresh() {
    }

    /**
     * 返回键，已处理返回 true
     */
    @Override
    public boolean onBackClick() {
        return false;
    }

    protected void initToolbar() {
        if (toolbar != null) {
            // Goes through the host's onBackPressed, which in a BaseActivity offers the press to
            // fragments first.
            toolbar.setOnLeftTextClickListener(v -> getActivity().onBackPressed());
        }
    }

    protected void setTitle(CharSequence title) {
        if (toolbar != null) {
            toolbar.setTitle(title);
        }
    }

    protected void setTitle(int titleRes) {
        setTitle(getString(titleRes));
    }

    public BaseActivity getBaseActivity() {
        // The cast throws if the host is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    protected void finishActivity() {
        getActivity().finish();
    }

    public int color(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public void loadImage(ImageView imageView, String url, int placeholder, int error) {
        GlideLoader.load(imageView, url, placeholder, error);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing viewCreated stops a hint change from firing onFirstVisible while no view
        // exists.
        unbinder.unbind();
        viewCreated = false;
    }
}

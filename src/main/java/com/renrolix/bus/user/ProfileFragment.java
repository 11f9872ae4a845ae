/*
 * Profile fragment that shows the user stored in App, a four-column grid of entries from the
 * stored home config, and navigation rows. On setup it fills its views from stored data, then
 * requests fresh user data and grid items from the server. Successful responses update App's store
 * first and then the views. It listens on EventBus for UserEvent to refresh user views, and
 * onDestroy unregisters it and cancels its tagged requests.
 */
package com.renrolix.bus.user;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.ui.BaseFragment;
import com.renrolix.bus.R;
import com.renrolix.bus.home.HomeGridAdapter;
import com.renrolix.bus.params.AppHome;
import com.renrolix.bus.params.AppHomeItem;
import com.renrolix.bus.params.Params;
import com.renrolix.xquick.App;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人中心：用户信息、功能九宫格、资料/设置/关于入口
 */
@Route("ProfileFragment")
public class ProfileFragment extends BaseFragment {
    ImageView ivAvatar;
    TextView tvNickName;
    TextView tvPhone;
    HomeGridAdapter gridAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.profile;
    }

    @Override
    protected void onSetup(View rootView, Bundle savedInstanceState) {
        super.onSetup(rootView, savedInstanceState);
        ivAvatar = rootView.findViewById(R.id.iv_profile_avatar);
        tvNickName = rootView.findViewById(R.id.tv_profile_nick_name);
        tvPhone = rootView.findViewById(R.id.tv_profile_phone);
        // The user block and the edit row open the same route.
        rootView.findViewById(R.id.layout_profile_user).setOnClickListener(v -> Router.build("ProfileEdit").go(this));
        rootView.findViewById(R.id.tv_profile_edit).setOnClickListener(v -> Router.build("ProfileEdit").go(this));
        rootView.findViewById(R.id.tv_profile_settings).setOnClickListener(v -> Router.build("Settings").go(this));
        rootView.findViewById(R.id.tv_profile_about).setOnClickListener(v -> Router.build("About").go(this));

        // 九宫格先显示已保存的，再从服务器取新版本
        RecyclerView rvGrid = rootView.findViewById(R.id.rv_profile_grid);
        rvGrid.setLayoutManager(new GridLayoutManager(getContext(), 4));
        gridAdapter = new HomeGridAdapter();
        // The item is read from the adapter at click time, so the click uses whichever list was
        // set last.
        gridAdapter.setOnItemClickListener((adapter, view, position) -> openItem(gridAdapter.getItem(position)));
        rvGrid.setAdapter(gridAdapter);
        // Stored items show at once; fetchHomeItems may replace them later.
        gridAdapter.setNewData(App.getInstance().getAppHome().getList());

        // The guard prevents a second registration when onSetup runs again on the same instance,
        // which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Stored data is shown first and stays visible while the requests are in flight.
        fillUser();
        fetchUser();
        fetchHomeItems();
    }

    /**
     * 地址是路由名（如 Node、Ops、FeedbackAdd）时按路由打开，http 链接用 Browser 打开；都带上标题
     */
    private void openItem(AppHomeItem item) {
        if (item == null || item.getUrl() == null) return;
        // startsWith("http") also matches https links. Any other value is used as a route name.
        if (item.getUrl().startsWith("http")) {
            Router.build("Browser").with("url", item.getUrl()).with("title", item.getText()).go(this);
        } else {
            Router.build(item.getUrl()).with("title", item.getText()).go(this);
        }
    }

    private void fillUser() {
        User user = App.getInstance().getLoginUser();
        // With no user, a not-logged-in label and a blank phone are shown.
        tvNickName.setText(user == null ? "未登录" : user.getNickName());
        tvPhone.setText(user == null ? "" : user.getPhone());
        loadImage(ivAvatar, user == null ? null : user.getHeadUrl(), R.mipmap.photo_more, R.mipmap.photo_more);
    }

    private void fetchUser() {
        // Without a login there is nothing to fetch, so the stored or empty state stays.
        if (!App.getInstance().isUserLogin()) return;
        // Tagging the request with this fragment lets onDestroy cancel it.
        OkGo.<HttpResult<User>>get(Api.USER_VIEW)
                .tag(this)
                .execute(new ApiCallback<HttpResult<User>>(this) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<User>> response, HttpResult<User> result) {
                        // The user is saved first so that fillUser reads the new data from App.
                        App.getInstance().saveUser(result.getData());
                        fillUser();
                    }
                });
    }

    private void fetchHomeItems() {
        OkGo.<HttpResult<Params<AppHome>>>get(Api.PARAMS_BY_CODE_APPHOMEITEM)
                .tag(this)
                .execute(new ApiCallback<HttpResult<Params<AppHome>>>(this) {
                    @Override
                    protected void onSuccessData(Response<HttpResult<Params<AppHome>>> response, HttpResult<Params<AppHome>> result) {
                        // 只有版本更新时 App 才保存
                        if (App.getInstance().setAppHome(result.getData().getContentJson())) {
                            // The grid is reset only when App accepted the new config.
                            gridAdapter.setNewData(App.getInstance().getAppHome().getList());
                        }
                    }
                });
    }

    /**
     * 登录、修改资料、注销后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Shows App's current user at once; fetchUser then reloads it from the server, or returns
        // early after logout.
        fillUser();
        fetchUser();
    }

    @Override
    public void onDestroy() {
        // Runs before super, so no events and no responses to this fragment's requests arrive
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}

/*
 * Base list fragment on RVFragment that supplies a light refreshable recycler layout, an
 * empty-state view and a visible toolbar. It also replays a route passed back through an activity
 * result: the returned RouteRequest is rebuilt with its extras and request code and started again
 * from this fragment.
 */
package com.renrolix.xquick.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chenenyu.router.IRouter;
import com.chenenyu.router.RouteRequest;
import com.chenenyu.router.Router;
import com.renrolix.backbone.ui.rv.RVFragment;
import com.renrolix.bus.R;

public abstract class AppRecyclerViewFragment<T, A extends BaseQuickAdapter<T, BaseViewHolder>>
        extends RVFragment<T, A> {

    @Override
    protected void onSetup(View rootView, Bundle savedInstanceState) {
        super.onSetup(rootView, savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.srl_recycler_view_light;
    }

    @Override
    protected void onConfig(Bundle savedInstanceState) {
        super.onConfig(savedInstanceState);
        this.showToolbar = true;
    }

    @Override
    protected View getEmptyView() {
        return super.getEmptyView(R.layout.view_empty);
    }

    /**
     * Only request code 300 with RESULT_OK and non-null data is handled here; every other result,
     * including a cancelled 300, goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 接收标准回调，处理回调结果
        if (requestCode == 300 && resultCode == Activity.RESULT_OK && data != null) {
            // 获取路由对象
            RouteRequest request = data.getParcelableExtra("routeRequest");
            if (request != null) {
                // 开始路由
                IRouter iRouter = Router.build(request.getUri());
                if (request.getExtras() != null) {
                    iRouter.with(request.getExtras());
                }
                // A request code of 0 is treated as none, so the route starts without expecting a
                // result.
                if (request.getRequestCode() != 0) {
                    iRouter.requestCode(request.getRequestCode());
                }
                iRouter.go(this);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}

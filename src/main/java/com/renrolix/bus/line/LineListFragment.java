/*
 * Shows a paged, refreshable list of bus lines fetched from Api.LINE_PAGE, plus a toolbar action
 * that opens an in-app browser page for requesting a custom line. The first page loads when the
 * fragment first becomes visible. Each response is converted to a page result and passed to the
 * base class's onLoadNext; errors go to onLoadError, and onLoadFinish runs in either case. Tapping
 * a row routes to LineMap with that line's id.
 */
package com.renrolix.bus.line;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.renrolix.backbone.network.HttpResult;
import com.renrolix.backbone.ui.rv.SpaceDecoration;
import com.renrolix.bus.R;
import com.renrolix.xquick.base.AppRecyclerViewFragment;
import com.renrolix.xquick.network.Api;
import com.renrolix.xquick.network.ApiCallback;
import com.renrolix.xquick.network.AppPageResult;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

@Route("LineListFragment")
public class LineListFragment extends AppRecyclerViewFragment<Line, LineAdapter> {

	@Override
	protected void onConfig(Bundle savedInstanceState) {
		super.onConfig(savedInstanceState);
		// Turns the toolbar on; initToolbar below sets its right-hand action.
		showToolbar = true;
	}

	@Override
	protected void initToolbar() {
		// Nothing to set up if no toolbar was created.
		if (toolbar == null) {
			return;
		}
		toolbar.setVisibility(View.VISIBLE);
		toolbar.setRightText("线路定制")
				.setRightTextColor(color(R.color.menu_right))
				.setOnRightTextClickListener(v -> {
					Router.build("Browser")
							.with("url", "http://bus-h5.example/#/bus/line-apply-add-or-update")
							.go(this);

				});
	}

	@Override
	protected void onSetup(View rootView, Bundle savedInstanceState) {
		super.onSetup(rootView, savedInstanceState);
		setTitle(R.string.line);
	}

	@Override
	protected void createAdapter() {
		mAdapter = new LineAdapter();

	}

	@Override
	protected void cfgAdapter() {
		super.cfgAdapter();
		mAdapter.setOnItemClickListener((adapter, view, position) -> {
			Line item = adapter.getItem(position);
			// A null item at the tapped position shows a data-error toast instead of routing with
			// no id.
			if (item == null) {
				ToastUtils.showShort(R.string.msg_data_error);
				return;
			}
			Router.build("LineMap").with("id", item.getId()).go(this);
		});
	}

	@Override
	protected void cfgItemDecoration() {
		mRecyclerView.addItemDecoration(new SpaceDecoration(0));
	}


	@Override
	public void onFirstVisible() {
		// Loading is deferred until first visibility and runs as a refresh, not a load-more.
		loadData(true, false);
	}

	@Override
	protected void loadData(boolean refresh, boolean loadMore) {
		super.loadData(refresh, loadMore);

		HttpParams params = new HttpParams();
		// pageNumber is held by the base class and read only after super.loadData has run.
		params.put("page", pageNumber);
		OkGo.<HttpResult<AppPageResult<Line>>>get(Api.LINE_PAGE)
				.params(params)
				.tag(this)
				.execute(getJsonCallBack(refresh, loadMore));

	}

	protected Callback<HttpResult<AppPageResult<Line>>> getJsonCallBack(boolean refresh, boolean loadMore) {
		return new ApiCallback<HttpResult<AppPageResult<Line>>>(this) {

			@Override
			public void onSuccess(Response<HttpResult<AppPageResult<Line>>> response) {
				// The payload is converted using the current pageNumber before the base list logic
				// appends or replaces rows.
				onLoadNext(response.body().getData().toPageResult(pageNumber), refresh, loadMore);
			}

			@Override
			public void onError(Response<HttpResult<AppPageResult<Line>>> response) {
				super.onError(response);
				onLoadError(response.getException());
			}

			@Override
			public void onFinish() {
				super.onFinish();
				// Runs after success or error, so the base class can end its loading state either
				// way.
				onLoadFinish();
			}
		};
	}
}

/*
 * A popup for choosing values of one filter, picked by a code, from a three-column grid of
 * options. The constructor looks up the filter's title and multi-select flag in AppFilterEnum,
 * loads that code's options from the App instance, and checks the first option. Tapping an option
 * toggles it through the grid adapter. The submit button passes the checked items and the code to
 * the owning NodeListFragment or NodeMapFragment, then closes the popup.
 */
package com.renrolix.bus.node;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.renrolix.backbone.ui.rv.SpaceDecoration;
import com.renrolix.bus.R;
import com.renrolix.bus.params.AppFilterEnum;
import com.renrolix.xquick.App;

import razerdp.basepopup.BasePopupWindow;

/**
 * 过滤条件选择
 */
public class NodeFilterPopup extends BasePopupWindow implements View.OnClickListener {

    /**
     * This fragment receives the selection, and on submit only NodeListFragment and
     * NodeMapFragment are handled.
     */
    private Fragment fragment;
    private String code;
    TextView tvTitle;
    Button btnSubmit;
    RecyclerView rvGrid;
    FilterParamGridAdapter paramAdapter;

    public NodeFilterPopup(Fragment fragment, String code) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.code = code;
        // Views are looked up once super has returned, so they come from the crd_filter layout
        // created in onCreatePopupView.
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        rvGrid = (RecyclerView) findViewById(R.id.rv_grid);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // The enum entry for the code supplies both the title text and whether several options may
        // be checked.
        AppFilterEnum itemEnum = AppFilterEnum.findByCode(code);

        tvTitle.setText(itemEnum.getName());
        rvGrid.setLayoutManager(new GridLayoutManager(fragment.getContext(), 3));
        rvGrid.addItemDecoration(new SpaceDecoration(10));
        paramAdapter = new FilterParamGridAdapter(App.getInstance().getAppFilterList(code));
        paramAdapter.setMultiCheckMode(itemEnum.getMulti());
        // Position 0 starts checked, so submitting without touching the grid delivers the first
        // option.
        paramAdapter.addCheckedPosition(0);
        paramAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter's override handles the toggle, and in multi mode it unchecks the first
            // option when another one is chosen.
            paramAdapter.changeCheckedStatus(position);
        });
        rvGrid.setAdapter(paramAdapter);
        setViewClickListener(this, btnSubmit);
    }

    @Override
    protected Animation initShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    protected Animation initExitAnimation() {
        return getDefaultAlphaAnimation(false);
    }

    /**
     * Taps on the root item area dismiss the popup.
     */
    @Override
    public View getClickToDismissView() {
        return findViewById(R.id.root_item);
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.crd_filter);
    }

    @Override
    public View initAnimaView() {
        // The show and exit alpha animations are applied to this container area.
        return findViewById(R.id.layout_container_area);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            // A fragment of any other type gets no selection, but the popup is still dismissed.
            if (fragment == null) return;
            if (fragment instanceof NodeListFragment) {
                ((NodeListFragment) fragment).onFilterSelected(paramAdapter.getCheckedItem(), code);
            } else if (fragment instanceof NodeMapFragment) {
                ((NodeMapFragment) fragment).onFilterSelected(paramAdapter.getCheckedItem(), code);
            }
            dismiss();
        }
    }
}

/*
 * Binds the views of NodeMapFragment's layout into the fragment's fields and sends clicks from
 * nine of those views to its single onViewClicked handler. The constructor runs after the base map
 * binding has bound its own views. Each view that gets a listener is also kept in a private field
 * of this class, so unbind can detach that listener later. unbind nulls the fragment's fields,
 * removes the listeners and then calls the base unbind; a second call throws.
 */
package com.renrolix.bus.node;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.renrolix.amap.BaseMapFragment_ViewBinding;
import com.renrolix.bus.R;

public class NodeMapFragment_ViewBinding extends BaseMapFragment_ViewBinding {
    /**
     * The bound fragment; unbind sets it to null and checks it to detect a repeated call.
     */
    private NodeMapFragment target;

    /**
     * These nine fields each hold a view that was given a click listener, set in the constructor
     * and kept only so unbind can remove that listener and drop the reference.
     */
    private View view7f09004d;
    private View view7f090055;
    private View view7f09004f;
    private View view7f090168;
    private View view7f09011c;
    private View view7f09011d;
    private View view7f09011f;
    private View view7f09007f;
    private View view7f090165;

    public NodeMapFragment_ViewBinding(final NodeMapFragment target, View source) {
        // The base class binds its map views first, so its fields are already filled when this
        // constructor binds the rest.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id, and uses the description
        // string in that error; castView throws if the view is not of the requested type.
        view = Utils.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onViewClicked'");
        target.btnLeft = Utils.castView(view, R.id.btn_left, "field 'btnLeft'", ImageButton.class);
        view7f09004d = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a single tap
        // does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same handler with the clicked view,
                // so onViewClicked has to tell the sources apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", SuperButton.class);
        view7f090055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onViewClicked'");
        target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", ImageButton.class);
        view7f09004f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound without a listener, like this one and the text views below, need no private
        // field because unbind only has to null the fragment's field.
        target.bottomBtns = Utils.findRequiredViewAsType(source, R.id.bottom_btns, "field 'bottomBtns'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.node_root_item, "field 'nodeRootItem' and method 'onViewClicked'");
        target.nodeRootItem = Utils.castView(view, R.id.node_root_item, "field 'nodeRootItem'", CardView.class);
        view7f090168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.crdTitle = Utils.findRequiredViewAsType(source, R.id.crd_title, "field 'crdTitle'", TextView.class);
        target.crdTitleSub = Utils.findRequiredViewAsType(source, R.id.crd_title_sub, "field 'crdTitleSub'", TextView.class);
        target.crdTel = Utils.findRequiredViewAsType(source, R.id.crd_tel, "field 'crdTel'", TextView.class);
        target.crdDistance = Utils.findRequiredViewAsType(source, R.id.crd_distance, "field 'crdDistance'", TextView.class);
        target.crdTotal = Utils.findRequiredViewAsType(source, R.id.crd_total, "field 'crdTotal'", TextView.class);
        target.crdTotalTitle = Utils.findRequiredViewAsType(source, R.id.crd_total_title, "field 'crdTotalTitle'", TextView.class);
        // crdLayout1 is a plain View field, so no cast is needed here, unlike the typed fields
        // above.
        view = Utils.findRequiredView(source, R.id.layout_1, "field 'crdLayout1' and method 'onViewClicked'");
        target.crdLayout1 = view;
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_2, "field 'crdLayout2' and method 'onViewClicked'");
        target.crdLayout2 = view;
        view7f09011d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_3, "field 'crdLayout3' and method 'onViewClicked'");
        target.crdLayout3 = view;
        view7f09011f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.crdStatusIcon = Utils.findRequiredViewAsType(source, R.id.crd_status_icon, "field 'crdStatusIcon'", ImageView.class);
        target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
        target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
        target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'tvValue3'", TextView.class);
        // This view gets a click listener but no field in the fragment, so the private field is
        // its only reference here.
        view = Utils.findRequiredView(source, R.id.crd_icon, "method 'onViewClicked'");
        view7f09007f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Like crd_icon, this view is bound only for its click listener.
        view = Utils.findRequiredView(source, R.id.node_layout_1, "method 'onViewClicked'");
        view7f090165 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NodeMapFragment target = this.target;
        // A second unbind fails loudly instead of calling methods on views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fragment's fields lets it drop its references to the view hierarchy once
        // that hierarchy is gone.
        target.btnLeft = null;
        target.btnSubmit = null;
        target.btnRight = null;
        target.bottomBtns = null;
        target.nodeRootItem = null;
        target.crdTitle = null;
        target.crdTitleSub = null;
        target.crdTel = null;
        target.crdDistance = null;
        target.crdTotal = null;
        target.crdTotalTitle = null;
        target.crdLayout1 = null;
        target.crdLayout2 = null;
        target.crdLayout3 = null;
        target.crdStatusIcon = null;
        target.tvValue1 = null;
        target.tvValue2 = null;
        target.tvValue3 = null;

        // Each anonymous listener captures target, so it is removed before the view reference is
        // dropped, to keep the views from holding the fragment.
        view7f09004d.setOnClickListener(null);
        view7f09004d = null;
        view7f090055.setOnClickListener(null);
        view7f090055 = null;
        view7f09004f.setOnClickListener(null);
        view7f09004f = null;
        view7f090168.setOnClickListener(null);
        view7f090168 = null;
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
        view7f09011d.setOnClickListener(null);
        view7f09011d = null;
        view7f09011f.setOnClickListener(null);
        view7f09011f = null;
        view7f09007f.setOnClickListener(null);
        view7f09007f = null;
        view7f090165.setOnClickListener(null);
        view7f090165 = null;

        // The base unbind runs last, after this class has cleared its own bindings.
        super.unbind();
    }
}

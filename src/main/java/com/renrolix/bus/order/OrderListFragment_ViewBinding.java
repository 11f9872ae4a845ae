/*
 * Binds OrderListFragment's views to its fields through ButterKnife. The constructor looks up each
 * required view in source and casts the four key views to TextView. It gives each key view a
 * debouncing click listener that forwards to target.onViewClicked. unbind then reverses this
 * exactly once: it clears the target's fields and detaches the listeners, and a second call
 * throws.
 */
package com.renrolix.bus.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.bus.R;

public class OrderListFragment_ViewBinding implements Unbinder {
    private OrderListFragment target;

    /**
     * Kept only so unbind can detach the click listeners, because the target's own fields are
     * nulled separately.
     */
    private View tvKey1ClickView;
    private View tvKey2ClickView;
    private View tvKey3ClickView;
    private View tvKey4ClickView;

    public OrderListFragment_ViewBinding(final OrderListFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field if the id is absent from
        // source, so a layout missing any of these views breaks binding at construction.
        target.view_status_switch = Utils.findRequiredView(source, R.id.view_status_switch, "field 'view_status_switch'");
        view = Utils.findRequiredView(source, R.id.tv_key1, "field 'tv_key1' and method 'onViewClicked'");
        target.tv_key1 = Utils.castView(view, R.id.tv_key1, "field 'tv_key1'", TextView.class);
        tvKey1ClickView = view;
        // All four keys share one handler, so onViewClicked must tell them apart by the clicked
        // view's id. The debouncing listener filters rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_key2, "field 'tv_key2' and method 'onViewClicked'");
        target.tv_key2 = Utils.castView(view, R.id.tv_key2, "field 'tv_key2'", TextView.class);
        tvKey2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_key3, "field 'tv_key3' and method 'onViewClicked'");
        target.tv_key3 = Utils.castView(view, R.id.tv_key3, "field 'tv_key3'", TextView.class);
        tvKey3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_key4, "field 'tv_key4' and method 'onViewClicked'");
        target.tv_key4 = Utils.castView(view, R.id.tv_key4, "field 'tv_key4'", TextView.class);
        tvKey4ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        OrderListFragment target = this.target;
        // The null target doubles as the "already unbound" flag, so double unbinding fails loudly
        // instead of hitting null click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other cleanup, so even if a later step throws, a retry still reports
        // bindings as cleared.
        this.target = null;

        target.view_status_switch = null;
        target.tv_key1 = null;
        target.tv_key2 = null;
        target.tv_key3 = null;
        target.tv_key4 = null;

        // Removing the listeners stops the views from holding a reference to the fragment through
        // the anonymous listeners.
        tvKey1ClickView.setOnClickListener(null);
        tvKey1ClickView = null;
        tvKey2ClickView.setOnClickListener(null);
        tvKey2ClickView = null;
        tvKey3ClickView.setOnClickListener(null);
        tvKey3ClickView = null;
        tvKey4ClickView.setOnClickListener(null);
        tvKey4ClickView = null;
    }
}

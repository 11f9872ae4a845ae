/*
 * Connects the fragment's status-switch view and its four key TextViews to its fields. It gives
 * each key a debounced click listener that calls onViewClicked. The clicked views are also stored
 * here, so unbind can remove those listeners, clear the fragment's fields and drop the target.
 */
package com.renrolix.bus.lineorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.bus.R;

public class LineOrderListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind. That null is what detects a second unbind.
   */
  private LineOrderListFragment target;

  private View key1ClickView;

  private View key2ClickView;

  private View key3ClickView;

  private View key4ClickView;

  public LineOrderListFragment_ViewBinding(final LineOrderListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required. A view missing from the layout makes the constructor fail rather
    // than leave a null field.
    target.view_status_switch = Utils.findRequiredView(source, R.id.view_status_switch, "field 'view_status_switch'");
    view = Utils.findRequiredView(source, R.id.tv_key1, "field 'tv_key1' and method 'onViewClicked'");
    target.tv_key1 = Utils.castView(view, R.id.tv_key1, "field 'tv_key1'", TextView.class);
    key1ClickView = view;
    // A debounced listener. It passes the clicked view on, and onViewClicked tells the keys apart
    // by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key2, "field 'tv_key2' and method 'onViewClicked'");
    target.tv_key2 = Utils.castView(view, R.id.tv_key2, "field 'tv_key2'", TextView.class);
    key2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key3, "field 'tv_key3' and method 'onViewClicked'");
    target.tv_key3 = Utils.castView(view, R.id.tv_key3, "field 'tv_key3'", TextView.class);
    key3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_key4, "field 'tv_key4' and method 'onViewClicked'");
    target.tv_key4 = Utils.castView(view, R.id.tv_key4, "field 'tv_key4'", TextView.class);
    key4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LineOrderListFragment target = this.target;
    // A second call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_status_switch = null;
    target.tv_key1 = null;
    target.tv_key2 = null;
    target.tv_key3 = null;
    target.tv_key4 = null;

    // Removing the listeners stops the views from keeping a reference that calls back into the
    // fragment.
    key1ClickView.setOnClickListener(null);
    key1ClickView = null;
    key2ClickView.setOnClickListener(null);
    key2ClickView = null;
    key3ClickView.setOnClickListener(null);
    key3ClickView = null;
    key4ClickView.setOnClickListener(null);
    key4ClickView = null;
  }
}

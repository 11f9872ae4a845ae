/*
 * Binds the fragment's header views by id and wires the three filter layouts to onViewClicked
 * through debouncing listeners. It keeps each clicked layout so that unbind can detach its
 * listener. The constructor looks up every view as required, so a missing id fails at bind time.
 * unbind may run only once: it clears the fragment's view fields and the listeners, and a second
 * call throws.
 */
package com.renrolix.bus.node;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.bus.R;

public class NodeListFragment_ViewBinding implements Unbinder {
  private NodeListFragment target;

  /**
   * These views are held only so that unbind can remove the listeners set on them.
   */
  private View layout1ClickView;

  private View layout2ClickView;

  private View layout3ClickView;

  public NodeListFragment_ViewBinding(final NodeListFragment target, View source) {
    this.target = target;

    // The same local is reused for each clickable layout. The view is found once as a plain View
    // and then cast, so one instance receives both the field and the listener.
    View view;
    target.tvKey1 = Utils.findRequiredViewAsType(source, R.id.tv_key1, "field 'tvKey1'", TextView.class);
    target.tvValue1 = Utils.findRequiredViewAsType(source, R.id.tv_value1, "field 'tvValue1'", TextView.class);
    target.ivIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_1, "field 'layout1' and method 'onViewClicked'");
    target.layout1 = Utils.castView(view, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    layout1ClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks until it re-enables itself, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKey2 = Utils.findRequiredViewAsType(source, R.id.tv_key2, "field 'tvKey2'", TextView.class);
    target.tvValue2 = Utils.findRequiredViewAsType(source, R.id.tv_value2, "field 'tvValue2'", TextView.class);
    target.ivIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_2, "field 'layout2' and method 'onViewClicked'");
    target.layout2 = Utils.castView(view, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    layout2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvKey3 = Utils.findRequiredViewAsType(source, R.id.tv_key3, "field 'tvKey3'", TextView.class);
    target.tvValue3 = Utils.findRequiredViewAsType(source, R.id.tv_value3, "field 'tvValue3'", TextView.class);
    target.ivIcon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon3, "field 'ivIcon3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_3, "field 'layout3' and method 'onViewClicked'");
    target.layout3 = Utils.castView(view, R.id.layout_3, "field 'layout3'", LinearLayout.class);
    layout3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.crdListHeader = Utils.findRequiredViewAsType(source, R.id.crd_list_header, "field 'crdListHeader'", CardView.class);
  }

  @Override
  public void unbind() {
    NodeListFragment target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKey1 = null;
    target.tvValue1 = null;
    target.ivIcon1 = null;
    target.layout1 = null;
    target.tvKey2 = null;
    target.tvValue2 = null;
    target.ivIcon2 = null;
    target.layout2 = null;
    target.tvKey3 = null;
    target.tvValue3 = null;
    target.ivIcon3 = null;
    target.layout3 = null;
    target.crdListHeader = null;

    // Each anonymous listener captures the fragment, so removing it stops the layouts from keeping
    // the fragment reachable after unbinding.
    layout1ClickView.setOnClickListener(null);
    layout1ClickView = null;
    layout2ClickView.setOnClickListener(null);
    layout2ClickView = null;
    layout3ClickView.setOnClickListener(null);
    layout3ClickView = null;
  }
}

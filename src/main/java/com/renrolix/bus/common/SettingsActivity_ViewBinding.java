/*
 * Wires SettingsActivity's views and click handling with ButterKnife. The constructor looks up
 * four views in the given root, assigns them to the activity's fields, and routes clicks on three
 * of them to the activity's single onClick method. Those three clickable views are also kept here
 * so unbind can detach their listeners. Unbind may be called at most once, and afterwards the
 * activity's fields are null.
 */
package com.renrolix.bus.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.renrolix.bus.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View tvClearCacheView;

  private View tvLogoutView;

  private View tvCheckUpdateView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    target.tvMsgPush = Utils.findRequiredViewAsType(source, R.id.tv_msg_push, "field 'tvMsgPush'", SuperTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_clear_cache, "field 'tvClearCache' and method 'onClick'");
    target.tvClearCache = Utils.castView(view, R.id.tv_clear_cache, "field 'tvClearCache'", SuperTextView.class);
    tvClearCacheView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All three listeners share
    // target.onClick, which must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", SuperButton.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_update, "field 'tvCheckUpdate' and method 'onClick'");
    target.tvCheckUpdate = Utils.castView(view, R.id.tv_check_update, "field 'tvCheckUpdate'", SuperTextView.class);
    tvCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsgPush = null;
    target.tvClearCache = null;
    target.tvLogout = null;
    target.tvCheckUpdate = null;

    // Listeners are cleared because each anonymous listener captures the activity.
    tvClearCacheView.setOnClickListener(null);
    tvClearCacheView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    tvCheckUpdateView.setOnClickListener(null);
    tvCheckUpdateView = null;
  }
}

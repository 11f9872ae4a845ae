/*
 * Fills AboutActivity's view fields from its layout and sends taps on the check-update and server
 * rows to its onClick through debouncing listeners. The constructor sets the fields and listeners.
 * unbind clears them and can run only once.
 */
package com.renrolix.bus.common;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.renrolix.bus.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View checkUpdateClickView;

  private View apiClickView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // This form uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing, with a message that names the field.
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_update, "field 'tvCheckUpdate' and method 'onClick'");
    target.tvCheckUpdate = Utils.castView(view, R.id.tv_check_update, "field 'tvCheckUpdate'", SuperTextView.class);
    // The clicked view is kept so unbind can remove its listener later.
    checkUpdateClickView = view;
    // The debouncing listener drops a click that comes too soon after the previous one, then
    // forwards the clicked view to onClick, which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_api, "field 'tvApi' and method 'onClick'");
    target.tvApi = Utils.castView(view, R.id.tv_api, "field 'tvApi'", SuperTextView.class);
    apiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvCheckUpdate = null;
    target.tvApi = null;

    checkUpdateClickView.setOnClickListener(null);
    checkUpdateClickView = null;
    apiClickView.setOnClickListener(null);
    apiClickView = null;
  }
}

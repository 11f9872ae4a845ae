/*
 * Binds VehicleMapFragment's view_line, tv_time and tv_name after the base class has bound its own
 * views, and routes btn_right clicks to onViewClicked through a debouncing listener. unbind clears
 * these fields and detaches the click listener before delegating to the base unbind, and it throws
 * if it is called a second time.
 */
package com.renrolix.bus.lineorder;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.amap.BaseMapFragment_ViewBinding;
import com.renrolix.bus.R;

public class VehicleMapFragment_ViewBinding extends BaseMapFragment_ViewBinding {
  private VehicleMapFragment target;

  /**
   * The button is kept so that unbind can remove the listener that was attached here.
   */
  private View btn_right;

  public VehicleMapFragment_ViewBinding(final VehicleMapFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The description names the handler method, so the error for a missing btn_right points to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onViewClicked'");
    btn_right = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VehicleMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_line = null;
    target.tv_time = null;
    target.tv_name = null;

    btn_right.setOnClickListener(null);
    btn_right = null;

    super.unbind();
  }
}

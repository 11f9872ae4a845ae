/*
 * Looks up each view field of OrderLineDetailActivity by resource id and assigns it, then clears
 * those fields again in unbind. The one-argument constructor searches the activity's window decor
 * view, while the two-argument one accepts any root view. Each lookup goes through Butterknife's
 * Utils, which throws if the id is absent or the view has the wrong type; the quoted description
 * names the field in that error. After unbind every bound field is null, and a second unbind
 * throws.
 */
package com.renrolix.bus.lineorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renrolix.bus.R;

public class OrderLineDetailActivity_ViewBinding implements Unbinder {
  private OrderLineDetailActivity target;

  /**
   * Uses the decor view as the search root, so every id must exist somewhere in the activity's
   * window.
   */
  public OrderLineDetailActivity_ViewBinding(OrderLineDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrderLineDetailActivity_ViewBinding(OrderLineDetailActivity target, View source) {
    this.target = target;

    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_start_name = Utils.findRequiredViewAsType(source, R.id.tv_start_name, "field 'tv_start_name'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_end_name = Utils.findRequiredViewAsType(source, R.id.tv_end_name, "field 'tv_end_name'", TextView.class);
    target.tv_site_name = Utils.findRequiredViewAsType(source, R.id.tv_site_name, "field 'tv_site_name'", TextView.class);
    target.book_date = Utils.findRequiredViewAsType(source, R.id.book_date, "field 'book_date'", TextView.class);
    target.tv_line_type = Utils.findRequiredViewAsType(source, R.id.tv_line_type, "field 'tv_line_type'", TextView.class);
    target.tv_vehicle_no = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_no, "field 'tv_vehicle_no'", TextView.class);
    target.tv_vehicle_driver = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_driver, "field 'tv_vehicle_driver'", TextView.class);
    // These two are bound as plain View, so no type cast or type check is applied.
    target.line_detail = Utils.findRequiredView(source, R.id.line_detail, "field 'line_detail'");
    target.refresh_qr = Utils.findRequiredView(source, R.id.refresh_qr, "field 'refresh_qr'");
  }

  @Override
  public void unbind() {
    OrderLineDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind call fail at the check
    // above instead of running twice.
    this.target = null;

    target.iv_qrcode = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_start_time = null;
    target.tv_start_name = null;
    target.tv_end_time = null;
    target.tv_end_name = null;
    target.tv_site_name = null;
    target.book_date = null;
    target.tv_line_type = null;
    target.tv_vehicle_no = null;
    target.tv_vehicle_driver = null;
    target.line_detail = null;
    target.refresh_qr = null;
  }
}

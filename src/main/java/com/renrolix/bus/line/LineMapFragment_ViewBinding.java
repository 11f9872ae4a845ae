/*
 * Binds LineMapFragment's views and clicks and later releases them. The constructor looks up each
 * required view by id, assigns the fragment's fields, and routes clicks on seven views to
 * onViewClicked through debouncing listeners. The clickable views are also kept in fields so
 * unbind can clear their listeners. unbind may run only once; it nulls the fragment's view fields,
 * detaches the listeners and then lets the base class release its own bindings.
 */
package com.renrolix.bus.line;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.amap.BaseMapFragment_ViewBinding;
import com.renrolix.bus.R;

/**
 * Extends the base map binding, so the base views are bound first by the super constructor.
 */
public class LineMapFragment_ViewBinding extends BaseMapFragment_ViewBinding {
  /**
   * Set to null in unbind; a null value marks the bindings as already cleared.
   */
  private LineMapFragment target;

  /**
   * Each of these fields holds a view that got a click listener, so unbind can remove that
   * listener later.
   */
  private View view7f09010d;

  private View view7f09012f;

  private View view7f090055;

  private View view7f090090;

  private View view7f0901d2;

  private View view7f090280;

  private View view7f090256;

  public LineMapFragment_ViewBinding(final LineMapFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks the id; the message names both the field
    // and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_seat_checkbox, "field 'iv_seat_checkbox' and method 'onViewClicked'");
    // castView checks the found view against ImageView before it is assigned to the field.
    target.iv_seat_checkbox = Utils.castView(view, R.id.iv_seat_checkbox, "field 'iv_seat_checkbox'", ImageView.class);
    view7f09010d = view;
    // The debouncing listener drops repeated taps in quick succession before forwarding to
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_detail, "field 'line_detail' and method 'onViewClicked'");
    target.line_detail = view;
    view7f09012f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only read and written by the fragment, so they get type-checked lookups and
    // no listener.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_start_name = Utils.findRequiredViewAsType(source, R.id.tv_start_name, "field 'tv_start_name'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_end_name = Utils.findRequiredViewAsType(source, R.id.tv_end_name, "field 'tv_end_name'", TextView.class);
    target.tv_stops = Utils.findRequiredViewAsType(source, R.id.tv_stops, "field 'tv_stops'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onViewClicked'");
    target.btn_submit = Utils.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    view7f090055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_book_date = Utils.findRequiredViewAsType(source, R.id.tv_book_date, "field 'tv_book_date'", TextView.class);
    target.tv_seat = Utils.findRequiredViewAsType(source, R.id.tv_seat, "field 'tv_seat'", TextView.class);
    target.rv_stops = Utils.findRequiredViewAsType(source, R.id.rv_stops, "field 'rv_stops'", RecyclerView.class);
    target.view_line_more = Utils.findRequiredView(source, R.id.view_line_more, "field 'view_line_more'");
    target.layout_stop_back = Utils.findRequiredView(source, R.id.layout_stop_back, "field 'layout_stop_back'");
    target.rv_stops_back = Utils.findRequiredViewAsType(source, R.id.rv_stops_back, "field 'rv_stops_back'", RecyclerView.class);
    // data_picker has no field in the fragment; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.data_picker, "method 'onViewClicked'");
    view7f090090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.seat_picker, "method 'onViewClicked'");
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_line, "method 'onViewClicked'");
    view7f090280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seat_checkbox, "method 'onViewClicked'");
    view7f090256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LineMapFragment target = this.target;
    // A second unbind throws, so the owner must call it exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so the destroyed view hierarchy is not kept alive through
    // them.
    target.iv_seat_checkbox = null;
    target.line_detail = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_start_time = null;
    target.tv_start_name = null;
    target.tv_end_time = null;
    target.tv_end_name = null;
    target.tv_stops = null;
    target.btn_submit = null;
    target.tv_book_date = null;
    target.tv_seat = null;
    target.rv_stops = null;
    target.view_line_more = null;
    target.layout_stop_back = null;
    target.rv_stops_back = null;

    // Detaches each listener so the views no longer hold a reference to the fragment.
    view7f09010d.setOnClickListener(null);
    view7f09010d = null;
    view7f09012f.setOnClickListener(null);
    view7f09012f = null;
    view7f090055.setOnClickListener(null);
    view7f090055 = null;
    view7f090090.setOnClickListener(null);
    view7f090090 = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f090280.setOnClickListener(null);
    view7f090280 = null;
    view7f090256.setOnClickListener(null);
    view7f090256 = null;

    // Called last, so the base class clears its own bindings only after this class has released
    // its views.
    super.unbind();
  }
}

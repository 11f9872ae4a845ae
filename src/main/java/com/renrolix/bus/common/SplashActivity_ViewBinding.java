/*
 * Binds SplashActivity's splash image and skip label from the given root view and sends clicks on
 * the label to onSkipClick. The label view is kept so unbind can remove its listener, which holds
 * the activity. Unbind throws if it is called twice.
 */
package com.renrolix.bus.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.bus.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View tvSkipView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Looks views up in the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    target.ivSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'ivSplash'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onSkipClick'");
    target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    tvSkipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkipClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSplash = null;
    target.tvSkip = null;

    // Detaching the listener drops the captured activity reference.
    tvSkipView.setOnClickListener(null);
    tvSkipView = null;
  }
}

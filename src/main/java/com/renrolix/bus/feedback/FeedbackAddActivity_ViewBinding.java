/*
 * Binds FeedbackAddActivity's call button, remark field and category list on top of the form
 * bindings that the parent class sets up. The constructor lets the parent bind first. Unbind nulls
 * this class's three fields, then hands over to the parent's unbind, and throws if it is called a
 * second time.
 */
package com.renrolix.bus.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.renrolix.bus.R;
import com.renrolix.xquick.base.FormActivity_ViewBinding;

public class FeedbackAddActivity_ViewBinding extends FormActivity_ViewBinding {
  private FeedbackAddActivity target;

  public FeedbackAddActivity_ViewBinding(FeedbackAddActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackAddActivity_ViewBinding(FeedbackAddActivity target, View source) {
    super(target, source);

    this.target = target;

    target.btnTel = Utils.findRequiredViewAsType(source, R.id.btn_tel, "field 'btnTel'", SuperButton.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedbackAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTel = null;
    target.etRemark = null;
    target.rvCategory = null;

    super.unbind();
  }
}

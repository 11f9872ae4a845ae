/*
 * Binds OpsAddActivity's view fields by id within a root view and attaches debounced click
 * listeners on layout_1 and layout_2 that forward to onViewClicked. The superclass binds the
 * FormActivity fields first, and unbind reverses everything, clearing this class's fields and
 * listeners before calling the superclass. A binding can be unbound only once.
 */
package com.renrolix.bus.ops;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renrolix.bus.R;
import com.renrolix.xquick.base.FormActivity_ViewBinding;

public class OpsAddActivity_ViewBinding extends FormActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; null marks bindings that are already cleared.
     */
    private OpsAddActivity target;

    /**
     * The clicked views are kept separately so unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    private View layout1ClickView;
    private View layout2ClickView;

    public OpsAddActivity_ViewBinding(OpsAddActivity target) {
        // Uses the window's decor view as root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public OpsAddActivity_ViewBinding(final OpsAddActivity target, View source) {
        // Inherited form fields are bound before this class's own fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, using
        // the description text in its message.
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.etRemark2 = Utils.findRequiredViewAsType(source, R.id.et_remark2, "field 'etRemark2'", EditText.class);
        target.btnBottom = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom'");
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        View layout1View;
        layout1View = Utils.findRequiredView(source, R.id.layout_1, "field 'layout1' and method 'onViewClicked'");
        target.layout1 = layout1View;
        layout1ClickView = layout1View;
        // The debounced listener passes the clicked view on to the activity's handler.
        layout1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View layout2View;
        layout2View = Utils.findRequiredView(source, R.id.layout_2, "field 'layout2' and method 'onViewClicked'");
        target.layout2 = layout2View;
        layout2ClickView = layout2View;
        layout2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layout2Divider = Utils.findRequiredView(source, R.id.layout_2_divider, "field 'layout2Divider'");
        target.layout5 = Utils.findRequiredView(source, R.id.layout_5, "field 'layout5'");
        target.layout5Divider = Utils.findRequiredView(source, R.id.layout_5_divider, "field 'layout5Divider'");
        target.crdTitle = Utils.findRequiredViewAsType(source, R.id.crd_title, "field 'crdTitle'", TextView.class);
        target.crdTitleSub = Utils.findRequiredViewAsType(source, R.id.crd_title_sub, "field 'crdTitleSub'", TextView.class);
        target.crdTel = Utils.findRequiredViewAsType(source, R.id.crd_tel, "field 'crdTel'", TextView.class);
        target.crdError = Utils.findRequiredViewAsType(source, R.id.crd_error, "field 'crdError'", TextView.class);
        target.crdMember = Utils.findRequiredViewAsType(source, R.id.crd_member, "field 'crdMember'", TextView.class);
        target.crdStatus = Utils.findRequiredViewAsType(source, R.id.crd_status, "field 'crdStatus'", TextView.class);
        target.crdOps = Utils.findRequiredViewAsType(source, R.id.crd_ops, "field 'crdOps'", TextView.class);
    }

    @Override
    public void unbind() {
        OpsAddActivity target = this.target;
        // A second call to unbind fails here rather than clearing things twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etRemark = null;
        target.etRemark2 = null;
        target.btnBottom = null;
        target.container = null;
        target.layout1 = null;
        target.layout2 = null;
        target.layout2Divider = null;
        target.layout5 = null;
        target.layout5Divider = null;
        target.crdTitle = null;
        target.crdTitleSub = null;
        target.crdTel = null;
        target.crdError = null;
        target.crdMember = null;
        target.crdStatus = null;
        target.crdOps = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        layout1ClickView.setOnClickListener(null);
        layout1ClickView = null;
        layout2ClickView.setOnClickListener(null);
        layout2ClickView = null;

        // Superclass bindings are cleared last, mirroring the constructor's order.
        super.unbind();
    }
}

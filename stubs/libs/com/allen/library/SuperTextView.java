// Stand-in for SuperTextView (com.allen.library): a row with left (or android:text), center and right texts.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {
    private final TextView leftView, centerView, rightView;
    private final ShapeBuilder shapeBuilder = new ShapeBuilder();

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        leftView = addText(ALIGN_PARENT_LEFT);
        centerView = addText(CENTER_HORIZONTAL);
        rightView = addText(ALIGN_PARENT_RIGHT);
        // Only android:text is read, and it goes into the left text; the library's own attributes,
        // such as sLeftTextString, are ignored here, while SuperTextView applies them.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        leftView.setText(a.getText(0));
        a.recycle();
    }

    private TextView addText(int rule) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        params.addRule(CENTER_VERTICAL);
        addView(view, params);
        return view;
    }

    public SuperTextView setCenterString(CharSequence string) {
        centerView.setText(string);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        rightView.setText(string);
        return this;
    }

    public SuperTextView setCenterTextColor(int color) {
        centerView.setTextColor(color);
        return this;
    }

    public ShapeBuilder getShapeBuilder() {
        return shapeBuilder;
    }
}

/*
 * A RelativeLayout title bar that looks up its three text views once inflation of its children
 * finishes. Each setter changes one of those views and returns this, so calls can be chained. The
 * setters use the views without null checks, so they only work after onFinishInflate has run.
 */
package com.renrolix.backbone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrolix.bus.R;

/**
 * 标题栏：左侧返回、中间标题、右侧文字（布局 backbone_toolbar）
 */
public class TitleBar extends RelativeLayout {
    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;

    /**
     * Only the constructor that takes attributes exists, so the bar is inflated from XML.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after this view's XML content is inflated; looking them up in the
        // constructor would give null.
        tvLeft = findViewById(R.id.backbone_left);
        tvTitle = findViewById(R.id.backbone_title);
        tvRight = findViewById(R.id.backbone_right);
    }

    public TitleBar setTitle(CharSequence title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * 左侧显示文字，代替返回箭头
     */
    public TitleBar setLeftText(CharSequence text) {
        // Clearing every compound drawable removes the arrow image, so only the given text shows.
        // The click listener is kept.
        tvLeft.setCompoundDrawables(null, null, null, null);
        tvLeft.setText(text);
        return this;
    }

    public TitleBar setRightText(CharSequence text) {
        tvRight.setText(text);
        return this;
    }

    public TitleBar setRightTextColor(int color) {
        tvRight.setTextColor(color);
        return this;
    }

    /**
     * 同 BaseViewHolder.setGone：true 显示左侧返回，false 隐藏
     */
    public TitleBar setLeftGone(boolean visible) {
        // true shows the left view and false sets it to GONE, so it also stops taking layout
        // space.
        tvLeft.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public TitleBar setOnLeftTextClickListener(OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
        return this;
    }

    public TitleBar setOnRightTextClickListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
        return this;
    }
}

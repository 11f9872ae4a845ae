// Stand-in for SuperTextView's ShapeBuilder (com.allen.library): a pressed/normal colour background.
package com.allen.library;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class ShapeBuilder {
    private int normalColor, pressedColor;

    public ShapeBuilder setShapeSelectorNormalColor(int color) {
        normalColor = color;
        return this;
    }

    public ShapeBuilder setShapeSelectorPressedColor(int color) {
        pressedColor = color;
        return this;
    }

    public void into(View view) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[]{}, new ColorDrawable(normalColor));
        view.setBackground(drawable);
    }
}

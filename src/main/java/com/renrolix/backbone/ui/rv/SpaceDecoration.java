/*
 * Gives every RecyclerView item the same inset of half the given spacing on all four sides, so
 * neighbouring items end up a full spacing apart.
 */
package com.renrolix.backbone.ui.rv;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 条目之间的间距（像素），四周各留一半
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {
    private final int half;

    public SpaceDecoration(int space) {
        // Uses integer division: space 10 gives 5 per side, a 10 px gap between items and 5 px at
        // the list edges. An odd 7 gives 3, so gaps are 6.
        half = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }
}

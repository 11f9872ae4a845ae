/*
 * Binds AppHomeItem entries to home_grid_item rows. Each row stores its item as the root view's
 * tag, shows the item's text as the title and its first image in the cover, and swaps the cover to
 * the second image while the root is held down.
 */
package com.renrolix.bus.home;

import android.view.MotionEvent;

import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolix.backbone.ui.rv.RVAdapter;
import com.renrolix.bus.R;
import com.renrolix.bus.params.AppHomeItem;

public class HomeGridAdapter extends RVAdapter<AppHomeItem, BaseViewHolder> {
    public HomeGridAdapter() {
        super(R.layout.home_grid_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppHomeItem item) {
        helper
                .setTag(R.id.root_item, item)
                .setText(R.id.title, item.getText());
        loadImage(helper.getView(R.id.cover), item.getImg());
        // show the pressed image while touched, the normal one once the touch ends
        helper.setOnTouchListener(R.id.root_item, (v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                loadImage(helper.getView(R.id.cover), item.getImg2());
            } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                loadImage(helper.getView(R.id.cover), item.getImg());
            }
            // Returning false leaves the touch unconsumed, so the root's own click handling still
            // runs.
            return false;
        });
    }
}

/*
 * Renders each feedback category as one grid cell, showing its name centred and storing the
 * category as a tag on the root_item view.
 */
package com.renrolix.bus.feedback;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolix.backbone.ui.rv.RVAdapter;
import com.renrolix.bus.R;

import java.util.List;

public class FeedbackCategoryGridAdapter extends RVAdapter<FeedbackCategory, BaseViewHolder> {
    public FeedbackCategoryGridAdapter(List<FeedbackCategory> data) {
        super(R.layout.feedback_category_grid_item, data);
    }

    public FeedbackCategoryGridAdapter() {
        this(null);
    }

    @Override
    protected void convert(BaseViewHolder holder, FeedbackCategory category) {
        // Stores the category as a tag on root_item. The item view below is cast to SuperTextView,
        // so the item layout's root must be one.
        holder.setTag(R.id.root_item, category);
        ((SuperTextView) holder.itemView).setCenterString(category.getCategoryname());
    }
}

/*
 * A grid adapter that shows filter options as centred labels and tracks which ones are checked. In
 * multi-check mode, checking any item other than the first removes position 0 from the checked set
 * before the base toggle runs. As a result, the leading entry is never kept checked together with
 * a specific choice.
 */
package com.renrolix.bus.node;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolix.backbone.ui.rv.RVAdapter;
import com.renrolix.bus.R;
import com.renrolix.bus.params.AppFilterItem;

import java.util.List;

public class FilterParamGridAdapter extends RVAdapter<AppFilterItem, BaseViewHolder> {

    public FilterParamGridAdapter(List<AppFilterItem> data) {
        super(R.layout.select_grid_item, data);
    }

    public FilterParamGridAdapter() {
        super(R.layout.select_grid_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppFilterItem item) {
        // The item is stored as a tag on the root view so click handlers can get it back from the
        // view.
        holder.setTag(R.id.root_item, item);
        ((SuperTextView) holder.itemView).setCenterString(item.getKey());
    }

    @Override
    public void changeCheckedStatus(Integer position) {
        if (isMultiCheckMode()) {
            // selecting a specific item clears the first ("all") item
            if (position > 0) {
                // Integer.valueOf makes this call remove(Object). remove(int) would instead delete
                // whatever entry sits at index 0.
                getCheckedPositions().remove(Integer.valueOf(0));
            }
            super.changeCheckedStatus(position);
        } else {
            super.changeCheckedStatus(position);
        }
    }
}

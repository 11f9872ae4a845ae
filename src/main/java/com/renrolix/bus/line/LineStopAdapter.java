/*
 * Binds LineStop items to a list whose rows are SuperTextViews, colouring each row's text and
 * background by whether the RVAdapter base reports its position as checked. In multi-select mode,
 * checking a later stop unchecks the first one.
 */
package com.renrolix.bus.line;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolix.backbone.ui.rv.RVAdapter;
import com.renrolix.bus.R;

public class LineStopAdapter extends RVAdapter<LineStop, BaseViewHolder> {
    public LineStopAdapter() {
        super(R.layout.line_stop_item);

    }

    @Override
    protected void convert(BaseViewHolder helper, LineStop item) {
        // Stores the bound stop as the tag of the root_item view, so it can be read back from that
        // view.
        helper.setTag(R.id.root_item, item);
        // Assumes the root of line_stop_item is a SuperTextView; any other root fails this cast.
        SuperTextView container = ((SuperTextView) helper.itemView);
        container.setCenterString(item.getName());
        boolean isCheck = isPositionChecked(helper.getAdapterPosition());
        container.setCenterTextColor(color(isCheck ? R.color.stop_check_text : R.color.stop_normal_text))
                .getShapeBuilder()
                .setShapeSelectorNormalColor(color(isCheck ? R.color.stop_check_bg : R.color.stop_normal_bg))
                .setShapeSelectorPressedColor(color(isCheck ? R.color.stop_check_bg : R.color.stop_normal_bg))
                .into(container);
    }

    /***
     * 排除起点选中
     */
    @Override
    public void changeCheckedStatus(Integer position) {
        if (isMultiCheckMode()) {// 多选
            // Integer.valueOf makes remove drop the element 0 rather than the entry at index 0;
            // e.g. with stop 0 checked, toggling stop 3 unchecks 0 before 3 is toggled.
            if (position > 0)
                getCheckedPositions().remove(Integer.valueOf(0));
            super.changeCheckedStatus(position);
        } else {// 单选
            super.changeCheckedStatus(position);
        }
    }
}

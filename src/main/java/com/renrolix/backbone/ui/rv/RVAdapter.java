/*
 * Base list adapter that keeps a list of checked data positions next to the data. Each bound row's
 * itemView is marked selected when its position is in that list. In single mode a change replaces
 * the list with one position; in multi mode it toggles that position. Each change redraws all rows
 * so old and new rows update. Checked items are read back by position, and subclasses get color
 * lookup and image loading through GlideLoader.
 */
package com.renrolix.backbone.ui.rv;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolix.backbone.ui.GlideLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器：图片加载、颜色，以及选中状态（单选：只选中一个；多选：点击切换），
 * 选中的条目 itemView 处于 selected 状态
 */
public abstract class RVAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private boolean multiCheckMode;
    /**
     * Holds data indexes, not adapter positions, so header rows are not counted. The order is the
     * order in which positions were added.
     */
    private final List<Integer> checkedPositions = new ArrayList<>();

    public RVAdapter(int layoutResId) {
        super(layoutResId);
    }

    public RVAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);
        // Subtracting the header count turns the adapter position into the data index stored in
        // checkedPositions; with one header, adapter row 3 is data item 2.
        holder.itemView.setSelected(isPositionChecked(position - getHeaderLayoutCount()));
    }

    public void setMultiCheckMode(boolean multiCheckMode) {
        this.multiCheckMode = multiCheckMode;
    }

    public boolean isMultiCheckMode() {
        return multiCheckMode;
    }

    public void changeCheckedStatus(Integer position) {
        if (multiCheckMode) {
            // Because the parameter is an Integer, this calls List.remove(Object) and removes that
            // value, not the element at that index. The call returns false when the position was
            // absent, which is when it gets added, so a second call on the same position unchecks
            // it.
            if (!checkedPositions.remove(position)) {
                checkedPositions.add(position);
            }
        } else {
            // In single mode the earlier selection is dropped. Choosing the same position again
            // keeps it checked.
            checkedPositions.clear();
            checkedPositions.add(position);
        }
        // A full refresh is needed because rows that were selected before must also be redrawn as
        // unselected.
        notifyDataSetChanged();
    }

    public List<Integer> getCheckedPositions() {
        return checkedPositions;
    }

    public void addCheckedPosition(int position) {
        // An already checked position is neither added twice nor followed by a refresh.
        if (!checkedPositions.contains(position)) {
            checkedPositions.add(position);
            notifyDataSetChanged();
        }
    }

    public boolean isPositionChecked(int position) {
        return checkedPositions.contains(position);
    }

    /**
     * 第一个选中的条目，没有时为 null
     */
    public T getCheckedItem() {
        // Returns the first position added, not the lowest index.
        return checkedPositions.isEmpty() ? null : getItem(checkedPositions.get(0));
    }

    public List<T> getCheckedItems() {
        List<T> items = new ArrayList<>();
        for (Integer position : checkedPositions) {
            // Null results are skipped, so positions that no longer map to an item drop out of the
            // list.
            T item = getItem(position);
            if (item != null) {
                items.add(item);
            }
        }
        return items;
    }

    protected int color(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    protected void loadImage(ImageView imageView, String url) {
        GlideLoader.load(imageView, url, 0, 0);
    }

    protected void loadImage(ImageView imageView, String url, int placeholder, int error) {
        GlideLoader.load(imageView, url, placeholder, error);
    }
}

/*
 * List adapter for picked photos that appends an add-button item after the data when moreEnable is
 * on. convert shows a fixed icon for that item and loads the uri of every other item.
 */
package com.renrolix.backbone.photo;

import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolix.backbone.ui.rv.RVAdapter;
import com.renrolix.bus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 已选图片，可在末尾带一个添加按钮
 */
public class PhotoPickerAdapter extends RVAdapter<PhotoPickerEntity, BaseViewHolder> {
    private boolean moreEnable = true;

    public PhotoPickerAdapter() {
        super(R.layout.backbone_photo_item);
    }

    /**
     * 下次 setNewData 起生效
     */
    public void setMoreEnable(boolean moreEnable) {
        this.moreEnable = moreEnable;
    }

    @Override
    public void setNewData(List<PhotoPickerEntity> data) {
        // The input is copied, so appending the add item never changes the caller's list. Null
        // counts as empty, so null with moreEnable gives a single add item.
        List<PhotoPickerEntity> list = data == null ? new ArrayList<>() : new ArrayList<>(data);
        if (moreEnable) {
            list.add(new PhotoPickerEntity(PhotoPickerEntity.TYPE_MORE, null));
        }
        super.setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, PhotoPickerEntity item) {
        if (item.getType() == PhotoPickerEntity.TYPE_MORE) {
            holder.setImageResource(R.id.backbone_photo, R.mipmap.photo_more);
        } else {
            loadImage(holder.getView(R.id.backbone_photo), item.getUri());
        }
    }
}

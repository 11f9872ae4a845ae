/*
 * Binds News items to news_item rows, filling in the title, author, a formatted publish date and a
 * cover image.
 */
package com.renrolix.bus.news;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolix.backbone.ui.rv.RVAdapter;
import com.renrolix.bus.R;

import java.text.SimpleDateFormat;

/**
 * 新闻列表适配器.
 * com.renrolix
 */
public class NewsAdapter extends RVAdapter<News, BaseViewHolder> {
    public NewsAdapter() {
        super(R.layout.news_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, News item) {
        // Stores the whole News as the root view's tag, so code that holds only the row view can
        // get the item back.
        holder.setTag(R.id.root_item, item);
        // A null pubDate shows as an empty string; otherwise it is formatted as yyyy-MM-dd, with a
        // new SimpleDateFormat made on each bind.
        holder.setText(R.id.title, item.getName())
                .setText(R.id.subtitle, item.getAuthor())
                .setText(R.id.subtitle_end,
                        item.getPubDate() == null ? "" : TimeUtils.date2String(item.getPubDate(),
                                new SimpleDateFormat("yyyy-MM-dd")));

        // The imgs string is passed as-is as the cover source, with the placeholder and error
        // mipmaps.
        loadImage(holder.getView(R.id.cover), item.getImgs(), R.mipmap.ic_placeholder, R.mipmap.ic_error);
    }
}

/*
 * Binds each LineOrder to one line_order_item row of a RecyclerView list. It fills the row's text,
 * price, date and QR-status icon. It stores the order as a tag on the row and on the cancel
 * button, so click handlers can read the order back from the view.
 */
package com.renrolix.bus.lineorder;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolix.backbone.ui.rv.RVAdapter;
import com.renrolix.bus.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * 线路订单 适配器
 */
public class LineOrderAdapter extends RVAdapter<LineOrder, BaseViewHolder> {
    /**
     * The adapter formats prices with this field, so 12.5 shows as "¥12.50" and 3 as "¥3.00".
     */
    private NumberFormat nf = new DecimalFormat("¥0.00");

    public LineOrderAdapter() {
        super(R.layout.line_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LineOrder item) {
        // Tagging the root view lets an item click handler read the order without looking up its
        // position.
        helper.setTag(R.id.root_item, item);
        // The cancel button also carries the order as its tag and is given a child click listener,
        // so the cancel callback gets the order object.
        helper
                .setText(R.id.tv_name, item.getLineName())
                .setText(R.id.tv_type, item.getLineTypeNm())
                .setText(R.id.tv_start_time, item.getStartTime())
                .setText(R.id.tv_start_name, item.getStartNm())
                .setText(R.id.tv_end_time, item.getEndTime())
                .setText(R.id.tv_end_name, item.getEndNm())
                .setText(R.id.tv_sit, item.getStopNm())
                .setText(R.id.tv_seat, item.getSeatNo())
                .setText(R.id.tv_time, TimeUtils.date2String(item.getBookDate(), "yyyy-MM-dd"))
                .setText(R.id.tv_price, nf.format(item.getPrice()))
                .setTag(R.id.tv_cancel, item)
                .setGone(R.id.tv_cancel, item.getCancellable())
                .setImageResource(R.id.qr_status,
                        item.getQrStatus() == -100 ? R.mipmap.qr_cancel
                                : (item.getQrStatus() == 1 || item.getQrStatus() == 2) ? R.mipmap.qr_ok : R.mipmap.qr_normal)
                .addOnClickListener(R.id.tv_cancel);
    }
}

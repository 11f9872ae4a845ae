/*
 * Binds each order to one order_item row by turning its fields into the row's texts and one
 * visibility flag. Dates are shown as month-day hour:minute. An order with no plate number shows
 * "待派车" in the name slot.
 */
package com.renrolix.bus.order;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolix.backbone.ui.rv.RVAdapter;
import com.renrolix.bus.R;

import java.text.SimpleDateFormat;

public class OrderAdapter extends RVAdapter<Order, BaseViewHolder> {
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");


    public OrderAdapter() {
        super(R.layout.order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        // The order is stored as the row root's tag, so code that holds only the row view can get
        // back to its order.
        helper.setTag(R.id.root_item, item);
        helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getVehicleNo()) ? "待派车" : item.getVehicleNo())
                .setText(R.id.tv_status, item.getStatusNm())
                .setText(R.id.tv_start_name, item.getStartNm())
                .setText(R.id.tv_end_name, item.getEndNm())
                .setText(R.id.tv_start_time, item.getLeaveDate() != null ? simpleDateFormat.format(item.getLeaveDate()) : "")
                .setText(R.id.tv_end_time, item.getBackDate() != null ? simpleDateFormat.format(item.getBackDate()) : "")
                .setVisible(R.id.tv_is_back, item.getBack() == 1)
                .setText(R.id.tv_time, "下单时间:" + simpleDateFormat.format(item.getCreateDate()))
                .setText(R.id.tv_useage, item.getContent())
                .setText(R.id.tv_people_num, "人数:" + item.getNum())
        ;

    }
}

/*
 * Fills each row of a ticket list from an Ops record: device name, error text, assignee with
 * assignment time, and a status message. The status code decides the status colour and whether a
 * row and its divider are hidden. For closed tickets it also shows who closed the ticket and when.
 * The record is stored as a tag on the row and on two clickable areas, so click handlers can read
 * it back.
 */
package com.renrolix.bus.ops;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolix.backbone.ui.rv.RVAdapter;
import com.renrolix.bus.R;

import java.text.SimpleDateFormat;

public class OpsAdapter extends RVAdapter<Ops, BaseViewHolder> {

    public OpsAdapter() {
        super(R.layout.ops_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Ops ops) {
        // The whole Ops object is stored as the tag, so row click handlers get the record without
        // looking up its position.
        helper.setTag(R.id.root_item, ops);
        // Times use the pattern yyyy-MM-dd HH:mm; the member line reads as the real name followed
        // by the "assigned time" label and that time. With status 3, layout_5 and its divider are
        // hidden; with status 1, the status text is red.
        helper
                .setText(R.id.crd_title, ops.getDevicename())
                .setText(R.id.crd_error, ops.getErrordesc())
                .setText(R.id.crd_member, ops.getMemberrealname()+" 指派时间:"+ TimeUtils.date2String(ops.getPublishdate(),new SimpleDateFormat("yyyy-MM-dd HH:mm")))
                .setText(R.id.crd_status, ops.getTicketstatusmsg())
                .setTextColor(R.id.crd_status, color(ops.getTicketstatus()==1?R.color.primary_red:R.color.secondary_text))
        .setGone(R.id.layout_5_divider,ops.getTicketstatus()>2)
        .setGone(R.id.layout_5,ops.getTicketstatus()>2)
        .setTag(R.id.layout_1,ops)
        .setTag(R.id.layout_2,ops)
        .addOnClickListener(R.id.layout_1)
        .addOnClickListener(R.id.layout_2);

        // Both conditions are needed: the closing line is written only for a status above 2 that
        // also has an update date, and it shows the ops member's name and the update time.
        if(ops.getUpdatedate()!=null&&ops.getTicketstatus()>2){
            helper.setText(R.id.crd_ops, ops.getOpsmembername()+" 关闭时间:"+TimeUtils.date2String(ops.getUpdatedate(),new SimpleDateFormat("yyyy-MM-dd HH:mm")));
        }
    }
}

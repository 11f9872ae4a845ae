/*
 * Binds each Node to a node_item row showing the bank and node name, the address and the supported
 * business. The node is stored as a tag on several views. Clicks on the icon and on layout_1 are
 * registered as child clicks, so a host listener can react to them.
 */
package com.renrolix.bus.node;

import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolix.backbone.ui.rv.RVAdapter;
import com.renrolix.bus.R;

public class NodeAdapter extends RVAdapter<Node, BaseViewHolder> {

    public NodeAdapter() {
        super(R.layout.node_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, Node item) {

        holder.setTag(R.id.root_item, item);
        // For example, bank "X" and name "Y" give the title "X | Y", and an empty nodeNames gives
        // " | Y".
        holder.setText(R.id.crd_title, item.getBankName() + " | " + item.getName())
                .setText(R.id.crd_title_sub, item.getAddress())
                .setText(R.id.crd_tel, item.getSupportBusiness())
                .setTag(R.id.node_layout_1, item)
                .setTag(R.id.crd_icon, item)
                .addOnClickListener(R.id.crd_icon)
                .addOnClickListener(R.id.layout_1);

    }

}

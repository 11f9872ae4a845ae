/*
 * Binds each Line to one line_item row in a RecyclerView, copying name, type, start and end times
 * and names, stop count and formatted price into text views.
 */
package com.renrolix.bus.line;

import com.chad.library.adapter.base.BaseViewHolder;
import com.renrolix.backbone.ui.rv.RVAdapter;
import com.renrolix.bus.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class LineAdapter extends RVAdapter<Line, BaseViewHolder> {
	/**
	 * One formatter is reused for every row; a price of 3.5 shows as ¥3.50.
	 */
	private NumberFormat nf = new DecimalFormat("¥0.00");

	public LineAdapter() {
		super(R.layout.line_item);
	}

	@Override
	protected void convert(BaseViewHolder helper, Line item) {
		// The whole Line is stored as the row's tag, so it can be read back from the view later.
		helper.setTag(R.id.root_item, item);
		helper.setText(R.id.tv_name, item.getName())
				.setText(R.id.tv_type, item.getTypeNm())
				.setText(R.id.tv_start_time, item.getStartTime())
				.setText(R.id.tv_start_name, item.getStartNm())
				.setText(R.id.tv_end_time, item.getEndTime())
				.setText(R.id.tv_end_name, item.getEndNm())
				.setText(R.id.tv_stops, "途径" + item.getStopNum() + "站")
				.setText(R.id.tv_price, nf.format(item.getPrice()));
	}
}

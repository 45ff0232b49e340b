package com.daltavio.mine.ui.adapter.promote;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.mine.R;

/**
 * One holder class serves both the header and the item layouts.
 */
public class PromoteRecordViewHolder extends RecyclerView.ViewHolder {
    public TextView titleTimeView,titleCountView,titleNameView;
    public TextView itemTimeView,itemAvailView,itemFirstView;
    public View itemLineView;

    public PromoteRecordViewHolder(View itemView) {
        super(itemView);

        // Each layout holds only one group of these ids, so findViewById returns null for the
        // other group. In a header row the item fields are null, and in an item row the title
        // fields are null. The adapter touches only the group that matches the view type.
        titleTimeView = (TextView) itemView.findViewById(R.id.record_detail_title_time);
        titleCountView = (TextView) itemView.findViewById(R.id.record_detail_title_count);
        titleNameView = (TextView) itemView.findViewById(R.id.record_detail_title_name);

        itemTimeView = (TextView) itemView.findViewById(R.id.detail_item_time);
        itemAvailView = (TextView) itemView.findViewById(R.id.detail_item_avail);
        itemFirstView = (TextView) itemView.findViewById(R.id.detail_item_first);
        itemLineView = (View) itemView.findViewById(R.id.item_line);
    }
}

/*
 * Lays out a promotion record table. Position 0 is a header with the creation date, mobile and
 * WeChat number. Positions 1 to n show one entry each. The final row shows totals. The header and
 * totals values come from the hosting RecordDetailActivity's getRecordData, and the per-row values
 * come from the list given to the constructor. For example, 3 entries give 5 rows: header at 0,
 * entries 0 to 2 at positions 1 to 3, and totals at 4.
 */
package com.daltavio.mine.ui.adapter.promote;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.entity.mine.PromoteRecordDataEntity;
import com.daltavio.mine.R;
import com.daltavio.mine.ui.activity.RecordDetailActivity;

import java.util.List;

public class PromoteRecordAdapter extends RecyclerView.Adapter<PromoteRecordViewHolder> {
    /**
     * These view-type ids are returned by getItemViewType and tested in both onCreateViewHolder
     * and onBindViewHolder.
     */
    private final int TYPE_HEADER = 1;
    private final int TYPE_ITEM = 2;

    private Context context;
    private List<PromoteRecordDataEntity> entities;

    public PromoteRecordAdapter(Context context,List<PromoteRecordDataEntity> data) {
        this.context = context;
        this.entities = data;
    }

    @Override
    public void onBindViewHolder(PromoteRecordViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == TYPE_HEADER){
            // The context must be a RecordDetailActivity, or this cast throws ClassCastException.
            // The header is re-read from the activity on every bind rather than stored here.
            PromoteRecordDataEntity entity = ((RecordDetailActivity)context).getRecordData();
            viewHolder.titleTimeView.setText(entity.getCreateDate());
            viewHolder.titleCountView.setText(entity.getMobile());
            viewHolder.titleNameView.setText(entity.getWeixinNumber());
        }else if (viewHolder.getItemViewType() == TYPE_ITEM){
            PromoteRecordDataEntity pre = ((RecordDetailActivity)context).getRecordData();

            // the row after the last entry shows the totals
            if (position > entities.size()){
                viewHolder.itemTimeView.setText("合计");
                viewHolder.itemAvailView.setText(pre.getAvailableRecord());
                viewHolder.itemFirstView.setText(pre.getNewInstallAcount());
                // The divider line is shown only on the totals row. It is hidden on every entry
                // row because holders are recycled between the two kinds of row.
                viewHolder.itemLineView.setVisibility(View.VISIBLE);
            }else{
                // The header takes position 0, so entries are shifted by one. Position 1 shows
                // entities.get(0).
                viewHolder.itemTimeView.setText(entities.get(position - 1).getCreateDate());
                viewHolder.itemAvailView.setText(entities.get(position - 1).getAvailableRecord());
                viewHolder.itemFirstView.setText(entities.get(position - 1).getNewInstallAcount());
                viewHolder.itemLineView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count adds one header and one totals row, so an empty list still gives 2 rows. A
        // null list throws here.
        return entities.size() + 2;
    }

    @Override
    public PromoteRecordViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        PromoteRecordViewHolder recordViewHolder = null;
        View view;
        if (viewType == TYPE_HEADER){
            view = LayoutInflater.from(context).inflate(R.layout.record_detail_header,viewGroup,false);
        }else{
            // Every non-header position, totals included, uses the item layout and differs only in
            // what onBindViewHolder writes.
            view = LayoutInflater.from(context).inflate(R.layout.record_detail_item,viewGroup,false);
        }
        recordViewHolder = new PromoteRecordViewHolder(view);
        return recordViewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? TYPE_HEADER : TYPE_ITEM;
    }
}

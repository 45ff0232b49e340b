/*
 * Shows redeem-mall order records as a list, one row per record, with the title, order time, score
 * and a status label coloured by status code. Tapping a row opens RedeemRecordDetailActivity with
 * that record's order id. Rows are built by onCreateViewHolder and filled by onBindViewHolder,
 * which reads the list given to the constructor.
 */
package com.daltavio.mine.ui.adapter.RedeemMall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.entity.mine.RedeemRecordResultEntity;
import com.daltavio.mine.R;
import com.daltavio.mine.ui.activity.RedeemMall.RedeemRecordDetailActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * The adapter has no type parameter, so onBindViewHolder must cast each holder back to
 * RedeemRecordViewHolder. That only works because onCreateViewHolder creates nothing else.
 */
public class RedeemRecordAdapter extends RecyclerView.Adapter {
    private Context context;
    List<RedeemRecordResultEntity.DatasBean> items;

    public RedeemRecordAdapter(Context context,List<RedeemRecordResultEntity.DatasBean> datas) {
        this.context = context;
        this.items = datas;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so an adapter built before the data arrives shows an
        // empty list and does not throw.
        return null == items ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final RedeemRecordResultEntity.DatasBean item = items.get(position);

        // A null entry skips all binding, including the click listener, for that position.
        if (item != null) {
            RedeemRecordViewHolder itemViewHolder = (RedeemRecordViewHolder) viewHolder;

            itemViewHolder.nameView.setText(item.getTitle());
            itemViewHolder.dateView.setText(item.getOrderCreateTime());
           // The numeric score is concatenated with a fixed unit suffix, so a score of 120 is
           // shown as 120 followed by that suffix.
           itemViewHolder.numView.setText(item.getScore()+"蜂蜜");

            itemViewHolder.statusView.setText(item.getStatusName());
            // The colour is chosen from the status code, not the displayed name: CLOSE is grey,
            // FINISH is green, and any other code, null included, is orange. A colour is set on
            // every bind, so a recycled row never keeps the previous record's colour.
            if ("CLOSE".equals(item.getStatusCode())){
                itemViewHolder.statusView.setTextColor(Color.parseColor("#999999"));
            }else if ("FINISH".equals(item.getStatusCode())){
                itemViewHolder.statusView.setTextColor(Color.parseColor("#00c385"));
            }else {
                itemViewHolder.statusView.setTextColor(Color.parseColor("#ff7700"));
            }
            // A new listener is set on each bind and replaces the old one. It captures this bind's
            // item, so a recycled row opens the record it currently shows.
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, RedeemRecordDetailActivity.class);
                    intent.putExtra("mOrderId",item.getOrderId());
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing the parent
        // still lets the row's layout params be resolved.
        return new RedeemRecordViewHolder(LayoutInflater.from(context).inflate(R.layout.item_redeem_record, viewGroup, false));
    }

    static class RedeemRecordViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView,dateView,statusView,numView;

        public RedeemRecordViewHolder(View itemView) {
            super(itemView);

            // The inflated row is passed to AutoLayout's scaling before its views are looked up.
            AutoUtils.auto(itemView);

            nameView = (TextView) itemView.findViewById(R.id.record_name);
            dateView = (TextView) itemView.findViewById(R.id.record_date);
            statusView = (TextView) itemView.findViewById(R.id.record_status);
            numView = (TextView) itemView.findViewById(R.id.record_num);
        }
    }
}

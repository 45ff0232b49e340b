/*
 * Shows a list of records in a RecyclerView, one inflated item_behalf_record row per record.
 * setData copies the given list into the adapter's own list and refreshes everything.
 * onBindViewHolder fills a row's four text fields from the record at that position.
 */
package com.daltavio.mine.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.entity.appMarket.OrderBehalfRecordResult;
import com.daltavio.mine.R;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The behalf-recharge records of an order (order detail): account, amount, status and time of
 * each record.
 */
public class BehalfRecordAdapter extends RecyclerView.Adapter<BehalfRecordAdapter.RecordHolder> {

    private final Context context;
    /**
     * Owned by the adapter; changes to the caller's list show only after the next setData.
     */
    private final List<OrderBehalfRecordResult.Data.Record> records = new ArrayList<>();

    public BehalfRecordAdapter(Context context) {
        this.context = context;
    }

    /** A null list clears the records. */
    public void setData(List<OrderBehalfRecordResult.Data.Record> list) {
        records.clear();
        if (list != null) {
            records.addAll(list);
        }
        // Refreshes the whole list, since there is no per-item change tracking.
        notifyDataSetChanged();
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_behalf_record, parent, false);
        return new RecordHolder(view);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        OrderBehalfRecordResult.Data.Record record = records.get(position);
        holder.accountView.setText(record.getAccount());
        // The amount is shown with a yen sign in front; for example, an amount of "50" shows as
        // "¥50".
        holder.amountView.setText("¥" + record.getAmount());
        holder.statusView.setText(record.getStatusName());
        holder.timeView.setText(record.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class RecordHolder extends RecyclerView.ViewHolder {
        TextView accountView;
        TextView amountView;
        TextView statusView;
        TextView timeView;

        RecordHolder(View itemView) {
            super(itemView);
            // AutoUtils scales the row's sizes before its views are looked up.
            AutoUtils.auto(itemView);
            accountView = itemView.findViewById(R.id.tvBehalfAccount);
            amountView = itemView.findViewById(R.id.tvBehalfAmount);
            statusView = itemView.findViewById(R.id.tvBehalfStatus);
            timeView = itemView.findViewById(R.id.tvBehalfTime);
        }
    }
}

/*
 * Shows a list of order records, one row each: the product name, the deal price after a yuan sign,
 * and the creation time. The list is held by reference and is never copied or replaced here. A
 * null list counts as empty.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.R;
import com.daltavio.base.entity.mine.OrderListResultEntity;

import java.util.List;

/**
 * The PLUS membership orders: product, price paid and when.
 */
public class PlusRecordAdapter extends RecyclerView.Adapter<PlusRecordAdapter.ViewHolder> {

    private final Context context;
    private final List<OrderListResultEntity.DatasBean> records;

    /**
     * The caller owns records; after changing it, the caller must notify the adapter for the rows
     * to update.
     */
    public PlusRecordAdapter(Context context, List<OrderListResultEntity.DatasBean> records) {
        this.context = context;
        this.records = records;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plus_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        OrderListResultEntity.DatasBean record = records.get(position);
        holder.name.setText(record.getProductName());
        // The price is joined to the sign as text, so a null value would show as the word null
        // after the sign.
        holder.price.setText("￥" + record.getDealPrice());
        holder.time.setText(record.getCreateTime());
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never asked for a record.
        return records == null ? 0 : records.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView price;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvRecordName);
            price = itemView.findViewById(R.id.tvRecordPrice);
            time = itemView.findViewById(R.id.tvRecordTime);
        }
    }
}

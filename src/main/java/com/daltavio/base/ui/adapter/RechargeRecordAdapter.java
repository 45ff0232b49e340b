/*
 * Shows saved recharge numbers and reports the user's choices through OnRecordOperateListener.
 * Tapping a row passes its account number to onRecordSelect. Tapping its delete view passes the
 * account id to onRecordDelete, calls onDeleteAll as well when it was the last row, then removes
 * the row and redraws. Without a listener, taps do nothing and no row is removed. The list is held
 * by reference, so removals also change the list the screen passed in.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.R;
import com.daltavio.base.entity.base.RechargeNumBoxResultEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The saved recharge numbers: number and name of each; a tap picks the number, the delete mark
 * removes it from the number box.
 */
public class RechargeRecordAdapter extends RecyclerView.Adapter<RechargeRecordAdapter.ViewHolder> {

    /**
     * What the list asks its screen to do.
     */
    public interface OnRecordOperateListener {
        /**
         * Receives the row's account number, not its id.
         */
        void onRecordSelect(String record);

        /**
         * Receives the account id of the row being removed.
         */
        void onRecordDelete(String accountId);

        /**
         * Called right after onRecordDelete when the last remaining row is deleted, before that
         * row is removed.
         */
        void onDeleteAll();
    }

    private final Context context;
    private List<RechargeNumBoxResultEntity.Data.Result> records;
    private OnRecordOperateListener onRecordOperateListener;

    /**
     * Shows the given list itself: changes the screen makes to it show once it is redrawn.
     */
    public RechargeRecordAdapter(Context context, List<RechargeNumBoxResultEntity.Data.Result> records) {
        this.context = context;
        this.records = records == null ? new ArrayList<>() : records;
    }

    public OnRecordOperateListener getOnRecordOperateListener() {
        return onRecordOperateListener;
    }

    public void setOnRecordOperateListener(OnRecordOperateListener listener) {
        this.onRecordOperateListener = listener;
    }

    /**
     * Replaces the held list by reference. A null argument becomes a fresh empty list, so
     * getItemCount and removal never see null.
     */
    public void setdate(List<RechargeNumBoxResultEntity.Data.Result> list) {
        this.records = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RechargeNumBoxResultEntity.Data.Result record = records.get(position);
        holder.number.setText(record.getAccountNo());
        // An empty or null name shows as blank text.
        holder.name.setText(TextUtils.isEmpty(record.getAccountName()) ? "" : record.getAccountName());
        holder.itemView.setOnClickListener(v -> {
            if (onRecordOperateListener != null) {
                onRecordOperateListener.onRecordSelect(record.getAccountNo());
            }
        });
        holder.delete.setOnClickListener(v -> {
            if (onRecordOperateListener == null) {
                return;
            }
            onRecordOperateListener.onRecordDelete(record.getAccountId());
            // Checked before removal, so a size of 1 means this row is the last one. With two
            // rows, deleting one calls only onRecordDelete.
            if (records.size() == 1) {
                onRecordOperateListener.onDeleteAll();
            }
            // Removes the record captured at bind time by object, not by its bound position.
            records.remove(record);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView number;
        final TextView name;
        final TextView delete;

        ViewHolder(View itemView) {
            super(itemView);
            number = itemView.findViewById(R.id.tvRecordNumber);
            name = itemView.findViewById(R.id.tvRecordAccountName);
            delete = itemView.findViewById(R.id.tvRecordDelete);
        }
    }
}

/*
 * Category names are copied into this adapter when it is built, and the highlight is driven only
 * by checkedPosition. A tap never moves the highlight by itself. The caller has to call
 * setCheckedPosition, which rebinds every row so the old and new checked rows both redraw.
 */
package com.daltavio.mine.ui.adapter.RedeemMall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.mine.R;
import com.daltavio.mine.view.ProgressView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The category column of the redeem mall's all-goods screen. The checked row is highlighted; a
 * tap reports its position to the listener as onProgress(0, position), and the listener decides
 * whether to check it.
 */
public class RedeemSortAdapter extends RecyclerView.Adapter<RedeemSortAdapter.SortViewHolder> {

    private final Context context;
    /**
     * Filled by addAll, so later changes to the caller's list do not reach the rows shown here.
     */
    private final List<String> categories = new ArrayList<>();
    private final ProgressView listener;
    /**
     * Starts at 0, so the first category is highlighted before any call. The value is not checked
     * against the list size, so 5 on a three-name list leaves every row plain.
     */
    private int checkedPosition = 0;

    public RedeemSortAdapter(Context context, List<String> categories, ProgressView listener) {
        this.context = context;
        this.categories.addAll(categories);
        this.listener = listener;
    }

    public int getCheckedPosition() {
        return checkedPosition;
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // A full rebind is needed because both the previously checked row and the new one change
        // colours. Without it the old highlight would stay until that row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public SortViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_redeem_sort, parent, false);
        return new SortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SortViewHolder holder, int position) {
        holder.nameView.setText(categories.get(position));
        boolean checked = position == checkedPosition;
        holder.nameView.setSelected(checked);
        holder.itemView.setBackgroundResource(checked ? R.color.mine_bg : R.color.mine_white);
        holder.nameView.setTextColor(context.getResources().getColor(checked ? R.color.mine_accent : R.color.mine_text_dark));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it is current after the list shifts. RecyclerView gives NO_POSITION (-1) for a
                // row being removed.
                listener.onProgress(0, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class SortViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        SortViewHolder(View itemView) {
            super(itemView);
            AutoUtils.auto(itemView);
            nameView = itemView.findViewById(R.id.tvRedeemSortName);
        }
    }
}

/*
 * Shows saved-money records, each row a title, the saved amount wrapped as 省…元, and a time. The
 * adapter keeps its own copy of the records: the constructor and setData both copy into the final
 * list. The caller's list can then change without affecting the rows. setData replaces every
 * record and redraws the whole list.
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
import com.daltavio.base.entity.appMarket.PlusSavedResultEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * What the PLUS membership saved: each purchase with the money saved and when.
 */
public class PlusSavedAdapter extends RecyclerView.Adapter<PlusSavedAdapter.ViewHolder> {

    private final Context context;
    /**
     * Never null and never replaced, only cleared and refilled, so getItemCount can read it
     * directly.
     */
    private final List<PlusSavedResultEntity.DataEntity.SaveEntity> list = new ArrayList<>();

    /**
     * A null list leaves the adapter empty rather than failing.
     */
    public PlusSavedAdapter(Context context, List<PlusSavedResultEntity.DataEntity.SaveEntity> list) {
        this.context = context;
        if (list != null) {
            this.list.addAll(list);
        }
    }

    public void setData(List<PlusSavedResultEntity.DataEntity.SaveEntity> data) {
        // Clearing first means a null argument simply empties the list.
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_plus_saved, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PlusSavedResultEntity.DataEntity.SaveEntity saved = list.get(position);
        holder.title.setText(saved.getTitle());
        // Example: a saved amount of 12.5 shows as 省12.5元.
        holder.money.setText("省" + saved.getSavedMoney() + "元");
        holder.time.setText(saved.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView money;
        final TextView time;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tvSavedItemTitle);
            money = itemView.findViewById(R.id.tvSavedItemMoney);
            time = itemView.findViewById(R.id.tvSavedItemTime);
        }
    }
}

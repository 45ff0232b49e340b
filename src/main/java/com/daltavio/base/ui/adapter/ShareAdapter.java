/*
 * Lays out share channels as icon-and-title cells, from a list and a listener fixed at
 * construction. A tap reports only the cell's current adapter position to the listener, and the
 * caller maps it back to a channel. A null list shows no cells.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.R;
import com.daltavio.base.entity.base.ShareInfoItem;
import com.daltavio.base.utils.Interface.ItemOnClickListener;

import java.util.List;

/**
 * 分享渠道宫格：显示各渠道的图标和名称，点击时把位置交给调用方处理。
 */
public class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {

    private final Context context;
    private final List<ShareInfoItem> shareItems;
    private final ItemOnClickListener itemClickListener;

    public ShareAdapter(Context context, List<ShareInfoItem> shareItems, ItemOnClickListener itemClickListener) {
        this.context = context;
        this.shareItems = shareItems;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShareViewHolder(LayoutInflater.from(context).inflate(R.layout.bottom_share_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ShareViewHolder holder, int position) {
        ShareInfoItem item = shareItems.get(position);
        // getIcon must return a drawable resource id, since setImageResource expects one.
        holder.icon.setImageResource(item.getIcon());
        holder.name.setText(item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // getAdapterPosition gives the holder's position at tap time rather than the one
                // captured at bind. It is RecyclerView.NO_POSITION (-1) when the item is no longer
                // laid out.
                itemClickListener.onIndexChanged(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return shareItems != null ? shareItems.size() : 0;
    }

    static class ShareViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ShareViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
        }
    }
}

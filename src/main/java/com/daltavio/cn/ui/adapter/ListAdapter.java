/*
 * Turns a flat list of ListItem rows into a staggered grid, where view type 1 is a category header
 * and any other type is an app cell. Headers get full-span layout params so each takes a whole
 * row. App cells get a Glide icon and a name, and their button is set by refreshItem, which other
 * code can also call to update one cell when an app's status changes. The list is held as given,
 * so its owner must notify the adapter after changing it.
 */
package com.daltavio.cn.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltavio.cn.FBSMarket.R;
import com.daltavio.cn.pojo.FBSSoftInfo;

import java.util.List;

/**
 * The must-have apps in a grid: each category's header across the whole row, then its apps (icon,
 * name and a download button).
 */
public class ListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Compared against ListItem.viewType; every other value falls through to the app-cell layout.
     */
    private static final int TYPE_HEADER = 1;

    private final Context context;
    private final List<ListItem> items;

    public ListAdapter(Context context, List<ListItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row's own viewType decides the layout, so headers and apps can be mixed in any
        // order.
        return items.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.cn_category_header, parent, false);
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Full span makes a header cover every column of the staggered grid instead of a
            // single cell.
            params.setFullSpan(true);
            view.setLayoutParams(params);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.cn_grid_app_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        // Headers only carry a name; their softInfo is not read.
        if (item.viewType == TYPE_HEADER) {
            ((TextView) holder.itemView.findViewById(R.id.category_header_name)).setText(item.categoryName);
            return;
        }
        Glide.with(context).load(item.softInfo.getOnline_ICON()).placeholder(R.drawable.fzs_default_icon)
                .into((ImageView) holder.itemView.findViewById(R.id.grid_app_icon));
        ((TextView) holder.itemView.findViewById(R.id.grid_app_name)).setText(item.softInfo.getName());
        refreshItem(holder, item.softInfo);
    }

    /** Shows the app's current status on its button; the row may be off screen (null). */
    public void refreshItem(RecyclerView.ViewHolder holder, final FBSSoftInfo softInfo) {
        if (holder == null || softInfo == null) {
            return;
        }
        Button action = (Button) holder.itemView.findViewById(R.id.grid_app_action);
        action.setText(AppListAdapter.actionText(softInfo.getStatus()));
        // Set again on each refresh so a reused cell acts on its current app.
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppListAdapter.onAction(softInfo);
            }
        });
    }
}

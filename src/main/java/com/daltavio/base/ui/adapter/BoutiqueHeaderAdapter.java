/*
 * Supplies one static header row inflated from nav_boutique_header_item. It binds no data, so
 * onBindViewHolder only defers to BaseNavAdapter, whose constructor receives the layout helper and
 * item count.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.zhy.autolayout.utils.AutoUtils;

public class BoutiqueHeaderAdapter extends BaseNavAdapter {

    /**
     * Needed only to get a LayoutInflater in onCreateViewHolder.
     */
    private Context context;

    public BoutiqueHeaderAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        super(context, layoutHelper, itemCount);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for layout parameters, but the view is not attached; RecyclerView
        // attaches it.
        return new BoutiqueHeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_boutique_header_item, parent, false));
    }

    /**
     * Has no view fields; its only job is to rescale the header layout through AutoUtils.autoSize
     * when it is created.
     */
    static class BoutiqueHeaderViewHolder extends RecyclerView.ViewHolder {

        public BoutiqueHeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
        }
    }
}

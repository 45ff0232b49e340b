/*
 * Shows a fixed placeholder row, inflated from layout_plus_bottom, inside a vlayout-based
 * navigation list. BaseNavAdapter receives the context, layout helper and offset and owns the list
 * behaviour built from them. Binding only defers to the base class, and each new holder is scaled
 * by AutoUtils once, when it is created.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.appMarket.R;
import com.daltavio.base.ui.adapter.BaseNavAdapter;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * plus底部占位view
 */
public class PlusBottomAdapter extends BaseNavAdapter {
    /**
     * Kept so onCreateViewHolder can inflate with the same context that was passed to the base
     * class.
     */
    private Context context;
    public PlusBottomAdapter(Context context, LayoutHelper layoutHelper, int offset) {
        super(context, layoutHelper, offset);
        this.context=context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's own params and leaves
        // attaching to RecyclerView.
        return new PlusBottomAdapter.PlusBottomViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.layout_plus_bottom, parent, false));
    }
    static class PlusBottomViewHolder extends RecyclerView.ViewHolder {

        public PlusBottomViewHolder(@NonNull View itemView) {
            super(itemView);
            // Scales the inflated view's sizes once per holder, so recycled holders are not scaled
            // a second time.
            AutoUtils.autoSize(itemView);
        }
    }
}

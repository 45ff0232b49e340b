/*
 * Displays a fixed bottom layout for the VIP section. The layout is inflated and scaled once per
 * holder, and binding adds nothing beyond BaseNavAdapter, so the item always shows the layout as
 * inflated.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.zhy.autolayout.utils.AutoUtils;

public class VipBottomAdapter extends BaseNavAdapter {

    private Context context;

    private NavChildsEntity navEntity;

    public VipBottomAdapter(Context context, LayoutHelper layoutHelper, int itemCount) {
        super(context, layoutHelper, itemCount);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // No data is applied, so every bind shows the same content.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BottomViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_myvip_main_bottom, parent, false));
    }

    /**
     * Keeps the root view only; none of its children are looked up.
     */
    static class BottomViewHolder extends RecyclerView.ViewHolder{

        View root;

        public BottomViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            root = itemView;
        }

    }

}

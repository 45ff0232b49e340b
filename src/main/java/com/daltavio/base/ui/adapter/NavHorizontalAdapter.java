/*
 * Wraps NavDetailAdapter in a horizontal list nested inside a row of the outer
 * layout-helper-driven list. Every bind builds a fresh NavDetailAdapter and horizontal
 * LinearLayoutManager from the same navEntity and sets them on the row's inner RecyclerView, so
 * the inner list shows up to three of the entity's children.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.zhy.autolayout.utils.AutoUtils;

public class NavHorizontalAdapter extends BaseNavAdapter {

    private Context context;
    private NavChildsEntity navEntity;

    public NavHorizontalAdapter(Context context, LayoutHelper helper, int count, NavChildsEntity navEntity) {
        super(context, helper, count);
        this.context = context;
        this.navEntity = navEntity;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A new adapter and layout manager are made on every bind and replace those set on a
        // recycled holder; nothing is reused between binds.
        NavDetailAdapter navDetailAdapter = new NavDetailAdapter(context, navEntity);
        // Horizontal and not reversed, so the first child sits at the start edge.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        ((NavHorizontalViewHolder) holder).recyclerView.setLayoutManager(mLayoutManager);
        ((NavHorizontalViewHolder) holder).recyclerView.setAdapter(navDetailAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated row must contain a RecyclerView with id recyclerView, which the holder
        // casts and keeps.
        return new NavHorizontalViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_gjdh_item, parent, false));
    }

    static class NavHorizontalViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        public NavHorizontalViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }
}

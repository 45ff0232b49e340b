/*
 * Shows a vlayout section that holds a nested four-column grid. The grid is filled by a
 * NavTabAdapter built from the whole entity. Position is ignored, so each item in the section
 * binds the same grid. The constructor trims the item count to the number of children. Exceptions
 * during binding are logged.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class NavNestedTabAdapter extends BaseNavAdapter {
    private NavChildsEntity navChilds;
    private Context context;

    public NavNestedTabAdapter(Context context, LayoutHelper layoutHelper, int itemCount, NavChildsEntity navChilds) {
        super(context, layoutHelper, itemCount);
        // For example, 6 requested with 3 children reports 3. A null entity leaves the count
        // unchanged.
        trimItemCount(navChilds);
        this.context = context;
        this.navChilds = navChilds;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            //初始化底部Tab
            NavTabAdapter navTabAdapter = new NavTabAdapter(context,navChilds);
            // A new adapter and grid manager are created on each bind, so a recycled holder drops
            // its earlier grid.
            GridLayoutManager tabLayoutManager = new GridLayoutManager(context, 4);
            ((NestedTabViewHolder) holder).listView.setLayoutManager(tabLayoutManager);
            ((NestedTabViewHolder) holder).listView.setAdapter(navTabAdapter);
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NestedTabViewHolder(LayoutInflater.from(context).inflate(
                R.layout.nav_fxdadh_main, parent, false));
    }

    static class NestedTabViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        RecyclerView listView;

        /**
         * Only the inner RecyclerView is needed, because all content comes from NavTabAdapter.
         */
        public NestedTabViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            this.rootView = view;
            this.listView = view.findViewById(R.id.recyclerView);
        }
    }
}

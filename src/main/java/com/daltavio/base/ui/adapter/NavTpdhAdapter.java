/*
 * Shows a vlayout section that holds a nested vertical list. The list is filled by a
 * NavImageGridAdapter built from the whole entity. Position is ignored and the item count is used
 * as given, so each item in the section binds the same list. Unlike the other sections, binding
 * has no try/catch, so exceptions reach the caller.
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

/**
 *  图片导航
 */
public class NavTpdhAdapter extends BaseNavAdapter {
    private Context context;
    private NavChildsEntity navChilds;

    public NavTpdhAdapter(Context context, LayoutHelper layoutHelper, int itemCount, NavChildsEntity navChilds) {
        super(context, layoutHelper, itemCount);
        this.context = context;
        this.navChilds = navChilds;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        //初始化图片按钮
        NavImageGridAdapter navImageGridAdapter = new NavImageGridAdapter(context,navChilds);
        // A vertical, non-reversed linear layout, so the image rows stack top to bottom.
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        ((TpdhViewHolder)holder).listView.setLayoutManager(gridLayoutManager);
        ((TpdhViewHolder)holder).listView.setAdapter(navImageGridAdapter);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TpdhViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_tpdh_item, parent, false));
    }


    /**
     * 一元服务, 团购, 画质, 社交子类,图片
     */
    static class TpdhViewHolder extends RecyclerView.ViewHolder {
        RecyclerView listView;
        /**
         * AutoUtils.autoSize scales the inflated view before the inner list is looked up.
         */
        public TpdhViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            this.listView = view.findViewById(R.id.recyclerView);
        }
    }
}

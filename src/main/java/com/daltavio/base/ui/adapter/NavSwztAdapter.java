/*
 * Shows a titled section with a horizontally scrolling list of goods. On bind it builds a
 * HorizontalGoodsListAdapter from the goods list and the section id, attaches it to the inner
 * RecyclerView with a horizontal LinearLayoutManager, and sets the fixed title. The title, goods
 * and section id are fixed at construction. Position is ignored, so each item in the section binds
 * the same list. Exceptions during binding are logged.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.entity.appMarket.GoodsDetail;
import com.daltavio.base.log.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/**
 * 专题列表
 */
public class NavSwztAdapter extends BaseNavAdapter {
    private List<GoodsDetail> goodsList;
    private Context context;
    private String title;
    /**
     * Passed unchanged to HorizontalGoodsListAdapter on each bind.
     */
    private String sectionId;

    public NavSwztAdapter(Context context, LayoutHelper layoutHelper, int itemCount,
                          List<GoodsDetail> goodsList, String title, String sectionId) {
        super(context, layoutHelper, itemCount);
        this.context = context;
        this.title = title;
        this.goodsList = goodsList;
        this.sectionId = sectionId;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            //1. 绑定数据
            HorizontalGoodsListAdapter horizontalGoodsListAdapter = new HorizontalGoodsListAdapter(context, goodsList, sectionId);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            // Orientation must be horizontal so the goods scroll sideways inside the vertically
            // stacked section.
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((SwztViewHolder)holder).listView.setLayoutManager(linearLayoutManager);
            ((SwztViewHolder)holder).listView.setAdapter(horizontalGoodsListAdapter);
            ((SwztViewHolder)holder).titleView.setText(title);
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavSwztAdapter.SwztViewHolder(LayoutInflater.from(context).inflate(
                R.layout.nav_swzt_item, parent, false));
    }

    /**
     * 专题
     */
   static class SwztViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView titleView;
        RecyclerView listView;
        /**
         * AutoUtils.autoSize scales the inflated view before the title and list are looked up.
         */
        public SwztViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            this.rootView = view;
            this.titleView = view.findViewById(R.id.tv_title);
            this.listView = view.findViewById(R.id.recyclerView);
        }
    }
}

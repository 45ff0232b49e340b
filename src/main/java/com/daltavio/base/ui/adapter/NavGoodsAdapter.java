/*
 * Shows one row with a title and a nested vertical list of goods. Each bind builds a fresh goods
 * adapter from the stored goods list and the category id of the entity's first child, and takes
 * the title from that same first child. Any failure while binding, such as an empty child list or
 * a holder of another type, is logged and leaves the row partly filled.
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
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class NavGoodsAdapter extends BaseNavAdapter{

    private Context context;
    private NavChildsEntity entity;
    private List<GoodsDetail> goodsList;

    public NavGoodsAdapter(Context context, LayoutHelper layoutHelper, int dataSize, NavChildsEntity entity, List<GoodsDetail> goodsList) {
        super(context, layoutHelper, dataSize);
        this.context = context;
        this.entity = entity;
        this.goodsList = goodsList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // Only the first child entry is read, for both the category id here and the title
            // below. A new nested adapter is built on every bind, so a recycled row never keeps
            // the previous one. If the child list is empty, get(0) throws and the catch below logs
            // it.
            GoodsDetailAdapter goodsDetailAdapter = new GoodsDetailAdapter(context, goodsList,entity.getChilds().get(0).getCategoryId());
            ((GoodsRowViewHolder) holder).goodsRecycler.setLayoutManager(new LinearLayoutManager(context));
            ((GoodsRowViewHolder) holder).goodsRecycler.setAdapter(goodsDetailAdapter);
            ((GoodsRowViewHolder) holder).titleText.setText(entity.getChilds().get(0).getNavName());
        } catch (Exception e) {
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsRowViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_fxtjdh_item, parent, false));
    }

    /**
     * Holds the title view and the nested list found in the inflated row layout.
     */
    static class GoodsRowViewHolder extends RecyclerView.ViewHolder{
        View rootView;
        TextView titleText;
        RecyclerView goodsRecycler;

        public GoodsRowViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            rootView = itemView;
            titleText = itemView.findViewById(R.id.tv_title);
            goodsRecycler = itemView.findViewById(R.id.recyclerView);
        }
    }

}

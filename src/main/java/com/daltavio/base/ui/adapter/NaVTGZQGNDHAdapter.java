/*
 * Builds a section row around a horizontal list fed from navChilds. onCreateViewHolder inflates
 * the row into NavViewHolder. Each onBindViewHolder call wires a new NavTGZQGNDHItemAdapter and a
 * horizontal LinearLayoutManager into that row's RecyclerView.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Section adapter whose rows hold a horizontal RecyclerView over navChilds. layoutHelper and
 * itemCount go to BaseNavAdapter.
 */
public class NaVTGZQGNDHAdapter extends BaseNavAdapter {

    private Context context;
    private NavChildsEntity navChilds;

    public NaVTGZQGNDHAdapter(Context context, LayoutHelper layoutHelper, int itemCount, NavChildsEntity navChilds) {
        super(context, layoutHelper, itemCount);
        this.context = context;
        this.navChilds = navChilds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // BaseNavAdapter's bind runs before the nested list is set up.
        super.onBindViewHolder(holder, position);
        try {
            // A fresh item adapter and layout manager are made on every bind, all over the same
            // navChilds, so rebinding a recycled row replaces its nested list. A holder of another
            // class fails the cast, and the catch only logs it.
            NavTGZQGNDHItemAdapter navTGZQGNDHItemAdapter = new NavTGZQGNDHItemAdapter(context, navChilds);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            ((NavViewHolder) holder).recyclerView.setLayoutManager(linearLayoutManager);

            ((NavViewHolder) holder).recyclerView.setAdapter(navTGZQGNDHItemAdapter);
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row of this section uses the same layout.
        return new NavViewHolder(LayoutInflater.from(context).inflate(R.layout.base_tgzqgndh_item_layout, parent, false));
    }


    static class NavViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.recyclerView)
        RecyclerView recyclerView;


        public NavViewHolder(View itemView) {
            super(itemView);
            // Scales the row before ButterKnife fills recyclerView.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}

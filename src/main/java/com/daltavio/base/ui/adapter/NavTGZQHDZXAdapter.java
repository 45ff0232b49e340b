/*
 * Renders one block of a vlayout page, with BaseNavAdapter receiving the LayoutHelper and item
 * count; the block shows a navigation entity's name above a nested vertical list. Each bind sets
 * the title, then gives the inner RecyclerView a fresh vertical LinearLayoutManager and a new
 * NavImageAdapter over the same entity. Any exception during binding is logged, and the row stays
 * as far as binding got.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

//推广中枢 活动资讯
public class NavTGZQHDZXAdapter extends BaseNavAdapter {
    private Context context;
    private NavChildsEntity navChilds;

    public NavTGZQHDZXAdapter(Context context, LayoutHelper layoutHelper, int count, NavChildsEntity navChilds) {
        super(context, layoutHelper, count);
        this.context = context;
        this.navChilds = navChilds;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The base class bind runs before this block fills its own views.
        super.onBindViewHolder(viewHolder, position);
        // A null navChilds or a holder of another type throws inside this block and is only
        // logged.
        try {
            ((NavViewHolder) viewHolder).tv_navName.setText(navChilds.getNavName());
            // A new adapter and layout manager are built on every bind, so a recycled holder shows
            // the current navChilds rather than an earlier one.
            NavImageAdapter adapter = new NavImageAdapter(context, navChilds);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            ((NavViewHolder) viewHolder).recyclerView.setLayoutManager(layoutManager);
            ((NavViewHolder) viewHolder).recyclerView.setAdapter(adapter);
        } catch (Exception ex) {
            LogUtils.e(Log.getStackTraceString(ex));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated without attaching; RecyclerView adds the row itself.
        NavViewHolder navViewHolder = new NavViewHolder(LayoutInflater.from(context).inflate(R.layout.base_hdzx_adapter_layout, viewGroup, false));
        return navViewHolder;
    }

    static class NavViewHolder extends RecyclerView.ViewHolder {

        @BindView(R2.id.tv_navName)
        TextView tv_navName;

        @BindView(R2.id.tv_navSubName)
        TextView tv_navSubName;

        @BindView(R2.id.recyclerView)
        RecyclerView recyclerView;

        public NavViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

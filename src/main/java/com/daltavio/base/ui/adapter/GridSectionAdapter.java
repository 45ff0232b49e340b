/*
 * Renders one titled section whose body is a nested two-column grid built from the section's
 * children. Each bind builds a new NavGridItemAdapter from the stored section and a new
 * GridLayoutManager, and attaches both to the inner RecyclerView. It then sets the title text and
 * colour from the section.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.AppEnvUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class GridSectionAdapter extends BaseNavAdapter{

    private Context context;
    /**
     * The constructor stores this without reading it; every bind reads it, so a null section fails
     * only while binding, where the exception is logged.
     */
    private NavChildsEntity navEntity;


    static class GridSectionHolder extends RecyclerView.ViewHolder{
        View rootView;
        TextView titleView;
        RecyclerView sectionGrid;

        public GridSectionHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.rootView = itemView;
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            sectionGrid = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }

    public GridSectionAdapter(Context context , LayoutHelper layoutHelper, int count, NavChildsEntity sectionInfo) {
        super(context , layoutHelper, count);
        this.context = context;
        this.navEntity = sectionInfo;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // A new adapter is built on every bind, so a recycled holder always shows this
            // section's grid and never a stale one.
            NavGridItemAdapter gridItemAdapter = new NavGridItemAdapter(context , navEntity);
            // A span count of 2 lays the children out in two columns.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context , 2);
            ((GridSectionHolder)holder).sectionGrid.setLayoutManager(gridLayoutManager);
            ((GridSectionHolder)holder).sectionGrid.setAdapter(gridItemAdapter);

            //设置标题
            ((GridSectionHolder)holder).titleView.setText(navEntity.getNavName());
            // "#333333" is passed as the fallback when the section's name colour is used for the
            // title.
            AppEnvUtils.setTextColorWithFallback(((GridSectionHolder)holder).titleView, navEntity.getNavNameClr(), "#333333");
        }catch (Exception e){
            // Any failure while building the grid or setting the title is logged so the outer list
            // keeps binding.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated layout provides the tv_title and recyclerView ids that the holder looks up.
        View view = LayoutInflater.from(context).inflate(R.layout.nav_gfwdf_5_top, parent, false);
        return new GridSectionHolder(view);
    }
}

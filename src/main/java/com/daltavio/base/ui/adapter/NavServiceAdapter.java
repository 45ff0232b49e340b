/*
 * Shows a titled, horizontally scrolling list for a navigation entity. Each bind creates a
 * NavDGCZFWItemAdapter over the whole entity and a horizontal LinearLayoutManager for the inner
 * RecyclerView. It then sets the title text and color from the entity. Any failure during the
 * bind, such as a null entity, is logged rather than thrown.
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
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.AppEnvUtils;
import com.zhy.autolayout.utils.AutoUtils;

public class NavServiceAdapter extends BaseNavAdapter {

    private NavChildsEntity navEntity;

    private Context context;

    public NavServiceAdapter(Context context, LayoutHelper layoutHelper, int itemCount, NavChildsEntity navEntity) {
        super(context, layoutHelper, itemCount);
        this.context = context;
        this.navEntity = navEntity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try{
            // A new adapter and layout manager are made on every bind, replacing whatever the
            // recycled holder showed before.
            NavDGCZFWItemAdapter adapter = new NavDGCZFWItemAdapter(context, navEntity);
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            ((ServiceViewHolder) holder).list.setLayoutManager(manager);
            ((ServiceViewHolder) holder).list.setAdapter(adapter);

            ((ServiceViewHolder) holder).title.setText(navEntity.getNavName());
            // Passes the entity's name color string with "#333333" as the fallback value.
            AppEnvUtils.setTextColorWithFallback(((ServiceViewHolder) holder).title,navEntity.getNavNameClr(),"#333333");
        } catch (Exception e){
            // Catches a ClassCastException from a holder of another type as well as null data, so
            // the list may stay unset after a failure.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_dgczfw_item, parent, false));
    }

    /**
     * Caches the title and the inner list once per created holder, after AutoUtils scaling.
     */
    static class ServiceViewHolder extends RecyclerView.ViewHolder{

        TextView title;

        RecyclerView list;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            title = (TextView) itemView.findViewById(R.id.tv_title);
            list = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }

    }

}

/*
 * Builds one cell holding a horizontal row of the section's pictures under a ticker of news
 * titles. Each bind gives the inner list a fresh horizontal layout manager and a NavImageAdapter
 * for the section. It then feeds the titles to the AutoScrollTextView and starts the ticker unless
 * it is already scrolling. Any tapped title logs the same analytics event and routes to
 * lifeNewsList; the tapped index is not used. Anything that throws during binding is caught, and
 * only its stack trace is logged, so the cell can stay partly bound.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.chenenyu.router.Router;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.LifeNewsInfo;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoScrollTextView;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动导航1: a ticker of the latest life news titles above a row of the section's activity
 * pictures. A title opens the life news list, a picture opens its child.
 */
public class NavHDDH1Adapter extends BaseNavAdapter {
    private Context context;
    private NavChildsEntity entity;
    private List<LifeNewsInfo> newsList;

    /**
     * count goes to BaseNavAdapter; entity feeds the picture row and newsList feeds the ticker,
     * both read on every bind.
     */
    public NavHDDH1Adapter(Context context, LayoutHelper layoutHelper, int count, NavChildsEntity entity, List<LifeNewsInfo> newsList) {
        super(context, layoutHelper, count);
        this.context = context;
        this.entity = entity;
        this.newsList = newsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HDDH1ViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_hddh1_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HDDH1ViewHolder viewHolder = (HDDH1ViewHolder) holder;
        try {
            // A new layout manager and adapter are made on every bind, so a rebind rebuilds the
            // inner list from scratch.
            viewHolder.navList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            viewHolder.navList.setAdapter(new NavImageAdapter(context, entity));

            ArrayList<String> texts = new ArrayList<>();
            // A null newsList throws here and lands in the catch below, after the picture row has
            // already been set.
            for (LifeNewsInfo info : newsList) {
                texts.add(info.getTitle());
            }
            // With no titles the ticker is hidden and not started. For example, three news infos
            // give three titles and a visible, scrolling ticker.
            viewHolder.newsTextView.setVisibility(texts.isEmpty() ? View.GONE : View.VISIBLE);
            viewHolder.newsTextView.setTextList(texts);
            // Checking isScrolling keeps a rebind from calling startScroll again while the ticker
            // already runs.
            if (!texts.isEmpty() && !viewHolder.newsTextView.isScrolling()) {
                viewHolder.newsTextView.startScroll();
            }
            viewHolder.newsTextView.setOnItemClickListener(index -> {
                MobclickAgent.onEvent(context, StatEventKeys.lifeShttClick);
                Router.build("lifeNewsList").go(context);
            });
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
    }

    static class HDDH1ViewHolder extends RecyclerView.ViewHolder {
        AutoScrollTextView newsTextView;
        RecyclerView navList;

        public HDDH1ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            newsTextView = (AutoScrollTextView) itemView.findViewById(R.id.tvHddh1News);
            navList = (RecyclerView) itemView.findViewById(R.id.rvHddh1Nav);
        }
    }
}

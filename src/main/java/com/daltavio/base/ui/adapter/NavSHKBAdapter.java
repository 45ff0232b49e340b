/*
 * Fills one cell with a ticker of news titles and an arrow, both leading to the same place. Each
 * bind rebuilds the title list from newsList, hands it to the AutoScrollTextView and starts the
 * ticker unless it is already scrolling. Taps on any title or on the arrow go through
 * openNewsList, which logs one analytics event and routes to lifeNewsList. Errors while binding
 * are caught, and only their stack trace is logged.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
 * 生活快报: one cell with a scrolling ticker of the latest life news titles. Tapping a title opens
 * the life news list.
 */
public class NavSHKBAdapter extends BaseNavAdapter {
    private Context context;
    private List<LifeNewsInfo> newsList;

    /**
     * newsList is kept by reference and read on every bind, so later changes to it show on the
     * next bind.
     */
    public NavSHKBAdapter(Context context, LayoutHelper layoutHelper, int count, NavChildsEntity entity, List<LifeNewsInfo> newsList) {
        super(context, layoutHelper, count);
        this.context = context;
        this.newsList = newsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SHKBViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_life_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            ArrayList<String> texts = new ArrayList<>();
            // A null newsList throws here; the catch logs it, and the ticker keeps whatever it
            // showed before.
            for (LifeNewsInfo info : newsList) {
                texts.add(info.getTitle());
            }
            ((SHKBViewHolder) holder).newsTextView.setTextList(texts);
            // The ticker is started even when the title list is empty, and its visibility is never
            // changed here.
            if (!((SHKBViewHolder) holder).newsTextView.isScrolling()) {
                ((SHKBViewHolder) holder).newsTextView.startScroll();
            }
            ((SHKBViewHolder) holder).newsTextView.setOnItemClickListener(index -> openNewsList());
            ((SHKBViewHolder) holder).arrowImage.setOnClickListener(v -> openNewsList());
        } catch (Exception e) {
            LogUtils.log(Log.getStackTraceString(e));
        }
    }

    /**
     * Shared by both tap targets, so they log the same lifeShttClick event and open the same
     * route.
     */
    private void openNewsList() {
        MobclickAgent.onEvent(context, StatEventKeys.lifeShttClick);
        Router.build("lifeNewsList").go(context);
    }

    static class SHKBViewHolder extends RecyclerView.ViewHolder {
        AutoScrollTextView newsTextView;
        ImageView arrowImage;

        public SHKBViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            newsTextView = (AutoScrollTextView) itemView.findViewById(R.id.tvLifeNews);
            arrowImage = (ImageView) itemView.findViewById(R.id.ivLifeNewsArrow);
        }
    }
}

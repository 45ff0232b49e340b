/*
 * Binds one row holding an auto-scrolling text ticker built from the names in navChildsList. Each
 * bind rebuilds the text list, starts scrolling only when it is not already running, and replaces
 * the item click listener. A click sends an analytics event and then navigates with the entity at
 * the clicked index, so the ticker order must match the order of navChildsList. Exceptions during
 * the bind are caught and logged.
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
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoScrollTextView;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class LifeNewsAdapter extends BaseNavAdapter {
    private Context context;
    /**
     * Its order defines both the ticker text order and the index-to-entity mapping used on click.
     */
    private List<NavChildsEntity> navChildsList;

    public LifeNewsAdapter(Context context, LayoutHelper layoutHelper, int count, List<NavChildsEntity> navChildsList) {
        super(context, layoutHelper, count);
        this.context = context;
        this.navChildsList = navChildsList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LifeNewsViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_life_news_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // Example: children named A, B, C give the texts [A, B, C], and a click on index 1
            // navigates with the B entity.
            ArrayList<String> texts = new ArrayList<>();
            for (NavChildsEntity navChildsEntity : navChildsList) {
                texts.add(navChildsEntity.getNavName());
            }

            ((LifeNewsViewHolder) holder).newsTextView.setTextList(texts);
            // Checking isScrolling keeps a rebind of the same view from starting scrolling again.
            if (!((LifeNewsViewHolder) holder).newsTextView.isScrolling()) {
                ((LifeNewsViewHolder) holder).newsTextView.startScroll();
            }
            ((LifeNewsViewHolder) holder).newsTextView.setOnItemClickListener(new AutoScrollTextView.OnItemClickListener() {
                @Override
                public void onItemSelected(int position) {
                    //事件统计
                    MobclickAgent.onEvent(context, StatEventKeys.lifeShttClick);

                    // Here position is the ticker index, which shadows the adapter position. The
                    // list is read at click time, so it must still contain that index.
                    NavExtendParameterUtil.INSTANCE.navigateByEntity(context, navChildsList.get(position));
                }
            });
        } catch (Exception e) {
            // Logged through LogUtils.log, so a failed bind leaves the row as it was without
            // throwing.
            LogUtils.log(Log.getStackTraceString(e));
        }
    }

    /**
     * Holds the ticker view and the arrow image from the row layout.
     */
    static class LifeNewsViewHolder extends RecyclerView.ViewHolder {
        AutoScrollTextView newsTextView;
        ImageView arrowImage;

        public LifeNewsViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            newsTextView = (AutoScrollTextView) itemView.findViewById(R.id.tvLifeNews);
            arrowImage = (ImageView) itemView.findViewById(R.id.ivLifeNewsArrow);
        }
    }
}

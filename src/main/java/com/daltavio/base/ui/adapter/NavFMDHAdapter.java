/*
 * Shows one navigation entity as a single banner: a background picture with a title line and a
 * subtitle line. The two lines scroll through the names and keywords of the entity's children. The
 * class extends BaseNavAdapter, which receives the layout helper and item count, and its
 * onBindViewHolder runs first on every bind. Binding collects the two text lists in child order
 * and passes them to the scrolling views. It starts each scroll only if it is not already running,
 * then loads the entity's picture into the layout background without blocking.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daltavio.base.R;
import com.daltavio.base.R2;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.ui.widget.AutoScrollTextView;
import com.daltavio.base.utils.ApiUrls;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class NavFMDHAdapter extends BaseNavAdapter {

    private Context context;
    private NavChildsEntity navEntity;


    public NavFMDHAdapter(Context context, LayoutHelper layoutHelper, int count, NavChildsEntity entity) {
        super(context, layoutHelper, count);
        this.context = context;
        this.navEntity = entity;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.nav_fmdh_item, parent, false);
        return new NavFMDHViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ArrayList<String> titleList = new ArrayList<>();
        ArrayList<String> subTitleList = new ArrayList<>();
        // With no entity nothing is set, and a recycled holder keeps its earlier content.
        if (navEntity == null) {
            return;
        }
        for (NavChildsEntity childsEntity : navEntity.getChilds()) {
            // Each child adds one entry to each list, so for example three children give two lists
            // of three entries in the same order.
            titleList.add(childsEntity.getNavName());
            subTitleList.add(childsEntity.getKeyword());
        }

        NavFMDHViewHolder viewHolder = (NavFMDHViewHolder) holder;
        viewHolder.tv_ad_title.setTextList(titleList);
        viewHolder.tv_ad_subtitle.setTextList(subTitleList);
        // The check stops each rebind of the holder from restarting a scroll that is already
        // running.
        if (!viewHolder.tv_ad_title.isScrolling()) {
            viewHolder.tv_ad_title.startScroll();
        }
        if (!viewHolder.tv_ad_subtitle.isScrolling()) {
            viewHolder.tv_ad_subtitle.startScroll();
        }
        // The target size comes from 1080 by 254 units scaled by AutoUtils.getPercentWidthSize.
        // The loaded drawable becomes the layout's background instead of going into an image view.
        Glide.with(context).load(ApiUrls.toXFolderUrl(navEntity.getNavPictureUri())).into(new SimpleTarget<GlideDrawable>(AutoUtils.getPercentWidthSize(1080), AutoUtils.getPercentWidthSize(254)) {
            @Override
            public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                ((NavFMDHViewHolder) holder).layout_bg.setBackground(glideDrawable);
            }
        });



    }


    static class NavFMDHViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.tv_ad_title)
        AutoScrollTextView tv_ad_title;
        @BindView(R2.id.tv_ad_subtitle)
        AutoScrollTextView tv_ad_subtitle;
        @BindView(R2.id.layout_bg)
        AutoLinearLayout layout_bg;

        public NavFMDHViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}

/*
 * Shows a caller-supplied list of BannerItemEntity in a CommonBanner inside the frm_nav_ds_banner
 * layout. The list is held by reference, from the constructor or setBannerItems. Each bind passes
 * it to the banner and starts scrolling.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.ui.widget.CommonBanner;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class BannerListAdapter extends BaseNavAdapter {
    private Context context;
    private ArrayList<BannerItemEntity> bannerItems;

    public BannerListAdapter(Context context, LayoutHelper layoutHelper, int i, ArrayList<BannerItemEntity> bannerItems) {
        super(context, layoutHelper, i);
        this.context = context;
        this.bannerItems = bannerItems;
    }

    /**
     * Replaces the list and notifies the adapter, so the rebind pushes the new items to the
     * banner.
     */
    public void setBannerItems(ArrayList<BannerItemEntity> bannerItems) {
        this.bannerItems = bannerItems;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerGroupViewHolder(LayoutInflater.from(context).inflate(R.layout.frm_nav_ds_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        // Looping and auto-scroll are on only for two or more items. An empty or one-item list
        // turns both off, but setSource and startScroll still run.
        if (bannerItems.size() > 1) {
            ((BannerGroupViewHolder) holder).banner.setLoopEnabled(true);
            ((BannerGroupViewHolder) holder).banner.setAutoScrollEnable(true);
        } else {
            ((BannerGroupViewHolder) holder).banner.setAutoScrollEnable(false);
            ((BannerGroupViewHolder) holder).banner.setLoopEnabled(false);
        }
        ((BannerGroupViewHolder) holder).banner.setSource(bannerItems).startScroll();
    }

    static class BannerGroupViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        CommonBanner banner;

        public BannerGroupViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            this.itemView = itemView;
            // Holds the same view that the superclass stores in its own itemView.
            this.banner = itemView.findViewById(R.id.banner);
        }
    }
}

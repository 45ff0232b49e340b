/*
 * Turns a navigation node's children into banner items and shows them in a single CommonBanner
 * carousel row, within a LayoutHelper-driven section built by BaseNavAdapter. The constructor
 * fills bannerItems through populateBanners. onBindViewHolder hands that list to the banner and
 * turns on auto-scroll and swiping only when there is more than one item.
 */
package com.daltavio.appMarket.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.appMarket.R;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.adapter.BaseNavAdapter;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.utils.ApiUrls;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * banner广告（轮播图）
 */

public class NavBannerAdapter extends BaseNavAdapter {
    private NavChildsEntity navChilds;
    private Context context;
    private List<BannerItemEntity> bannerItems = new ArrayList<>();

    public NavBannerAdapter(Context context, LayoutHelper helper, int count, NavChildsEntity navLevelOneEntity, String locationOrigin) {
        super(context, helper, count);
        this.context = context;
        this.navChilds = navLevelOneEntity;
        // Banners are built once here. A later populateBanners call changes the list but does not
        // notify the adapter, so the carousel picks it up on the next bind.
        populateBanners(navLevelOneEntity, locationOrigin);
    }


    static class BannerViewHolder extends RecyclerView.ViewHolder {
        CommonBanner banner;


        public BannerViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            banner = (CommonBanner) itemView.findViewById(R.id.header_banner);
        }
    }

    public void populateBanners(NavChildsEntity navChilds, String locationOrigin) {
        // A null node returns before clearing, so the previous items stay.
        if (navChilds == null) return;
        bannerItems.clear();
        // Each child yields one item: its picture URI (passed through ApiUrls.toXFolderUrl) as the
        // image, nativeParam as the detail target, shareParam as extra info, and the nav name as
        // the title. Every item gets the same locationOrigin.
        for (NavChildsEntity childsBean : navChilds.getChilds()){
            BannerItemEntity itemEntity = new BannerItemEntity();
            itemEntity.setImgUrl(ApiUrls.toXFolderUrl(childsBean.getNavPictureUri()));
            itemEntity.setDetailUrl(childsBean.getNativeParam());
            itemEntity.setOtherInfo(childsBean.getShareParam());
            itemEntity.setTitle(childsBean.getNavName());
            itemEntity.setLocationOrigin(locationOrigin);
            bannerItems.add(itemEntity);
        }
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base class binds first, and the banner is then configured on the same holder.
        super.onBindViewHolder(holder, position);
        try {
            // With no items, the banner row is left as it is and no source is set.
            if (bannerItems == null || bannerItems.size() <= 0) {
                return;
            }
            // A single image neither auto-scrolls nor swipes; two or more images do both.
            if (bannerItems.size() == 1) {
                ((BannerViewHolder) holder).banner.setVisibility(View.VISIBLE);
                ((BannerViewHolder) holder).banner.setAutoScrollEnable(false);
                ((BannerViewHolder) holder).banner.setScrollable(false);
            } else if (bannerItems.size() > 1) {
                ((BannerViewHolder) holder).banner.setVisibility(View.VISIBLE);
                ((BannerViewHolder) holder).banner.setAutoScrollEnable(true);
                ((BannerViewHolder) holder).banner.setScrollable(true);
            } else {
                ((BannerViewHolder) holder).banner.setVisibility(View.GONE);
                ((BannerViewHolder) holder).banner.setScrollable(false);
                ((BannerViewHolder) holder).banner.setAutoScrollEnable(false);
            }
            ((BannerViewHolder) holder).banner.setSource(bannerItems).startScroll();
        } catch (Exception e) {
            // Failures, including a holder of another type failing the cast, are only logged.
            LogUtils.log(Log.getStackTraceString(e));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This layout must contain header_banner, which BannerViewHolder casts to CommonBanner.
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_box_hdgg, parent, false));
    }
}

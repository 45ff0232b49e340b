/*
 * Turns the children of one navigation section into banner items and shows them in a single
 * carousel row. The constructor runs loadBanners, so the list is filled before the first bind.
 * onCreateViewHolder inflates the row and the holder looks up its CommonBanner. onBindViewHolder
 * then sets looping and the indicator from the item count and passes the whole list to the banner.
 * The adapter owns the banners list and reuses it on every bind.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.utils.ApiUrls;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends BaseNavAdapter {

    private Context context;
    private NavChildsEntity navEntity;
    /**
     * Filled only by loadBanners; a null section leaves it empty, so binding then skips all banner
     * setup.
     */
    private List<BannerItemEntity> banners = new ArrayList<>();

    static class SingleBannerHolder extends RecyclerView.ViewHolder {

        CommonBanner banner;

        public SingleBannerHolder(View itemView) {
            super(itemView);
            // Rescales the inflated row's dimensions before the banner view is looked up.
            AutoUtils.autoSize(itemView);

            banner = (CommonBanner) itemView.findViewById(R.id.header_banner);
        }
    }

    public BannerAdapter(Context context, LayoutHelper layoutHelper, int count, NavChildsEntity sectionInfo,String locationOrigin) {
        super(context, layoutHelper, count);
        this.context = context;
        this.navEntity = sectionInfo;
        loadBanners(navEntity,locationOrigin);
    }

    public void loadBanners(NavChildsEntity sectionInfo,String locationOrigin) {

        if (sectionInfo == null) {
            return;
        }

        // Cleared before rebuilding, so a repeat call replaces the items instead of appending to
        // them.
        banners.clear();
        for (NavChildsEntity item : sectionInfo.getChilds()) {
            BannerItemEntity bannerItemEntity = new BannerItemEntity();
            // Each child maps to one item: its picture goes through ApiUrls.toXFolderUrl, its
            // native param becomes the detail URL, and its share param the other info.
            bannerItemEntity.setImgUrl(ApiUrls.toXFolderUrl(item.getNavPictureUri()));
            bannerItemEntity.setDetailUrl(item.getNativeParam());
            bannerItemEntity.setOtherInfo(item.getShareParam());
            bannerItemEntity.setTitle(item.getNavName());
            // Every item gets the same locationOrigin passed in by the caller.
            bannerItemEntity.setLocationOrigin(locationOrigin);
            banners.add(bannerItemEntity);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // With no items nothing is set and startScroll is never called, so a recycled banner
            // keeps its earlier settings.
            if (banners != null && banners.size() > 0) {
                // A single item turns looping and the indicator off, so one image neither cycles
                // nor shows dots; two or more turn both on.
                if (banners.size() == 1) {
                    ((SingleBannerHolder) holder).banner.setVisibility(View.VISIBLE);
                    ((SingleBannerHolder) holder).banner.setLoopEnabled(false);
                    ((SingleBannerHolder) holder).banner.setIndicatorShow(false);
                } else if (banners.size() > 1) {
                    ((SingleBannerHolder) holder).banner.setVisibility(View.VISIBLE);
                    ((SingleBannerHolder) holder).banner.setLoopEnabled(true);
                    ((SingleBannerHolder) holder).banner.setIndicatorShow(true);
                } else {
                    ((SingleBannerHolder) holder).banner.setVisibility(View.GONE);
                    ((SingleBannerHolder) holder).banner.setIndicatorShow(false);
                    ((SingleBannerHolder) holder).banner.setLoopEnabled(false);
                }
                ((SingleBannerHolder) holder).banner.setSource(banners).startScroll();
            }
        } catch (Exception e) {
            // Any exception during binding, such as a holder of another type failing the cast, is
            // logged so the list keeps working.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.ads_300_1048_item, parent, false);
        return new SingleBannerHolder(view);
    }
}

/*
 * Shows a navigation entity's children as a swipeable CommonBanner in the ads_240_1040_item
 * layout. bindEntity, first called from the constructor, rebuilds the shared bannerItems list.
 * onBindViewHolder passes that list to the banner and starts it scrolling. bindEntity does not
 * notify the adapter, so new items reach the screen only at the next bind.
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
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.utils.ApiUrls;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter3 extends BaseNavAdapter {
    private Context context;
    /**
     * Filled by bindEntity and read by onBindViewHolder. The same list instance is kept for the
     * adapter's lifetime.
     */
    private List<BannerItemEntity> bannerItems = new ArrayList<>();

    public BannerAdapter3(Context context, LayoutHelper layoutHelper, int i, NavChildsEntity navigationEntity, String locationOrigin) {
        super(context, layoutHelper, i);
        this.context = context;
        bindEntity(navigationEntity, locationOrigin);
    }

    /**
     * A null entity returns before the clear, so the previous banners stay. Otherwise the list is
     * emptied first, so repeated calls replace the items instead of appending to them.
     */
    public void bindEntity(NavChildsEntity navigationEntity, String locationOrigin) {
        if (navigationEntity == null) {
            return;
        }
        bannerItems.clear();
        for (NavChildsEntity item : navigationEntity.getChilds()) {
            BannerItemEntity banner = new BannerItemEntity();
            // Only the picture URI is transformed, through ApiUrls.toXFolderUrl. Every item gets
            // the same locationOrigin.
            banner.setImgUrl(ApiUrls.toXFolderUrl(item.getNavPictureUri()));
            banner.setDetailUrl(item.getNativeParam());
            banner.setOtherInfo(item.getShareParam());
            banner.setTitle(item.getNavName());
            banner.setLocationOrigin(locationOrigin);
            banner.setTag(item.getTag());
            bannerItems.add(banner);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdsBannerViewHolder(LayoutInflater.from(context).inflate(R.layout.ads_240_1040_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        try {
            // An empty list leaves the banner untouched: no source is set and scrolling never
            // starts.
            if (bannerItems != null && bannerItems.size() > 0) {
                // One banner is shown without looping or auto-scroll. Two or more banners loop and
                // scroll automatically.
                if (bannerItems.size() == 1) {
                    ((AdsBannerViewHolder) holder).banner.setVisibility(View.VISIBLE);
                    ((AdsBannerViewHolder) holder).banner.setLoopEnabled(false);
                    ((AdsBannerViewHolder) holder).banner.setAutoScrollEnable(false);
                } else if (bannerItems.size() > 1) {
                    ((AdsBannerViewHolder) holder).banner.setVisibility(View.VISIBLE);
                    ((AdsBannerViewHolder) holder).banner.setLoopEnabled(true);
                    ((AdsBannerViewHolder) holder).banner.setAutoScrollEnable(true);
                } else {
                    ((AdsBannerViewHolder) holder).banner.setVisibility(View.GONE);
                    ((AdsBannerViewHolder) holder).banner.setAutoScrollEnable(false);
                    ((AdsBannerViewHolder) holder).banner.setLoopEnabled(false);
                }
                ((AdsBannerViewHolder) holder).banner.setSource(bannerItems).startScroll();
            }
        } catch (Exception e) {
            // A failed cast or banner call is logged by its message, and the bind ends without
            // rethrowing.
            LogUtils.logMessage(e.getMessage());
        }
    }

    static class AdsBannerViewHolder extends RecyclerView.ViewHolder {
        CommonBanner banner;

        public AdsBannerViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            // AutoUtils scales the inflated view before the banner is looked up by R.id.banner.
            this.banner = itemView.findViewById(R.id.banner);
        }
    }
}

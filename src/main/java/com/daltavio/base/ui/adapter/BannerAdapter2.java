/*
 * Shows a single carousel row inside a vlayout-driven RecyclerView. The constructor calls setData,
 * which turns each child of a NavChildsEntity into a BannerItemEntity stored in bannerItems.
 * onBindViewHolder then hands that list to the CommonBanner in the inflated view. Looping and
 * auto-scroll are switched on only when there are two or more items. A tap on a banner page
 * records an analytics event keyed by that page's index in bannerItems.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter2 extends BaseNavAdapter {

    /**
     * Used to inflate the item layout in onCreateViewHolder and as the context for the analytics
     * call in the click listener.
     */
    private Context context;

    /**
     * Created once and refilled in place by setData; this same list instance is handed to the
     * banner on every bind.
     */
    private List<BannerItemEntity> bannerItems = new ArrayList<>();

    public BannerAdapter2(Context context, LayoutHelper layoutHelper, int itemCount, NavChildsEntity navChildsEntity) {
        super(context, layoutHelper, itemCount);
        this.context = context;

        // The items are built before the first bind, so the first onBindViewHolder already has
        // data to show.
        setData(navChildsEntity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        try {

            // With an empty list nothing is configured, and the banner keeps whatever state it had
            // from an earlier bind.
            if (bannerItems != null && bannerItems.size() > 0) {

                // With one item, looping and auto-scroll are off so the single page stays still;
                // with two or more, both are on.
                if (bannerItems.size() == 1) {
                    ((BannerViewHolder) holder).banner.setLoopEnabled(false);
                    ((BannerViewHolder) holder).banner.setAutoScrollEnable(false);
                } else if (bannerItems.size() > 1) {
                    ((BannerViewHolder) holder).banner.setLoopEnabled(true);
                    ((BannerViewHolder) holder).banner.setAutoScrollEnable(true);
                }
                ((BannerViewHolder) holder).banner.setSource(bannerItems).startScroll();
                ((BannerViewHolder) holder).banner.setOnBannerItemClickListener(bannerItemEntity ->
                {
                    try {
                        // List.indexOf returns the index of the first entry equal to the tapped
                        // entity, or -1 if none matches, and that number is passed on to
                        // appendIndex.
                        int pos= bannerItems.indexOf(bannerItemEntity);
                        MobclickAgent.onEvent(context,StatEventKeys.appendIndex(StatEventKeys.v680Bannerdh,pos));
                    } catch (Exception exc) {
                        // An exception while recording the tap is logged here, so it never reaches
                        // the banner's click handling.
                        LogUtils.log(Log.getStackTraceString(exc));
                    }

                });
            }

        } catch (Exception exc) {
            // Any exception during binding is logged instead of thrown, including a
            // ClassCastException if the holder is not a BannerViewHolder.
            LogUtils.log(Log.getStackTraceString(exc));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        RecyclerView.ViewHolder holder = new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.ads_360_1044_item, parent, false));
        return holder;
    }

    /**
     * Holds the CommonBanner from the inflated layout; AutoUtils.autoSize rescales the view tree
     * once, when the holder is created.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder {

        CommonBanner banner;

        public BannerViewHolder(@NonNull View rootView) {
            super(rootView);
            AutoUtils.autoSize(rootView);
            banner = rootView.findViewById(R.id.header_banner);
        }
    }

    /**
     * Rebuilds bannerItems from navEntity's children, copying picture, native parameter, share
     * parameter, name and tag. A null navEntity leaves the current list untouched and sends no
     * notification.
     */
    public void setData(NavChildsEntity navEntity) {
        if (navEntity == null) {
            return;
        }
        bannerItems.clear();
        for (NavChildsEntity item : navEntity.getChilds()) {
            BannerItemEntity bannerItemEntity = new BannerItemEntity();
            // The picture URI is passed through ApiUrls.toXFolderUrl before it is stored as the
            // image URL.
            bannerItemEntity.setImgUrl(ApiUrls.toXFolderUrl(item.getNavPictureUri()));
            bannerItemEntity.setDetailUrl(item.getNativeParam());
            bannerItemEntity.setOtherInfo(item.getShareParam());
            bannerItemEntity.setTitle(item.getNavName());
            bannerItemEntity.setTag(item.getTag());
            bannerItems.add(bannerItemEntity);
        }

        // Makes the RecyclerView rebind, so onBindViewHolder passes the refilled list to the
        // banner.
        notifyDataSetChanged();
    }
}

/*
 * Shows a banner slot for a feed built from a navigation entity's children. The constructor calls
 * loadBanners, which turns each child into a BannerItemEntity. Binding then picks a layout from
 * the list size: with one item, the carousel is hidden and a single image is shown that navigates
 * and reports analytics on click. With more than one, the single image is hidden and CommonBanner
 * is fed the whole list, looping and auto-scrolling, and records analytics for the clicked item.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdBannerAdapter extends BaseNavAdapter {


    private Context context;

    /**
     * Shared by every bind and by the click listeners. The listeners read it when the click
     * happens, so a later loadBanners call changes what a click on an already bound view uses.
     */
    private List<BannerItemEntity> banners = new ArrayList<>();

    private NavChildsEntity navEntity;

    public AdBannerAdapter(Context context, LayoutHelper layoutHelper, int itemCount, NavChildsEntity navEntity, String locationOrigin) {
        super(context, layoutHelper, itemCount);

        this.context = context;

        this.navEntity = navEntity;

        // Filled before any bind, so the first onBindViewHolder already has data to choose between
        // the single-image and carousel layouts.
        loadBanners(navEntity, locationOrigin);
    }

    /**
     * Rebuilds the banner list from the entity's children, clearing old items first so a reload
     * replaces them. The same locationOrigin is stamped on every item.
     */
    public void loadBanners(NavChildsEntity navEntity, String locationOrigin){
        // A null entity returns before the clear, so the previously loaded banners are kept.
        if (null == navEntity)
            return;

        banners.clear();

        for (NavChildsEntity child: navEntity.getChilds()){
            BannerItemEntity bannerItem = new BannerItemEntity();
            // The picture URI goes through ApiUrls.toXFolderUrl, the native param becomes the
            // detail URL, and the share param becomes the other info that is later passed to
            // navigation.
            bannerItem.setImgUrl(ApiUrls.toXFolderUrl(child.getNavPictureUri()));
            bannerItem.setDetailUrl(child.getNativeParam());
            bannerItem.setOtherInfo(child.getShareParam());
            bannerItem.setTitle(child.getNavName());
            bannerItem.setLocationOrigin(locationOrigin);
            bannerItem.setTag(child.getTag());
            banners.add(bannerItem);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        try{
            // An empty list returns here, leaving both views as the holder last had them.
            if (null == banners || banners.size() <= 0)
                return;

            if (banners.size() == 1){//banner的位置只有一个banner时，就显示普通广告位样式
                ((BannerViewHolder) holder).singleAd.setVisibility(View.VISIBLE);
                ((BannerViewHolder) holder).banner.setVisibility(View.GONE);

                // The same gray corner drawable serves as placeholder and error image, so a failed
                // load looks like a pending one.
                Glide.with(context)
                        .load(banners.get(0).getImgUrl())
                        .centerCrop()
                        .placeholder(R.drawable.default_image_gray_corner_bg)
                        .error(R.drawable.default_image_gray_corner_bg)
                        .into(((BannerViewHolder) holder).singleAd);
                ((BannerViewHolder) holder).singleAd.setOnClickListener(view -> {
                    // Navigation uses item 0's detail URL and other info. Then two events are
                    // sent: the page-view key built with index 0, and the click key with the title
                    // under businessNameKey.
                    NavExtendParameterUtil.INSTANCE.navigateByParam(context, banners.get(0).getDetailUrl(), banners.get(0).getOtherInfo());

                    MobclickAgent.onEvent(context, StatEventKeys.appendIndex(StatEventKeys.v700RecommendFlLbggPvUv, 0));
                    HashMap<String, String> params = new HashMap<>();
                    params.put(StatEventKeys.businessNameKey, banners.get(0).getTitle());
                    MobclickAgent.onEvent(context, StatEventKeys.v700RecommendFlClick, params);
                });

            } else if (banners.size() > 1){
                ((BannerViewHolder) holder).singleAd.setVisibility(View.GONE);
                ((BannerViewHolder) holder).banner.setVisibility(View.VISIBLE);
                ((BannerViewHolder) holder).banner.setAutoScrollEnable(true);
                ((BannerViewHolder) holder).banner.setLoopEnabled(true);
                ((BannerViewHolder) holder).banner.setSource(banners).startScroll();

                ((BannerViewHolder) holder).banner.setOnBannerItemClickListener(entity -> {
                    try {
                        // indexOf matches by equals on the list, so it gives -1 if the clicked
                        // entity is not one of these items. That value is then built into the
                        // event key.
                        int index = banners.indexOf(entity);

                        MobclickAgent.onEvent(context, StatEventKeys.appendIndex(StatEventKeys.v700RecommendFlLbggPvUv, index));
                        HashMap<String, String> params = new HashMap<>();
                        params.put(StatEventKeys.businessNameKey, entity.getTitle());
                        MobclickAgent.onEvent(context, StatEventKeys.v700RecommendFlClick, params);


                    } catch (Exception e){
                        // Keeps an analytics failure inside the click callback from propagating
                        // out of it.
                        LogUtils.error(Log.getStackTraceString(e));
                    }
                });
            } else {
                ((BannerViewHolder) holder).singleAd.setVisibility(View.GONE);
                ((BannerViewHolder) holder).banner.setVisibility(View.GONE);
                ((BannerViewHolder) holder).banner.setLoopEnabled(false);
                ((BannerViewHolder) holder).banner.setAutoScrollEnable(false);
            }

        } catch (Exception e){
            // Also catches a ClassCastException when the holder is not a BannerViewHolder, logging
            // it instead of failing the bind.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.ads_270_780_item, parent, false));
    }

    /**
     * Holds both the carousel and the single image from one layout; bind decides which one is
     * visible.
     */
    static class BannerViewHolder extends RecyclerView.ViewHolder{

        CommonBanner banner;

        AutoImage singleAd;

        public BannerViewHolder(View itemView) {
            super(itemView);
            // Scaling is applied to the inflated item before its child views are looked up.
            AutoUtils.autoSize(itemView);

            banner = itemView.findViewById(R.id.header_banner);

            singleAd = (AutoImage) itemView.findViewById(R.id.ivSingleAd);
        }

    }

}

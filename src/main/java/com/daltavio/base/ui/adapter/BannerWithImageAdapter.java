/*
 * Turns the children of a navigation section into banner items and shows them either as one static
 * rounded image or as a looping carousel. The choice depends on how many items there are. The
 * constructor calls loadBanners, and each bind picks a branch. A single item is drawn by Glide
 * into the AutoImage, whose own listener navigates and records two analytics events. Several items
 * go to the CommonBanner, whose listener records the same events using the clicked item's index.
 * Both listeners read the adapter-owned banners list when they run.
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
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.AutoImage;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.ui.widget.RoundedBitmapTransformation;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BannerWithImageAdapter extends BaseNavAdapter {

    private Context context;
    private NavChildsEntity navEntity;
    /**
     * Filled only by loadBanners; the click listeners read items from it by index 0 or by
     * identity.
     */
    private List<BannerItemEntity> banners = new ArrayList<>();

    static class BannerImageHolder extends RecyclerView.ViewHolder {

        CommonBanner banner;
        /**
         * Shown in place of the carousel only when there is exactly one banner.
         */
        AutoImage singleImage;

        public BannerImageHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            banner = (CommonBanner) itemView.findViewById(R.id.header_banner);
            singleImage = (AutoImage) itemView.findViewById(R.id.ivSingleAd);
        }
    }

    public BannerWithImageAdapter(Context context, LayoutHelper layoutHelper, int count, NavChildsEntity sectionInfo,String locationOrigin) {
        super(context, layoutHelper, count);
        this.context = context;
        this.navEntity = sectionInfo;
        loadBanners(navEntity,locationOrigin);
    }

    public void loadBanners(NavChildsEntity sectionInfo,String locationOrigin) {

        // A null section returns early and leaves any earlier items in place.
        if (sectionInfo == null) {
            return;
        }

        // Cleared first, so repeat calls rebuild the list in child order instead of appending.
        banners.clear();
        for (NavChildsEntity item : sectionInfo.getChilds()) {
            BannerItemEntity bannerItemEntity = new BannerItemEntity();
            bannerItemEntity.setImgUrl(ApiUrls.toXFolderUrl(item.getNavPictureUri()));
            bannerItemEntity.setDetailUrl(item.getNativeParam());
            bannerItemEntity.setOtherInfo(item.getShareParam());
            bannerItemEntity.setTitle(item.getNavName());
            bannerItemEntity.setLocationOrigin(locationOrigin);
            // Beyond the fields set above, each item also copies the child's tag.
            bannerItemEntity.setTag(item.getTag());
            banners.add(bannerItemEntity);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            if (banners != null && banners.size() > 0) {
                // With exactly one banner the carousel is hidden and the static image is shown, so
                // no dots or looping appear for a lone item.
                if (banners.size() == 1) {
                    ((BannerImageHolder) holder).singleImage.setVisibility(View.VISIBLE);
                    ((BannerImageHolder) holder).banner.setVisibility(View.GONE);

                    // CenterCrop runs before the rounded-corner transformation, so the corners are
                    // cut from the already cropped bitmap. One gray drawable serves as both the
                    // placeholder and the error image.
                    Glide.with(context)
                            .load(banners.get(0).getImgUrl())
                            .bitmapTransform(new CenterCrop(context), new RoundedBitmapTransformation(context, 8))
                            .placeholder(R.drawable.default_image_gray_corner_bg)
                            .error(R.drawable.default_image_gray_corner_bg)
                            .into(((BannerImageHolder) holder).singleImage);

                    ((BannerImageHolder) holder).singleImage.setOnClickListener(v -> {
                        // The single-image path navigates by itself, using the item's detail URL
                        // and other info.
                        NavExtendParameterUtil.INSTANCE.navigateByUrl(context, banners.get(0).getDetailUrl(), banners.get(0).getOtherInfo());
                        // Index 0 is used for the indexed click event because there is only one
                        // item.
                        MobclickAgent.onEvent(context, StatEventKeys.appendIndex(StatEventKeys.bannerIndexClick, 0));
                        // The second event carries the banner title under businessNameKey, so
                        // clicks are counted per business as well as per slot.
                        HashMap<String, String> map = new HashMap<>();
                        map.put(StatEventKeys.businessNameKey, banners.get(0).getTitle());
                        MobclickAgent.onEvent(context, StatEventKeys.bannerClick, map);
                    });

                } else if (banners.size() > 1) {
                    ((BannerImageHolder) holder).singleImage.setVisibility(View.GONE);
                    ((BannerImageHolder) holder).banner.setVisibility(View.VISIBLE);
                    ((BannerImageHolder) holder).banner.setLoopEnabled(true);
                    ((BannerImageHolder) holder).banner.setIndicatorShow(true);
                    ((BannerImageHolder) holder).banner.setSource(banners).startScroll();
                    ((BannerImageHolder) holder).banner.setOnBannerItemClickListener(entity -> {
                        // This listener records analytics only; no navigation call appears in it.
                        try {
                            // indexOf returns the first element equal to the clicked entity, or -1
                            // if it is not in the list. For example, a click on the third item
                            // reports index 2.
                            int bannerIndex = banners.indexOf(entity);
                            MobclickAgent.onEvent(context, StatEventKeys.appendIndex(StatEventKeys.bannerIndexClick, bannerIndex));
                            HashMap<String, String> map = new HashMap<>();
                            map.put(StatEventKeys.businessNameKey, entity.getTitle());
                            MobclickAgent.onEvent(context, StatEventKeys.bannerClick, map);
                        } catch (Exception e) {
                            // Analytics failures are logged so they do not escape the click
                            // callback.
                            LogUtils.error(Log.getStackTraceString(e));
                        }
                    });
                } else {
                    ((BannerImageHolder) holder).singleImage.setVisibility(View.GONE);
                    ((BannerImageHolder) holder).banner.setVisibility(View.GONE);
                    ((BannerImageHolder) holder).banner.setIndicatorShow(false);
                    ((BannerImageHolder) holder).banner.setLoopEnabled(false);
                }
            }
        } catch (Exception e) {
            // Any exception while binding is logged, and the row stays as far as it had been set
            // up.
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates a layout that holds both the carousel and the ivSingleAd image, because either
        // one may be shown.
        View view = LayoutInflater.from(context).inflate(R.layout.ads_270_1048_item, parent, false);
        return new BannerImageHolder(view);
    }
}

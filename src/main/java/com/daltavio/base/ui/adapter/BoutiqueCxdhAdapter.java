/*
 * Renders one titled card that combines a CommonBanner, a PageIndicator and a caption line, all
 * driven by a NavChildsEntity. setData turns the entity's children into bannerItems.
 * onBindViewHolder sets the title from the parent entity and shows the current item's tag, in its
 * tag colour, as the caption. When there are several items, the banner's scroll listener keeps the
 * caption and the indicator in step with the visible page. The card background is the parent's
 * picture loaded with Glide, or a white rounded shape when there is no picture or the load fails.
 * Each banner tap sends two analytics events, one by index and one by item title.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.ui.widget.PageIndicator;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.AppEnvUtils;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BoutiqueCxdhAdapter extends BaseNavAdapter {

    /**
     * Used for inflation, for Glide.with and as the analytics context.
     */
    private Context context;

    /**
     * Set once by the constructor and read on every bind for the title, title colour and
     * background. setData does not assign it, so a later setData call changes the banner items but
     * not the title or background.
     */
    private NavChildsEntity navEntity;

    /**
     * Created once and refilled by setData; the banner, the scroll listener and the click listener
     * all read this same list.
     */
    private List<BannerItemEntity> bannerItems = new ArrayList<>();

    public BoutiqueCxdhAdapter(Context context, NavChildsEntity navEntity, LayoutHelper layoutHelper, int itemCount) {
        super(context, layoutHelper, itemCount);
        this.context = context;
        this.navEntity = navEntity;
        // Items are built before the first bind.
        setData(navEntity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every view access below runs inside the try block, so a failure leaves the card partly
        // bound and is only logged.
        super.onBindViewHolder(holder, position);

        try {

            ((BoutiqueCxdhViewHolder) holder).title.setText(navEntity.getNavName());
            // The title colour comes from getNavNameClr, with "#000000" given as the fallback
            // argument.
            AppEnvUtils.setTextColorWithFallback((((BoutiqueCxdhViewHolder) holder).title), navEntity.getNavNameClr(), "#000000");

            // Before any scrolling, the caption shows the first item's tag and tag colour, with
            // "#333333" as the fallback colour.
            if (bannerItems != null && bannerItems.size() > 0) {

                ((BoutiqueCxdhViewHolder) holder).description.setText(bannerItems.get(0).getTag());
                // This runs for every non-empty list, so the caption is correct even before the
                // scroll listener first fires.
                AppEnvUtils.setTextColorWithFallback((((BoutiqueCxdhViewHolder) holder).description), bannerItems.get(0).getTagClr(), "#333333");

                // With one item, the indicator is hidden and the banner stays still. With two or
                // more, the indicator is shown and sized to the item count, and looping and
                // auto-scroll are on. The scroll listener then rewrites the caption and moves the
                // indicator selection to the page that scrolled in.
                if (bannerItems.size() == 1) {

                    ((BoutiqueCxdhViewHolder) holder).description.setText(bannerItems.get(0).getTag());
                    // Sets the same caption again for the single-item case.
                    AppEnvUtils.setTextColorWithFallback((((BoutiqueCxdhViewHolder) holder).description), bannerItems.get(0).getTagClr(), "#333333");
                    ((BoutiqueCxdhViewHolder) holder).indicator.setVisibility(View.GONE);

                    ((BoutiqueCxdhViewHolder) holder).banner.setLoopEnabled(false);
                    ((BoutiqueCxdhViewHolder) holder).banner.setAutoScrollEnable(false);
                } else if (bannerItems.size() > 1) {

                    ((BoutiqueCxdhViewHolder) holder).indicator.setVisibility(View.VISIBLE);

                    ((BoutiqueCxdhViewHolder) holder).banner.setLoopEnabled(true);
                    ((BoutiqueCxdhViewHolder) holder).banner.setAutoScrollEnable(true);

                    ((BoutiqueCxdhViewHolder) holder).banner.setOnBannerScrollListener(bannerPosition -> {

                        ((BoutiqueCxdhViewHolder) holder).description.setText(bannerItems.get(bannerPosition).getTag());
                        // bannerPosition is used directly as an index into bannerItems, so it has to
                        // stay within 0..size-1.
                        AppEnvUtils.setTextColorWithFallback((((BoutiqueCxdhViewHolder) holder).description), bannerItems.get(bannerPosition).getTagClr(), "#333333");

                        ((BoutiqueCxdhViewHolder) holder).indicator.setSelection(bannerPosition);
                    });

                    ((BoutiqueCxdhViewHolder) holder).indicator.setCount(bannerItems.size());
                }

                ((BoutiqueCxdhViewHolder) holder).banner.setSource(bannerItems).startScroll();

                ((BoutiqueCxdhViewHolder) holder).banner.setOnBannerItemClickListener(bannerItemEntity ->
                {
                    // An exception while recording the tap is logged, so it never reaches the
                    // banner.
                    try {
                        // List.indexOf gives the first equal entry's index, or -1 if none matches;
                        // that number goes into the indexed event key.
                        int pos = bannerItems.indexOf(bannerItemEntity);
                        MobclickAgent.onEvent(context, StatEventKeys.appendIndex(StatEventKeys.v680Fxjx, pos));

                        // The second event carries the tapped item's title under
                        // StatEventKeys.businessNameKey rather than its position.
                        HashMap<String, String> map = new HashMap<>();
                        map.put(StatEventKeys.businessNameKey, bannerItemEntity.getTitle());
                        MobclickAgent.onEvent(context, StatEventKeys.v650FxjxClick, map);

                    } catch (Exception exc) {
                        LogUtils.log(Log.getStackTraceString(exc));
                    }

                });
            }

            // Runs outside the non-empty check, so the background is set even when there are no
            // banner items.
            loadBackground(((BoutiqueCxdhViewHolder) holder), navEntity);

        } catch (Exception exc) {
            // Binding failures, including a holder of another type, are logged rather than thrown.
            LogUtils.log(Log.getStackTraceString(exc));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the card layout without attaching it; RecyclerView attaches it itself.
        RecyclerView.ViewHolder holder = new BoutiqueCxdhViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_boutique_cxdh_item, parent, false));
        return holder;
    }

    /**
     * Caches the title, caption, banner, indicator and image views from the inflated layout, after
     * AutoUtils.autoSize has rescaled them.
     */
    static class BoutiqueCxdhViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView description;

        CommonBanner banner;
        PageIndicator indicator;

        /**
         * Used only as the Glide target in loadBackground; the loaded drawable is also set as the
         * item's own background.
         */
        ImageView tmpImage;

        public BoutiqueCxdhViewHolder(@NonNull View rootView) {
            super(rootView);
            AutoUtils.autoSize(rootView);

            title = rootView.findViewById(R.id.tvBoutiqueTitle);
            description = rootView.findViewById(R.id.tvBoutiqueDes);

            banner = rootView.findViewById(R.id.header_banner);
            indicator = rootView.findViewById(R.id.indicator);

            tmpImage = rootView.findViewById(R.id.tmpIV);
        }
    }

    /**
     * Rebuilds bannerItems from the children, and also copies each child's tag colour for the
     * caption. A null entity changes nothing, and a null children list leaves bannerItems empty.
     */
    public void setData(NavChildsEntity navEntity) {
        if (navEntity == null) {
            return;
        }
        bannerItems.clear();
        if (navEntity.getChilds() != null) {
            for (NavChildsEntity item : navEntity.getChilds()) {
                BannerItemEntity bannerItemEntity = new BannerItemEntity();
                bannerItemEntity.setImgUrl(ApiUrls.toXFolderUrl(item.getNavPictureUri()));
                bannerItemEntity.setDetailUrl(item.getNativeParam());
                bannerItemEntity.setOtherInfo(item.getShareParam());
                bannerItemEntity.setTitle(item.getNavName());
                bannerItemEntity.setTag(item.getTag());
                bannerItemEntity.setTagClr(item.getTagClr());
                bannerItems.add(bannerItemEntity);
            }
        }

        // Triggers a rebind, so the banner, caption and indicator reflect the new items.
        notifyDataSetChanged();
    }

    // Uses the nav picture as the item background, falling back to a white rounded shape
    private void loadBackground(BoutiqueCxdhViewHolder holder, NavChildsEntity navEntity) {

        // With a null entity the item keeps whatever background an earlier bind gave it.
        if (navEntity != null) {
            if (!TextUtils.isEmpty(navEntity.getNavPictureUri())) {
                // Glide loads the converted picture URL into tmpImage, and the listener applies
                // the result to itemView as well.
                Glide.with(context)
                        .load(ApiUrls.toXFolderUrl(navEntity.getNavPictureUri()))
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {

                                // If the load fails, the item falls back to the white
                                // rounded-corner background.
                                holder.itemView.setBackgroundResource(R.drawable.bg_shape_white_corner_16);

                                // Returning false leaves Glide's normal handling of the target in
                                // place.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource)
                            {
                                // The same drawable becomes the whole item's background. Returning
                                // false lets Glide still put it into tmpImage.
                                holder.itemView.setBackground(resource);
                                return false;
                            }
                        })
                        .into(holder.tmpImage);
            } else {
                // An empty or null picture URI skips Glide and uses the white rounded-corner
                // background directly.
                holder.itemView.setBackgroundResource(R.drawable.bg_shape_white_corner_16);
            }

        }

    }
}

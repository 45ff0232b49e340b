/*
 * Builds one composite row from a NavChildsEntity whose children are sections, told apart by their
 * css value. An "LBGG" section feeds a CommonBanner, and a "GJDH" section fills up to three tiles
 * with a name, attach text and picture. onBindViewHolder walks every section on each bind. For the
 * banner section it calls setData to rebuild bannerItems from that section's children before
 * handing them to the banner. Tile taps log an analytics event with the tile's name, then navigate
 * through NavExtendParameterUtil with the tapped child entity. Any Throwable raised while binding
 * ends the bind at that point, with no logging.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.BannerItemEntity;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.ui.widget.CommonBanner;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.AppEnvUtils;
import com.daltavio.base.utils.NavExtendParameterUtil;
import com.daltavio.base.utils.StatEventKeys;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NavBannerGroupAdapter extends BaseNavAdapter {

    /**
     * Used for Glide.with, the analytics calls and navigation from the tile click listeners.
     */
    private Context context;

    /**
     * Set once by the constructor and read on every bind. Unlike the other banner adapters here,
     * setData is not called in the constructor, so bannerItems stays empty until a bind reaches an
     * "LBGG" section.
     */
    private NavChildsEntity navChildsEntity;

    /**
     * Refilled during binding by setData; this same instance is handed to the banner.
     */
    private List<BannerItemEntity> bannerItems = new ArrayList<>();

    public NavBannerGroupAdapter(Context context, LayoutHelper layoutHelper, int itemCount, NavChildsEntity navChildsEntity) {
        super(context, layoutHelper, itemCount);
        this.context = context;
        this.navChildsEntity = navChildsEntity;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Everything below runs inside a try that catches Throwable, so an exception in one
        // section stops the sections after it from being bound.
        try {

            // With no entity, the holder keeps whatever an earlier bind put into it.
            if (navChildsEntity == null) {
                return;
            }

            // Sections are handled in list order. If two sections share a css value, the later one
            // writes over the views set by the earlier one, because both target the same banner or
            // tiles.
            for (NavChildsEntity item : navChildsEntity.getChilds()) {

                // banner section
                if ("LBGG".equals(item.getCss())) {

                    // The children of the banner section become the banner pages.
                    List<NavChildsEntity> childs = item.getChilds();

                    if (childs != null && childs.size() > 0) {
                        // With one child, the banner is visible but still; with two or more, it
                        // loops and auto-scrolls. A null or empty child list hides the banner and
                        // turns both off.
                        if (childs.size() == 1) {
                            ((NavBannerGroupViewHolder) holder).banner.setVisibility(View.VISIBLE);
                            ((NavBannerGroupViewHolder) holder).banner.setLoopEnabled(false);
                            ((NavBannerGroupViewHolder) holder).banner.setAutoScrollEnable(false);
                        } else if (childs.size() > 1) {
                            ((NavBannerGroupViewHolder) holder).banner.setVisibility(View.VISIBLE);
                            ((NavBannerGroupViewHolder) holder).banner.setLoopEnabled(true);
                            ((NavBannerGroupViewHolder) holder).banner.setAutoScrollEnable(true);
                        } else {
                            ((NavBannerGroupViewHolder) holder).banner.setVisibility(View.GONE);
                            ((NavBannerGroupViewHolder) holder).banner.setAutoScrollEnable(false);
                            ((NavBannerGroupViewHolder) holder).banner.setLoopEnabled(false);
                        }

                        // Must run before setSource, so the banner receives this section's items
                        // rather than the previous ones.
                        setData(item);

                        ((NavBannerGroupViewHolder) holder).banner.setSource(bannerItems).startScroll();
                    } else {
                        ((NavBannerGroupViewHolder) holder).banner.setVisibility(View.GONE);
                        ((NavBannerGroupViewHolder) holder).banner.setAutoScrollEnable(false);
                        ((NavBannerGroupViewHolder) holder).banner.setLoopEnabled(false);
                    }

                // navigation tiles section, up to three entries
                } else if ("GJDH".equals(item.getCss())) {

                    // The tile count is the number of children, capped at three; extra children
                    // are ignored. For example, with five children, tiles 1 to 3 show the entries
                    // at indexes 0, 1 and 2.
                    List<NavChildsEntity> childs = item.getChilds();
                    if (childs != null && childs.size() > 0) {
                        // With fewer than three children, the unused tiles are INVISIBLE rather
                        // than GONE, so they keep their layout space.
                        if (childs.size() == 1) {

                            ((NavBannerGroupViewHolder) holder).layout1.setVisibility(View.VISIBLE);
                            ((NavBannerGroupViewHolder) holder).layout2.setVisibility(View.INVISIBLE);
                            ((NavBannerGroupViewHolder) holder).layout3.setVisibility(View.INVISIBLE);

                            // Tile 1 always shows the first child: its name, attach text and
                            // picture.
                            NavChildsEntity entity1 = childs.get(0);
                            ((NavBannerGroupViewHolder) holder).navName1.setText(entity1.getNavName());
                            // The name colour comes from getNavNameClr, with "#010101" as the
                            // fallback argument. The attach text below uses getAttachClr, with
                            // "#666666".
                            AppEnvUtils.setTextColorWithFallback(((NavBannerGroupViewHolder) holder).navName1, entity1.getNavNameClr(), "#010101");
                            ((NavBannerGroupViewHolder) holder).attach1.setText(entity1.getAttach());
                            AppEnvUtils.setTextColorWithFallback(((NavBannerGroupViewHolder) holder).attach1, entity1.getAttachClr(), "#666666");
                            // The picture URI is converted with ApiUrls.toXFolderUrl and loaded
                            // with centerCrop into the tile's image view.
                            Glide.with(context)
                                    .load(ApiUrls.toXFolderUrl(entity1.getNavPictureUri()))
                                    .centerCrop()
                                    .into(((NavBannerGroupViewHolder) holder).navPic1);

                        } else if (childs.size() == 2) {

                            ((NavBannerGroupViewHolder) holder).layout1.setVisibility(View.VISIBLE);
                            ((NavBannerGroupViewHolder) holder).layout2.setVisibility(View.VISIBLE);
                            ((NavBannerGroupViewHolder) holder).layout3.setVisibility(View.INVISIBLE);

                            // With two children, tiles 1 and 2 are filled the same way, and tile 3
                            // stays invisible.
                            NavChildsEntity entity1 = childs.get(0);
                            ((NavBannerGroupViewHolder) holder).navName1.setText(entity1.getNavName());
                            AppEnvUtils.setTextColorWithFallback(((NavBannerGroupViewHolder) holder).navName1, entity1.getNavNameClr(), "#010101");
                            ((NavBannerGroupViewHolder) holder).attach1.setText(entity1.getAttach());
                            AppEnvUtils.setTextColorWithFallback(((NavBannerGroupViewHolder) holder).attach1, entity1.getAttachClr(), "#666666");
                            Glide.with(context)
                                    .load(ApiUrls.toXFolderUrl(entity1.getNavPictureUri()))
                                    .centerCrop()
                                    .into(((NavBannerGroupViewHolder) holder).navPic1);

                            // Tile 2 shows the child at index 1.
                            NavChildsEntity entity2 = childs.get(1);
                            ((NavBannerGroupViewHolder) holder).navName2.setText(entity2.getNavName());
                            AppEnvUtils.setTextColorWithFallback(((NavBannerGroupViewHolder) holder).navName2, entity2.getNavNameClr(), "#010101");
                            ((NavBannerGroupViewHolder) holder).attach2.setText(entity2.getAttach());
                            AppEnvUtils.setTextColorWithFallback(((NavBannerGroupViewHolder) holder).attach2, entity2.getAttachClr(), "#666666");
                            Glide.with(context)
                                    .load(ApiUrls.toXFolderUrl(entity2.getNavPictureUri()))
                                    .centerCrop()
                                    .into(((NavBannerGroupViewHolder) holder).navPic2);



                        } else if (childs.size() >= 3) {

                            ((NavBannerGroupViewHolder) holder).layout1.setVisibility(View.VISIBLE);
                            ((NavBannerGroupViewHolder) holder).layout2.setVisibility(View.VISIBLE);
                            ((NavBannerGroupViewHolder) holder).layout3.setVisibility(View.VISIBLE);

                            // With three or more children, all three tiles are visible and filled
                            // from indexes 0 to 2.
                            NavChildsEntity entity1 = childs.get(0);
                            ((NavBannerGroupViewHolder) holder).navName1.setText(entity1.getNavName());
                            AppEnvUtils.setTextColorWithFallback(((NavBannerGroupViewHolder) holder).navName1, entity1.getNavNameClr(), "#010101");
                            ((NavBannerGroupViewHolder) holder).attach1.setText(entity1.getAttach());
                            AppEnvUtils.setTextColorWithFallback(((NavBannerGroupViewHolder) holder).attach1, entity1.getAttachClr(), "#666666");
                            Glide.with(context)
                                    .load(ApiUrls.toXFolderUrl(entity1.getNavPictureUri()))
                                    .centerCrop()
                                    .into(((NavBannerGroupViewHolder) holder).navPic1);

                            NavChildsEntity entity2 = childs.get(1);
                            ((NavBannerGroupViewHolder) holder).navName2.setText(entity2.getNavName());
                            AppEnvUtils.setTextColorWithFallback(((NavBannerGroupViewHolder) holder).navName2, entity2.getNavNameClr(), "#010101");
                            ((NavBannerGroupViewHolder) holder).attach2.setText(entity2.getAttach());
                            AppEnvUtils.setTextColorWithFallback(((NavBannerGroupViewHolder) holder).attach2, entity2.getAttachClr(), "#666666");
                            Glide.with(context)
                                    .load(ApiUrls.toXFolderUrl(entity2.getNavPictureUri()))
                                    .centerCrop()
                                    .into(((NavBannerGroupViewHolder) holder).navPic2);

                            // Tile 3 shows the child at index 2, the last one read.
                            NavChildsEntity entity3 = childs.get(2);
                            ((NavBannerGroupViewHolder) holder).navName3.setText(entity3.getNavName());
                            AppEnvUtils.setTextColorWithFallback(((NavBannerGroupViewHolder) holder).navName3, entity3.getNavNameClr(), "#010101");
                            ((NavBannerGroupViewHolder) holder).attach3.setText(entity3.getAttach());
                            AppEnvUtils.setTextColorWithFallback(((NavBannerGroupViewHolder) holder).attach3, entity3.getAttachClr(), "#666666");
                            Glide.with(context)
                                    .load(ApiUrls.toXFolderUrl(entity3.getNavPictureUri()))
                                    .centerCrop()
                                    .into(((NavBannerGroupViewHolder) holder).navPic3);
                        }
                    } else {
                        ((NavBannerGroupViewHolder) holder).layout1.setVisibility(View.INVISIBLE);
                        ((NavBannerGroupViewHolder) holder).layout2.setVisibility(View.INVISIBLE);
                        ((NavBannerGroupViewHolder) holder).layout3.setVisibility(View.INVISIBLE);
                    }

                    ((NavBannerGroupViewHolder) holder).layout1.setOnClickListener(new View.OnClickListener() {
                        // Listeners are attached to all three tiles whatever the child count. Each
                        // captures this section's childs list and reads a fixed index when tapped,
                        // here index 0. A tile left INVISIBLE above receives no touch events from
                        // its parent.
                        @Override
                        public void onClick(View view) {
                            // The tile's name goes under StatEventKeys.businessNameKey in the
                            // event map.
                            HashMap<String, String> map = new HashMap<>();
                            map.put(StatEventKeys.businessNameKey, childs.get(0).getNavName());
                            MobclickAgent.onEvent(context, StatEventKeys.v550RecommendGjdhClick, map);
                            // Navigation happens after the event is recorded, using the whole
                            // child entity.
                            NavExtendParameterUtil.INSTANCE.navigateByEntity(context, childs.get(0));
                        }
                    });

                    ((NavBannerGroupViewHolder) holder).layout2.setOnClickListener(new View.OnClickListener() {
                        // Tile 2 reads index 1 when tapped.
                        @Override
                        public void onClick(View view) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put(StatEventKeys.businessNameKey, childs.get(1).getNavName());
                            MobclickAgent.onEvent(context, StatEventKeys.v550RecommendGjdhClick, map);
                            NavExtendParameterUtil.INSTANCE.navigateByEntity(context, childs.get(1));
                        }
                    });

                    ((NavBannerGroupViewHolder) holder).layout3.setOnClickListener(new View.OnClickListener() {
                        // Tile 3 reads index 2 when tapped.
                        @Override
                        public void onClick(View view) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put(StatEventKeys.businessNameKey, childs.get(2).getNavName());
                            MobclickAgent.onEvent(context, StatEventKeys.v550RecommendGjdhClick, map);
                            NavExtendParameterUtil.INSTANCE.navigateByEntity(context, childs.get(2));
                        }
                    });

                }
            }
        } catch (Throwable e) {
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the combined banner-and-tiles layout without attaching it; RecyclerView
        // attaches it itself.
        RecyclerView.ViewHolder holder = new NavBannerGroupViewHolder(LayoutInflater.from(context).inflate(R.layout.nav_lbgg_gjdh_item, parent, false));
        return holder;
    }

    /**
     * Holds the banner and three parallel sets of tile views: layoutN, navNameN, attachN and
     * navPicN for tile N show the child at index N-1.
     */
    static class NavBannerGroupViewHolder extends RecyclerView.ViewHolder {

        CommonBanner banner;

        View layout1, layout2, layout3;

        TextView navName1, navName2, navName3;
        TextView attach1, attach2, attach3;
        ImageView navPic1, navPic2, navPic3;

        public NavBannerGroupViewHolder(@NonNull View rootView) {
            super(rootView);
            AutoUtils.autoSize(rootView);
            // The banner here is looked up by R.id.app_banner, not R.id.header_banner.
            banner = rootView.findViewById(R.id.app_banner);
            layout1 = rootView.findViewById(R.id.layout_1);
            layout2 = rootView.findViewById(R.id.layout_2);
            layout3 = rootView.findViewById(R.id.layout_3);

            navName1 = rootView.findViewById(R.id.tv_nav_name_1);
            navName2 = rootView.findViewById(R.id.tv_nav_name_2);
            navName3 = rootView.findViewById(R.id.tv_nav_name_3);

            attach1 = rootView.findViewById(R.id.tv_nav_attach_1);
            attach2 = rootView.findViewById(R.id.tv_nav_attach_2);
            attach3 = rootView.findViewById(R.id.tv_nav_attach_3);

            navPic1 = rootView.findViewById(R.id.iv_nav_pic_1);
            navPic2 = rootView.findViewById(R.id.iv_nav_pic_2);
            navPic3 = rootView.findViewById(R.id.iv_nav_pic_3);
        }
    }

    /**
     * Rebuilds bannerItems from one section's children, stamping each item with
     * StatEventKeys.v550RecommendLbggClick as its location origin. It does not call
     * notifyDataSetChanged. That keeps it callable from inside onBindViewHolder, where
     * RecyclerView rejects notify calls made while it computes a layout.
     */
    public void setData(NavChildsEntity navEntity) {
        if (navEntity == null) {
            return;
        }
        bannerItems.clear();
        for (NavChildsEntity item : navEntity.getChilds()) {
            BannerItemEntity bannerItemEntity = new BannerItemEntity();
            // Each item gets the converted picture URL, native parameter, share parameter and
            // name; tag and tag colour are not copied.
            bannerItemEntity.setImgUrl(ApiUrls.toXFolderUrl(item.getNavPictureUri()));
            bannerItemEntity.setDetailUrl(item.getNativeParam());
            bannerItemEntity.setOtherInfo(item.getShareParam());
            bannerItemEntity.setTitle(item.getNavName());
            bannerItemEntity.setLocationOrigin(StatEventKeys.v550RecommendLbggClick);
            bannerItems.add(bannerItemEntity);
        }
    }
}

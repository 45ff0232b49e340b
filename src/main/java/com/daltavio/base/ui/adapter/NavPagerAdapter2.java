/*
 * Builds a paged grid of a navigation entity's children once, then paints the item's background
 * from the entity's own picture. onBindViewHolder does its work only while the enabled flag is
 * true. It splits the children into pages of pageSize, each a five-column RecyclerView with a
 * NavInfoAdapter, and puts them into a ViewPager through NavPagerAdapter. It then builds the dots
 * and clears the flag, and finally calls loadBackground. The dots array is filled by initDots and
 * recolored by NavPageChangeListener when there is more than one page.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.daltavio.base.utils.ApiUrls;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class NavPagerAdapter2 extends BaseNavAdapter {

    /**
     * With the five-column grid below, a full page of 10 items is two rows.
     */
    private int pageSize = 10;// 每页显示的最大的数量

    private ImageView[] dots = null;

    private List<NavInfoAdapter> gridAdapters = new ArrayList<>();
    private List<View> gridViews = new ArrayList<>();

    private NavChildsEntity navEntity;

    /**
     * Passing false to the constructor means no bind ever fills the pager.
     */
    private boolean enabled = true;

    private Context context;

    public NavPagerAdapter2(Context context, LayoutHelper layoutHelper, int itemCount, NavChildsEntity entity, boolean enabled) {
        super(context, layoutHelper, itemCount);
        this.context = context;

        this.navEntity = entity;

        this.enabled = enabled;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // 只绑定一次
            if(!enabled) return;
            // A null entity or child list throws here and is caught below, leaving the flag true.
            List<NavChildsEntity> navInfoEntities = navEntity.getChilds();

            // The lists are cleared so that pages from a failed earlier attempt are not kept.
            gridViews.clear();
            gridAdapters.clear();

            // Page count is (n - 1) / pageSize + 1. For 10 children that is 9 / 10 + 1 = 1 page;
            // for 11 it is 2 pages, [0,10) and [10,11); for 0 it is one empty page.
            for (int i = 0; i < (navInfoEntities.size() - 1) / pageSize + 1; i++) {
                int fromIndex = i * pageSize;
                int toIndex = i * pageSize + pageSize;
                if (toIndex > navInfoEntities.size()) {
                    toIndex = navInfoEntities.size();
                }

                View view = LayoutInflater.from(context).inflate(R.layout.nav_rv_main, null);

                RecyclerView innerRv = view.findViewById(R.id.rvLifeNavMain);

                innerRv.setLayoutManager(new GridLayoutManager(context, 5));

                innerRv.setItemAnimator(null);

                // Each adapter gets a subList view of the children together with its page index
                // and the page size.
                NavInfoAdapter adapter = new NavInfoAdapter(context, navInfoEntities.subList(fromIndex, toIndex), i, pageSize);
                innerRv.setAdapter(adapter);
                gridAdapters.add(adapter);
                innerRv.setHasFixedSize(true);

                gridViews.add(innerRv);
            }

            // 设置底部小圆点
            dots = new ImageView[gridViews.size()];

            // 小圆点布局
            initDots(holder.itemView);

            // A fresh listener is added here. The bind-once flag keeps this to one addition unless
            // an exception happened after this point.
            NavPagerAdapter gridPagerAdapter = new NavPagerAdapter(gridViews);
            ((NavPagerViewHolder) holder).pager.setAdapter(gridPagerAdapter);

            ((NavPagerViewHolder) holder).pager.addOnPageChangeListener(new NavPageChangeListener());

            // Up to five children fit one row, so the item height becomes the percentage size of
            // 210.
            if (navInfoEntities.size() <= 5) {
                holder.itemView.getLayoutParams().height = AutoUtils.getPercentHeightSize(210);
            }

            // Cleared only after the pager is fully set up. If an earlier step throws, the next
            // bind retries, and once it succeeds a recycled holder bound again is left untouched.
            enabled = false;

            // Called last, after the flag is cleared, so a failure while loading the background
            // does not cause the pager to be rebuilt.
            loadBackground((NavPagerViewHolder) holder, navEntity);

        } catch (Exception e){
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NavPagerViewHolder(LayoutInflater.from(context).inflate(R.layout.frg_life_horizontal_item, parent, false));
    }

    private final class NavPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {

            // One page means the dots were never created, so nothing is recolored.
            if (navEntity.getChilds().size() <= pageSize) return;
            // Guards against a page index beyond the dot array.
            if (arg0 >= dots.length) return;

            for (int i = 0; i < dots.length; i++) {
                if (arg0 != i) {
                    dots[i].setBackgroundResource(R.drawable.corner_bg_dot_gray);
                } else {
                    dots[i].setBackgroundResource(R.drawable.corner_bg_dot_yellow);
                }
            }
        }
    }


    static class NavPagerViewHolder extends RecyclerView.ViewHolder{

        ViewPager pager;

        /**
         * Serves as Glide's load target; the loaded drawable is also copied onto the item view as
         * its background.
         */
        ImageView bgImage;

        public NavPagerViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            pager = (ViewPager) itemView.findViewById(R.id.vpNavInfo);
            bgImage = (ImageView) itemView.findViewById(R.id.tmpIV);
        }
    }

    /**
     * 初始化小圆点
     */
    private void initDots(View parentView) {
        ViewGroup group = (ViewGroup) parentView.findViewById(R.id.lyNavInfo);
        // Returns before clearing the container, so a single-page list adds no dots.
        if (navEntity.getChilds().size() <= pageSize) return;
        group.removeAllViews();
        ImageView imageView;
        for (int i = 0; i < dots.length; i++) {
            imageView = new ImageView(context);
            // Each dot is a 15 by 15 percent-width square with a 10 percent-width margin on each
            // side.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AutoUtils.getPercentWidthSize(15), AutoUtils.getPercentWidthSize(15));
            int margins = AutoUtils.getPercentWidthSize(10);
            layoutParams.setMargins(margins, margins, margins, margins);
            imageView.setLayoutParams(layoutParams);
            dots[i] = imageView;
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.corner_bg_dot_yellow);
            } else {
                dots[i].setBackgroundResource(R.drawable.corner_bg_dot_gray);
            }

            group.addView(dots[i]);
        }
    }

    /**
     * With a picture URI, the image is loaded through ApiUrls.toXFolderUrl and the item background
     * follows the result. With an empty URI, or a failed load, the white rounded-corner shape is
     * used instead.
     */
    private void loadBackground(NavPagerViewHolder holder, NavChildsEntity navEntity){
        if (null == navEntity) return;


        if (!TextUtils.isEmpty(navEntity.getNavPictureUri())){
            Glide.with(context).load(ApiUrls.toXFolderUrl(navEntity.getNavPictureUri()))
                    .listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                    // Returning false leaves Glide's own failure handling on the target in effect
                    // after the fallback background is set.
                    holder.itemView.setBackgroundResource(R.drawable.bg_shape_white_corner_16);
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // Returning false lets Glide still put the drawable into bgImage as well as
                    // using it as the item background.
                    holder.itemView.setBackground(resource);
                    return false;
                }
            }).into(holder.bgImage);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.bg_shape_white_corner_16);
        }
    }


    /**
     * Applies spacing as left and bottom offsets, with a bottom offset of 60 pixels for children
     * at layout position 4 and beyond.
     */
    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public ItemSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = outRect.bottom = spacing;

            if (parent.getChildLayoutPosition(view) > 3) {
                outRect.bottom = 60;
            }
        }
    }

}

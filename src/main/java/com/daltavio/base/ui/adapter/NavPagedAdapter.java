/*
 * Builds a titled, swipeable grid of navigation children. The child list is cut into pages of
 * pageSize items, each page becomes its own five-column RecyclerView backed by a
 * NavPageItemAdapter, and the pages go into a ViewPager. A PageIndicator follows the pager through
 * a page change listener set up in the holder, and it is shown only when there is more than one
 * page. The header title, an optional tag and a background image come from the parent entity.
 * needsBind and boundHolder together let a later bind of the same holder skip the whole rebuild.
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
import com.daltavio.base.ui.widget.PageIndicator;
import com.daltavio.base.utils.ApiUrls;
import com.daltavio.base.utils.AppEnvUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class NavPagedAdapter extends BaseNavAdapter {

    private Context context;
    private NavChildsEntity navEntity;
    /**
     * Ten items per page, which makes two rows in the five-column grid built below.
     */
    private int pageSize = 10;
    /**
     * adapters and pageViews hold the per-page adapters and views of the latest build and are
     * cleared at the start of each build.
     */
    private List<NavPageItemAdapter> adapters = new ArrayList<>();
    private List<View> pageViews = new ArrayList<>();
    private boolean needsBind = true; //是否需要绑定数据，用于判断同一个Layout是否重复绑定
    /**
     * The holder from the last completed build, compared by reference with the holder being bound.
     */
    private RecyclerView.ViewHolder boundHolder;

    public NavPagedAdapter(Context context, LayoutHelper layoutHelper, int count, NavChildsEntity entity, boolean needsBind) {
        super(context, layoutHelper, count);
        this.context = context;
        navEntity = entity;
        // Passing false skips building only once a holder has been stored in boundHolder. Until
        // then boundHolder is null, so the first bind still builds.
        this.needsBind = needsBind;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            // After the first successful build this returns at once for the same holder, so a
            // rebound holder keeps its pager as it is. Changes to navEntity after that are not shown.
            if(!needsBind && holder == boundHolder){
                return;
            }
            // A null entity or child list throws here and is caught below. needsBind is then left
            // unchanged, so the next bind tries again.
            List<NavChildsEntity> pages = navEntity.getChilds();
            PagerHolder viewHolder = (PagerHolder) holder;
            pageViews.clear();
            adapters.clear();
            // Page count is (size - 1) / pageSize + 1 with integer division. For example, 23
            // children give 22 / 10 + 1 = 3 pages covering 0-10, 10-20 and 20-23. An empty list
            // gives 0 + 1 = 1 page with an empty sublist.
            for (int j = 0; j < (pages.size() - 1) / pageSize + 1; j++) {
                int start = j * pageSize;
                int end = j * pageSize + pageSize;
                // Clamps the last page to the list's end, so the final page may hold fewer than
                // pageSize items.
                if (end > pages.size()) {
                    end = pages.size();
                }
                // Each page gets a freshly inflated RecyclerView, taken out of the nav_rv_main
                // layout by id.
                RecyclerView rvMainNavi = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.nav_rv_main, null).findViewById(R.id.rvLifeNavMain);
                GridLayoutManager naviLayoutManager = new GridLayoutManager(context, 5);
                rvMainNavi.setLayoutManager(naviLayoutManager);
                rvMainNavi.setItemAnimator(null);
                // The adapter receives a subList view of the children for this page, along with
                // the page index and the page size.
                NavPageItemAdapter adapter = new NavPageItemAdapter(context, pages.subList(start, end), j, pageSize);
                rvMainNavi.setAdapter(adapter);
                rvMainNavi.setHasFixedSize(true);
                adapters.add(adapter);
                pageViews.add(rvMainNavi);
            }
            // A new pager adapter is created on each build, wrapping the page views collected
            // above.
            viewHolder.pager.setAdapter(new NavPagerAdapter(pageViews));

            // 数据不超过一行时，高度必须指定
            if (pages.size() <= 5) {
                // Five children or fewer fill one row of the five-column grid. The value 333 is
                // scaled by AutoUtils.getPercentHeightSize before being written into the item's
                // layout params.
                viewHolder.itemView.getLayoutParams().height = AutoUtils.getPercentHeightSize(333);
            }

            // With 10 or fewer children there is a single page and the indicator is hidden.
            // Otherwise the indicator is reset to the first page and given the page count; for
            // example, 23 children give a count of 3.
            if (pages.size() > pageSize) {
                viewHolder.indicator.setVisibility(View.VISIBLE);
                viewHolder.indicator.setSelection(0);
                viewHolder.indicator.setCount(pageViews.size());
            } else {
                viewHolder.indicator.setVisibility(View.GONE);
            }
            //配置标题
            viewHolder.title.setText(navEntity.getNavName());
            // The entity's title color is applied through AppEnvUtils, with #444444 passed as the
            // fallback value.
            AppEnvUtils.setTextColorWithFallback(viewHolder.title, navEntity.getNavNameClr(), "#444444");

            //配置Tag
            if (!TextUtils.isEmpty(navEntity.getTag())) {
                // The tag view is shown only for a non-empty tag, styled with the text, background
                // and stroke colors from the entity; otherwise it is hidden.
                viewHolder.description.setVisibility(View.VISIBLE);
                viewHolder.description.setText(navEntity.getTag());
                AppEnvUtils.setTextColorWithFallback(viewHolder.description, navEntity.getTagClr(), "#DDDDDD");
                AppEnvUtils.setTagBackground(viewHolder.description, navEntity.getTagBgClr(), navEntity.getTagStrokeClr());
            } else {
                viewHolder.description.setVisibility(View.GONE);
            }

            // The holder is marked as bound only after every step above has succeeded, so a bind
            // that threw is retried in full next time.
            needsBind = false;
            boundHolder = holder;
            // The background image is requested last and does not affect whether the holder counts
            // as bound.
            bindNavImage(viewHolder, navEntity);
        } catch (Exception e) {
            LogUtils.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Sets the item's background from the entity's picture. On a successful load the drawable
     * becomes the itemView background. On failure, or when there is no picture URI, a white
     * rounded-corner shape is used instead. A null entity leaves the background untouched.
     */
    private void bindNavImage(PagerHolder holder, NavChildsEntity entity){
        if(entity!=null){
            if(!TextUtils.isEmpty(entity.getNavPictureUri())){
                Glide.with(context).load(ApiUrls.toXFolderUrl(entity.getNavPictureUri())).listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.itemView.setBackgroundResource(R.drawable.bg_shape_white_corner_16);
                        // Returning false lets Glide continue its default failure handling on the
                        // holder.image target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        // Returning false lets Glide also place the drawable into holder.image, so
                        // the same image is set both as the background and in the image view.
                        holder.itemView.setBackground(resource);
                        return false;
                    }
                }).into(holder.image);
            }else{
                holder.itemView.setBackgroundResource(R.drawable.bg_shape_white_corner_16);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PagerHolder(LayoutInflater.from(context).inflate(R.layout.nav_txfw_main_item,
                parent,
                false));
    }

    static class PagerHolder extends RecyclerView.ViewHolder {
        ViewPager pager;
        PageIndicator indicator;
        TextView title;
        TextView description;
        ImageView image;

        public PagerHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            pager = (ViewPager) itemView.findViewById(R.id.vpNavInfo);
            indicator = (PageIndicator) itemView.findViewById(R.id.indicator);
            title = (TextView) itemView.findViewById(R.id.tvTXFWTitle);
            description = (TextView) itemView.findViewById(R.id.tvTXFWDes);
            image = itemView.findViewById(R.id.tmpIV);
            // The listener is attached once per holder, so for the holder's whole lifetime each
            // swipe moves the indicator to the selected page.
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // position is the page index, which matches the indicator count set in
                    // onBindViewHolder.
                    indicator.setSelection(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }
}

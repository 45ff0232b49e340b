/*
 * Lays a navigation entity's children out as swipeable pages of icon grids, with dot indicators.
 * On each bind, onBindViewHolder splits the children into chunks of pageSize. Each chunk gets its
 * own RecyclerView with a five-column grid and a NavInfoAdapter. The page views then go to a
 * ViewPager through NavPagerAdapter. initDots and GridPageChangeListener share the dots array: the
 * first creates one dot per page when there is more than one page, and the second recolors them as
 * pages change.
 */
package com.daltavio.base.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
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
import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;
import com.daltavio.base.log.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class NavGridPagerAdapter extends BaseNavAdapter {

    /**
     * With the five-column grid below, a full page of 10 is two rows.
     */
    private int pageSize = 10;// 每页显示的最大的数量

    /**
     * Sized to the page count on every bind. Its entries are only filled by initDots when there
     * are more children than pageSize.
     */
    private ImageView[] dots = null;

    /**
     * Both lists are fields reused across binds and are cleared at the start of each bind, so
     * pages do not pile up on rebinding.
     */
    private List<NavInfoAdapter> gridAdapters = new ArrayList<>();
    private List<View> gridViews = new ArrayList<>();

    private NavChildsEntity navEntity;

    /**
     * One shared instance, so it can be removed before being added and rebinding does not stack
     * duplicate listeners on the pager.
     */
    private final GridPageChangeListener pageChangeListener = new GridPageChangeListener();

    private Context context;

    public NavGridPagerAdapter(Context context, LayoutHelper layoutHelper, int itemCount, NavChildsEntity entity) {
        super(context, layoutHelper, itemCount);
        this.context = context;

        this.navEntity = entity;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        try {
            List<NavChildsEntity> navInfoEntities = navEntity.getChilds();

            gridViews.clear();
            gridAdapters.clear();

            // Page count is (n - 1) / pageSize + 1. For 23 children that is 22 / 10 + 1 = 3 pages,
            // covering [0,10), [10,20) and [20,23). For 0 children, integer division gives -1 / 10
            // = 0, so there is one page built from an empty subList(0, 0).
            for (int i = 0; i < (navInfoEntities.size() - 1) / pageSize + 1; i++) {
                int fromIndex = i * pageSize;
                int toIndex = i * pageSize + pageSize;
                if (toIndex > navInfoEntities.size()) {
                    toIndex = navInfoEntities.size();
                }

                // Inflated without a parent; only the inner RecyclerView is kept as the page view.
                View view = LayoutInflater.from(context).inflate(R.layout.nav_rv_main, null);

                RecyclerView innerRv = view.findViewById(R.id.rvLifeNavMain);

                innerRv.setLayoutManager(new GridLayoutManager(context, 5));

                // Removing the item animator turns off change animations for the grid items.
                innerRv.setItemAnimator(null);

                // The subList is a view over the entity's child list, not a copy. The page index
                // and page size go along with it.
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

            // A new pager adapter is set on every bind, replacing the previous pages in the same
            // pager.
            NavPagerAdapter gridPagerAdapter = new NavPagerAdapter(gridViews);
            ((HorizontalPagerViewHolder) holder).pager.setAdapter(gridPagerAdapter);

            ((HorizontalPagerViewHolder) holder).pager.removeOnPageChangeListener(pageChangeListener);
            ((HorizontalPagerViewHolder) holder).pager.addOnPageChangeListener(pageChangeListener);

            // Five or fewer children fit one grid row, so the item height is reduced to the
            // percentage size of 260. Larger lists keep their layout height.
            if (navInfoEntities.size() <= 5) {
                holder.itemView.getLayoutParams().height = AutoUtils.getPercentHeightSize(260);
            }

        } catch (Exception e){
            LogUtils.error(Log.getStackTraceString(e));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HorizontalPagerViewHolder(LayoutInflater.from(context).inflate(R.layout.frg_life_horizontal_item, parent, false));
    }

    private final class GridPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {

            // A single page has no filled dots, so this return also avoids touching null entries
            // in the array.
            if (navEntity.getChilds().size() <= pageSize) return;

            // The selected page's dot turns yellow and every other dot turns gray.
            for (int i = 0; i < dots.length; i++) {
                dots[arg0].setBackgroundResource(R.drawable.corner_bg_dot_yellow);
                if (arg0 != i) {
                    dots[i].setBackgroundResource(R.drawable.corner_bg_dot_gray);
                }
            }
        }
    }


    static class HorizontalPagerViewHolder extends RecyclerView.ViewHolder{

        ViewPager pager;

        public HorizontalPagerViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            pager = (ViewPager) itemView.findViewById(R.id.vpNavInfo);
        }


        @Override
        protected void finalize() throws Throwable {
            super.finalize();
        }

    }

    /**
     * 初始化小圆点
     */
    private void initDots(View parentView) {
        ViewGroup group = (ViewGroup) parentView.findViewById(R.id.lyNavInfo);
        // Returns before removeAllViews, so a one-page list leaves the container's existing
        // children in place.
        if (navEntity.getChilds().size() <= pageSize) return;
        group.removeAllViews();
        ImageView imageView;
        for (int i = 0; i < dots.length; i++) {
            imageView = new ImageView(context);
            // Each dot is a 15 by 15 percent-width square with a 10 percent-width margin on every
            // side.
            final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    AutoUtils.getPercentWidthSize(15), AutoUtils.getPercentWidthSize(15));
            int margins = AutoUtils.getPercentWidthSize(10);
            layoutParams.setMargins(margins, margins, margins, margins);
            imageView.setLayoutParams(layoutParams);
            dots[i] = imageView;
            // The first dot starts yellow to match the pager's initial page 0.
            if (i == 0) {
                dots[i].setBackgroundResource(R.drawable.corner_bg_dot_yellow);
            } else {
                dots[i].setBackgroundResource(R.drawable.corner_bg_dot_gray);
            }

            group.addView(dots[i]);
        }
    }


    /**
     * Gives every grid child left and bottom offsets of spacing, and raises the bottom offset to
     * 60 pixels for children past position 3.
     */
    class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = outRect.bottom = spacing;

            // For example, the child at position 4 gets a bottom offset of 60, while positions 0
            // to 3 keep spacing.
            if (parent.getChildLayoutPosition(view) > 3) {
                outRect.bottom = 60;
            }
        }
    }

}

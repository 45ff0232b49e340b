/*
 * Supplies rows that hold a title, a tab strip and a pager, and keeps a list of category results
 * alongside a fragment pager adapter built on the host fragment's child fragment manager. The
 * pager adapter takes its page count and pages from the fragments list and its tab titles from
 * categoryResults, so both lists are read by the same position. setData refills the category list
 * in place, and the view holder only looks up the three views in the inflated row.
 */
package com.daltavio.base.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.vlayout.LayoutHelper;
import com.google.android.material.tabs.TabLayout;
import com.daltavio.base.R;
import com.daltavio.base.entity.appMarket.GoodsListResult;

import java.util.ArrayList;
import java.util.List;

public class CategoryTabAdapter extends BaseNavAdapter {

    /**
     * The list object is never replaced, only cleared and refilled by setData, so getPageTitle
     * always reads the current contents through this field.
     */
    List<GoodsListResult> categoryResults = new ArrayList<>();

    private Fragment fragment;
    /**
     * Created once in the constructor, so the pages it creates are child fragments of the host
     * fragment.
     */
    private FragmentPagerAdapter pagerAdapter;
    private List<Fragment> fragments = new ArrayList<>();

    public CategoryTabAdapter(Fragment fragment, LayoutHelper helper, int count) {
        super(fragment.getContext(), helper, count);
        this.fragment = fragment;
        pagerAdapter = new FragmentPagerAdapter(fragment.getChildFragmentManager()) {
            @Override
            public int getCount() {
                // Returns zero for a null list; otherwise the page count follows fragments, not
                // categoryResults.
                return fragments == null ? 0 : fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments == null ? null : fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // A null category entry gives an empty title; otherwise the category name becomes
                // the tab text.
                return (categoryResults.get(position) == null || categoryResults.size() <= position) ? "" : categoryResults.get(position).getCategoryName();
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached, since RecyclerView adds the
        // row itself.
        return new TabViewHolder(LayoutInflater.from(fragment.getContext()).inflate(R.layout.video_vertical_layout, parent, false));
    }

    /**
     * Copies the elements rather than keeping the caller's list, so later changes to the argument
     * are not seen here.
     */
    public void setData(List<GoodsListResult> data) {
        categoryResults.clear();
        categoryResults.addAll(data);
    }

    static class TabViewHolder extends RecyclerView.ViewHolder {
        TextView areaTitle;
        TabLayout tabLayout;
        ViewPager viewPager;

        public TabViewHolder(View itemView) {
            super(itemView);
            areaTitle = (TextView) itemView.findViewById(R.id.tv_video_area);
            tabLayout = (TabLayout) itemView.findViewById(R.id.tabLayout);
            viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
        }
    }
}

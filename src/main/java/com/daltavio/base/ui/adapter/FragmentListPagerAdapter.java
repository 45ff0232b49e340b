/*
 * Pages through a list of Fragments with FragmentPagerAdapter. The constructor and setData copy
 * the supplied references into the adapter's own list, so later changes to the caller's list have
 * no effect. Item ids come from each fragment's hashCode, and every item reports POSITION_NONE, so
 * a setData call makes the ViewPager rebuild all of its pages.
 */
package com.daltavio.base.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment的简单适配器
 * <p>
 * Description: 用于显示一个Fragment列表的数据
 */
public class FragmentListPagerAdapter extends FragmentPagerAdapter {

    /**
     * The adapter's own list; it is only replaced as a whole, by clearing and re-adding.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private FragmentManager fragmentManager;


    public FragmentListPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragmentManager = fragmentManager;
        // A null list leaves the adapter empty, so getCount returns 0.
        if (fragments != null) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
        }
    }


    @Override
    public int getCount() {
        // The isEmpty branch gives the same 0 that size() would.
        return fragments.isEmpty() ? 0 : fragments.size();
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }


    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter uses this id to tag fragments in the FragmentManager. A different
        // Fragment instance at the same position therefore gets its own tag instead of reusing the
        // fragment already stored.
        return fragments.get(position).hashCode();
    }


    /**
     * 更新数据列表
     */
    public void setData(ArrayList<Fragment> fragments) {
        // A null argument is ignored and sends no notification.
        if (fragments != null) {
            this.fragments.clear();
            this.fragments.addAll(fragments);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemPosition(Object object) {
        // 标识每一个item都不一样，那么每一次notify都会使item更新
        return PagerAdapter.POSITION_NONE;
    }
}

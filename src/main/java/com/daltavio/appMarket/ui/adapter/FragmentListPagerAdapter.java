/*
 * Pages through a caller-supplied list of fragments; both the page count and each page's fragment
 * come from that list.
 */
package com.daltavio.appMarket.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Delegates unchanged; FragmentPagerAdapter detaches the fragment here rather than
        // removing it.
        super.destroyItem(container,position,object);
    }

    @Override
    public int getCount() {
        // The list must be non-null.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }



}

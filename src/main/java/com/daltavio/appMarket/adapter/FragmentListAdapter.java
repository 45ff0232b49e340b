/*
 * Pager adapter that serves a fixed array of fragments, one page per array element. getItem hands
 * back the array entry for a page position, and getCount reports the array length.
 */
package com.daltavio.appMarket.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 页面适配器，为页面提供适配器
 */
public class FragmentListAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;

    public FragmentListAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager supplies the index and only asks for positions below getCount, so it stays
        // within 0 to length minus one.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }
}

/*
 * Pages through whatever fragments and titles the caller sets. The page count follows the fragment
 * array only, and a position past the end of the titles gets a null title. Both arrays start
 * empty, so there are no pages until setFragments is called.
 */
package com.daltavio.base.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Fragment适配器：页面和标题都由调用方设置，标题供 TabLayout 显示。
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments = new Fragment[0];
    private String[] titles = new String[0];

    public BaseFragmentAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setFragments(Fragment[] fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    public void setTitles(String[] titles) {
        // No notify here; set titles before setFragments so its notify picks them up.
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.length ? titles[position] : null;
    }
}

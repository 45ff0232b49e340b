/*
 * Pages a caller-supplied fragment list in a ViewPager. Pages still in place are hidden rather
 * than destroyed. instantiateItem shows the fragment it returns and destroyItem hides it, so one
 * fragment object toggles between the two states as the user swipes. notifyDataSetChanged arms a
 * counter that getItemPosition spends, which forces cached pages to be rebuilt.
 */
package com.daltavio.base.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fragmentManager;
    private List<Fragment> fragments;
    /**
     * Number of upcoming getItemPosition calls that must answer POSITION_NONE. It is set by
     * notifyDataSetChanged.
     */
    private int pendingRefreshCount = 0;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.fragments = fragments;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A fragment still at this position is only hidden and keeps its state; one that the list
        // no longer holds there goes to super, so the cached page is dropped and rebuilt.
        if (position >= fragments.size() || fragments.get(position) != object) {
            super.destroyItem(container, position, object);
            return;
        }
        fragmentManager.beginTransaction().hide((Fragment) object).commit();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentManager.beginTransaction().show(fragment).commit();
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // For example, with four fragments notifyDataSetChanged sets the counter to 4. The next
        // four calls return POSITION_NONE, and later calls fall back to the superclass answer.
        if (pendingRefreshCount > 0) {
            pendingRefreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        pendingRefreshCount = getCount();
        super.notifyDataSetChanged();
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        // Only swaps the reference. getCount and getItem see the new list at once, but the pager
        // rebuilds pages only after notifyDataSetChanged.
        this.fragments = fragmentList;
    }
}

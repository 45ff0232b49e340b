// Stand-in for the Android-ObservableScrollView library (not served by Maven): a fragment pager
// adapter that keeps the fragments it created, so a page's fragment can be looked up by position.
package observablescrollview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class CacheFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final SparseArray<Fragment> pages = new SparseArray<Fragment>();

    public CacheFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** Makes the fragment of a page. */
    protected abstract Fragment createItem(int position);

    @Override
    public Fragment getItem(int position) {
        return createItem(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        pages.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The fragment shown at the position, or null when the page is not instantiated. */
    public Fragment getItemAt(int position) {
        return pages.get(position);
    }
}

/*
 * Base pager adapter that keeps every page view it creates and reuses one when the pager asks for
 * the same position while that view is detached. Subclasses supply createView and may override
 * bindView, which runs on each instantiation, whether the view is new or reused. getItemPosition
 * returns POSITION_NONE, so each notifyDataSetChanged, which also empties the cache, makes the
 * pager rebuild all pages.
 */
package com.daltavio.base.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class ViewCachePagerAdapter extends PagerAdapter {
    private ArrayList<View> cachedViews = new ArrayList<>();

    private View obtainView(ViewGroup parent,int position){
       for (View view : cachedViews) {
            Integer tag = (Integer) view.getTag();
            // The tag holds the creation position. A matching view that still has a parent is
            // skipped, and a new view is created and cached for the same position.
            if(tag == position && view.getParent() == null){
                return view;
            }
        }
        View view = createView(parent, position);
        view.setTag(position);
        cachedViews.add(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The removed view stays in cachedViews, which is what lets obtainView reuse it later.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final View view = obtainView(container, position);
        container.addView(view);
        bindView(view,position);
        return view;
    }

    public abstract View createView(ViewGroup parent,int position);

    /**
     * Runs after the view has been added to the container, for both new and reused views. The
     * default does nothing.
     */
    public void bindView(View view,int position){}

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void notifyDataSetChanged() {
        // The cache is dropped before the pager is notified, so pages it rebuilds come from fresh
        // createView calls.
        cachedViews.clear();
        super.notifyDataSetChanged();
    }
}

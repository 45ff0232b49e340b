/*
 * Horizontal scroll view that reports each change of scroll position to one optional listener,
 * passing itself with the new and old offsets; setting a new listener replaces the old one, and
 * null turns reporting off.
 */
package com.daltavio.appMarket.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

public class AppHorizontalScrollView extends HorizontalScrollView {

    public AppHorizontalScrollView(Context context) {
        this(context, null);
    }

    public AppHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view's own scroll handling is finished before the listener sees
        // the new offsets.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScroll(this, l, t, oldl, oldt);
        }
    }

    // AppHorizontalScrollView监听器
    private ScrollViewListener scrollViewListener = null;

    /**
     * 设置AppHorizontalScrollView滚动监听器
     *
     * @param scrollViewListener
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    // AppHorizontalScrollView滚动的监听
    public interface ScrollViewListener {
        /**
         * Gets the view as a FrameLayout, its superclass; x and y are the new scroll offsets and
         * oldx and oldy the previous ones.
         */
        void onScroll(FrameLayout scrollView, int x, int y, int oldx, int oldy);
    }
}

/*
 * A ScrollView that reports each scroll position change to at most one ScrollCallback, passing
 * itself with the new and old horizontal and vertical offsets.
 */
package com.daltavio.appMarket.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.daltavio.appMarket.holder.ScrollCallback;

/**
 * Description : 自定义ScrollView, 滚动时通知监听器
 */
public class SuperScrollView extends ScrollView {

    /**
     * Null until setScrollViewListener is called; a later call replaces the previous listener, and
     * passing null stops the reports.
     */
    private ScrollCallback scrollListener = null;

    public SuperScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, then the listener is told.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public void setScrollViewListener(ScrollCallback listener) {
        this.scrollListener = listener;
    }

    public SuperScrollView(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
    }

    public SuperScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

}

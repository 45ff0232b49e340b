/*
 * A WebView that passes every touch event through a GestureDetector before its own handling. On
 * touch-down, scroll and fling gestures it tells an optional listener whether the page's vertical
 * scroll offset is at the top (zero or less). On API 21 and 22 each constructor receives a context
 * rebuilt with a default Configuration; on other levels the given context is used as is.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.daltavio.base.log.LogUtils;

public class ScrollWebView extends WebView {
    private GestureDetector gestureDetector; //手势监听器
    /**
     * Null until setOnScrollChangeListener is called; while it is null the gesture callbacks only
     * log.
     */
    private ScrollListener scrollListener;

    public ScrollWebView(Context context, AttributeSet attrs) {
        this(wrapContext(context), attrs,-1);
    }

    public ScrollWebView(Context context) {
        this(wrapContext(context), null);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
        // The detector is built from the context as passed in, while the WebView itself receives
        // the wrapped one.
        gestureDetector = new GestureDetector(context, new GestureListener());
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            // The detector's result is ignored and the event always reaches WebView's own
            // handling, so page scrolling and taps behave as usual; the returned value is
            // WebView's.
            gestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Non-static inner class, so its callbacks read the enclosing view's getScrollY and
     * scrollListener.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            LogUtils.d("MyOnGestureListener--onSingleTapUp");
            return super.onSingleTapUp(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            LogUtils.d("MyOnGestureListener--onDown");
            if (scrollListener!=null){
                // A zero or negative offset counts as top: scrollY 0 reports true, 150 reports
                // false. At touch-down this is the offset before the gesture has moved anything.
                if (getScrollY()<=0){
                    scrollListener.onScrollChanged(true);
                }else{
                    scrollListener.onScrollChanged(false);
                }
            }
            return super.onDown(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtils.d("MyOnGestureListener--onFling");
            if (scrollListener!=null){
                if (getScrollY()<=0){
                    scrollListener.onScrollChanged(true);
                }else{
                    scrollListener.onScrollChanged(false);
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            LogUtils.d("MyOnGestureListener--onScroll");
            if (scrollListener!=null){
                // Like onDown and onFling, a scroll reports whether the page is at the top.
                if (getScrollY()<=0){
                    scrollListener.onScrollChanged(true);
                }else{
                    scrollListener.onScrollChanged(false);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the reports.
     */
    public void setOnScrollChangeListener(ScrollListener scrollListener) {
        this.scrollListener=scrollListener;
    }

    // On API 21-22 the WebView is created with a fresh configuration context
    public static Context wrapContext(Context context) {
        // True only for SDK 21 and 22 (LOLLIPOP up to but excluding M).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

    public interface ScrollListener{
        void onScrollChanged(boolean isTop);
    }
}

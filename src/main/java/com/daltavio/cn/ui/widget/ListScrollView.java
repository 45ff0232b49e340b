/*
 * A ScrollView that takes over a touch stream only when two checks agree. Its own intercept logic
 * must want the event, and a gesture detector must judge the motion mainly vertical. Horizontal
 * swipes are left to its children.
 */
package com.daltavio.cn.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 只在纵向滑动时拦截触摸事件的ScrollView
 */
public class ListScrollView extends ScrollView {

    private GestureDetector gestureDetector;

    public ListScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(new ScrollGestureListener());
        setFadingEdgeLength(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The && short-circuits, so the detector only sees events that ScrollView already wants to
        // intercept.
        return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Vertical wins only when its distance is strictly larger. For example, dx 10 and dy 4
            // returns false, so the gesture stays with the child.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    View.OnTouchListener touchListener;
}

/*
 * Vertical scroll view for a page with a head, a tab layout and a ViewPager, where vertical drags
 * move this view while the head is still on screen. After inflation it finds its children by id,
 * keeps their heights current through layout listeners, and posts a HeightAdjuster that sizes the
 * ViewPager to the free screen height. Touch interception compares the last scroll offset with the
 * head height to decide whether this view or its child handles a vertical drag, and horizontal
 * drags go to the child.
 */
package com.daltavio.appMarket.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.daltavio.appMarket.R;
import com.daltavio.base.utils.ViewUtils;

public class ScrollViewExtend extends ScrollView {
    /**
     * Package-visible so that HeightApplier can read the pager and the measured heights.
     */
    ViewPager viewPager;
    /**
     * lastX and lastY hold the coordinates of the previous intercepted event and give the drag
     * delta for each event.
     */
    float lastX;
    float lastY;
    int titlebarHeight = 0;
    int tabLayoutHeight;

    private View titlebarView;
    private View bottomView;
    int bottomHeight = 0;

    //滚动的高度
    private int scrollY;
    //头部的高度
    private int headHeight;
    private View headView;
    private View tabLayoutView;

    /**
     * When false, downward drags are intercepted only while the head is still partly on screen.
     */
    private boolean interceptEnabled = true;
    private Context context;

    public ScrollViewExtend(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public ScrollViewExtend(Context context) {
        super(context);
        this.context = context;
    }

    public ScrollViewExtend(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headView = this.findViewById(R.id.head);
        tabLayoutView = this.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        titlebarView = this.findViewById(R.id.titlebar_height);
        bottomView = this.findViewById(R.id.layout_scroll_bottom);
        // Lets the parent of the tab layout intercept touches again.
        tabLayoutView.getParent().requestDisallowInterceptTouchEvent(false);
        //监听头部的高度
        headView.getViewTreeObserver().addOnGlobalLayoutListener(() -> headHeight = headView.getHeight());
        // Each listener runs on every layout pass, so the height fields follow later size changes;
        // until the first pass they stay 0.
        tabLayoutView.getViewTreeObserver().addOnGlobalLayoutListener(() -> tabLayoutHeight = tabLayoutView.getHeight());
        bottomView.getViewTreeObserver().addOnGlobalLayoutListener(() -> bottomHeight = bottomView.getHeight());
        titlebarView.getViewTreeObserver().addOnGlobalLayoutListener(() -> titlebarHeight = titlebarView.getHeight());


        //按屏幕高度调整ViewPager的高度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        int statusBarHeight = ViewUtils.getStatusBarHeight(context);

        // Posting puts the resize off until after this inflation step, and HeightAdjuster posts
        // again to the scroll view, so the heights are read on a later pass.
        new Handler().post(
                new HeightAdjuster(ScrollViewExtend.this, height, statusBarHeight));
    }





    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean isIntercept = false;
        int action = event.getAction();
        float x = event.getX();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are measured from the previous event, not from ACTION_DOWN, because lastX
                // and lastY are updated on every event.
                float deltaX = x - lastX;
                float deltaY = y - lastY;
                // Moves that are mostly horizontal are left to the child, such as the ViewPager;
                // equal deltas also leave isIntercept false.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    isIntercept = false;
                } else if (Math.abs(deltaX) < Math.abs(deltaY)) {

                    //y:移动的距离 scrollY:出现滚动条后滚动的距离 headHeight:控件的高度
                    if (scrollY < headHeight || (deltaY > 0 && interceptEnabled)) {
                        // Intercepts while scrollY is below headHeight, meaning part of the head
                        // is still visible, or when the finger moves down and interceptEnabled is
                        // set; for example, scrollY 300 with headHeight 400 intercepts in either
                        // direction.
                        isIntercept = true;
                    } else {
                        isIntercept = false;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        lastX = x;
        lastY = y;


        // super still runs so the ScrollView keeps its drag tracking current, but its answer is
        // ignored.
        super.onInterceptTouchEvent(event);

        return isIntercept;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Keeps the vertical offset for the check in onInterceptTouchEvent.
        scrollY = t;


    }


    /**
     * 内部scrollview是否拦截
     */
    public void setScrollViewIntercept(boolean interceptEnable) {

        interceptEnabled = interceptEnable;

    }


}

/*
 * A vertical scroll view holding a header, a tab layout and a ViewPager, found by id after
 * inflation. It takes vertical drags itself while the header is still partly visible and otherwise
 * leaves them to its children. After inflation it records the header and tab heights through
 * layout listeners and queues a HeightAdjustTask, which posts a LayoutUpdater that fits the
 * ViewPager to the screen. The isIntercept flag, set from outside through setScrollViewIntercept,
 * governs interception once the header has scrolled away.
 */
package com.daltavio.appMarket.ui.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import androidx.viewpager.widget.ViewPager;

import com.daltavio.appMarket.R;
import com.daltavio.base.log.LogUtils;
import com.zhy.autolayout.utils.AutoUtils;
import com.zhy.autolayout.utils.ScreenUtils;

public class VideoDiscountScrollView extends ScrollView {
    private View headView;
    private View tabLayout;
    /**
     * Package-visible so LayoutUpdater can resize it.
     */
    ViewPager viewPager;
    private int scrollY;
    /**
     * Refreshed on every global layout of the header; vertical drags are intercepted while
     * getScrollY() is below this value.
     */
    private int headHeight;
    //是否主动拦截触摸事件，分发给下面的ViewPager
    private boolean isIntercept = true;
    private int touchSlop;
    /**
     * Together with lastY, holds the coordinates of the previous intercepted event, so each move
     * is compared with the event just before it, not with the down.
     */
    float lastX;
    private Context context;
    float lastY;
    /**
     * Stays 0 until the tab layout's first global layout; LayoutUpdater uses whatever value is
     * present when it runs.
     */
    int tabLayoutHeight;
    /**
     * Set on ACTION_DOWN and compared on ACTION_UP to get the press duration.
     */
    long touchDownTime;
    /**
     * Together with bottomOffset, a pixel size from AutoUtils set in onFinishInflate and
     * subtracted from the ViewPager height.
     */
    int topOffset = 0;
    int bottomOffset = 0;

    public VideoDiscountScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public VideoDiscountScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public VideoDiscountScrollView(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    public void fling(int velocityY) {
        super.fling(velocityY);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        headView = this.findViewById(R.id.head);
        tabLayout = this.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) this.findViewById(R.id.viewPager);
        // Passing false lets the tab layout's parent and its ancestors intercept touch events
        // again.
        tabLayout.getParent().requestDisallowInterceptTouchEvent(false);
        topOffset = AutoUtils.getPercentHeightSize(122);
        bottomOffset = AutoUtils.getPercentHeightSize(163);
        tabLayout.getParent().requestDisallowInterceptTouchEvent(false);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // This listener is never removed, so headHeight follows the header whenever the layout
        // changes.
        headView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取到顶部头部的高度
                headHeight = headView.getHeight();
            }
        });
        // Removed after its first call, so tabLayoutHeight keeps the first measured value even if
        // the tabs are resized later.
        tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //获取到tabLayout的高度，只取一次
                tabLayoutHeight = tabLayout.getHeight();
                tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height  = metrics.heightPixels;
        LogUtils.d("height:"+height);
        int statusBarHeight = getStatusBarHeight(context);
        // Posting here and again through View.post delays the ViewPager resize until after
        // inflation returns; View.post also holds the work until the view is attached.
        Handler handler = new Handler();
        handler.post(new HeightAdjustTask(this,height,statusBarHeight));
    }



    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtils.d("onInterceptTouchEvent---------------00000 scrollY:"+scrollY);
        // Starts false, so down, up, horizontal moves and moves with equal dx and dy are never
        // intercepted; only a vertical ACTION_MOVE can return true.
        boolean isIntercepted = false;
        int action = ev.getAction();
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.d("onInterceptTouchEvent---------------20000000000 scrollY:"+scrollY);
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: 3 px right and 10 px down since the last event gives dx 3 and dy 10, so
                // the move counts as vertical.
                float dx = x - lastX;
                float dy = y - lastY;
                if (Math.abs(dx) > Math.abs(dy)) {
                    LogUtils.d("onInterceptTouchEvent---------------100000000000000");
                } else if (Math.abs(dx) < Math.abs(dy)) { // 垂直滑动，不拦截左右滑动
                    LogUtils.d("onInterceptTouchEvent---------------1111111111111 " + " getScrollY()：" + getScrollY() + ",headHeight:" + headHeight);
                    // Example: with headHeight 400 and getScrollY() 250, the header is still
                    // partly on screen, so this view takes the drag to scroll it.
                    if (getScrollY() < headHeight) {// 在顶部
                        LogUtils.d("onInterceptTouchEvent---------------11111 " + " dy:" + dy + ",mTouchSlop:" + touchSlop);
                        isIntercepted = true;
                    } else {
                        LogUtils.d("onInterceptTouchEvent---------------22222222222222 " + " dy：" + dy + ",isIntercept:" + isIntercept);
                        //向上滑动
                        if (dy < 0 && isIntercept) {
                            // An upward drag past the header is left to the children.
                            LogUtils.d("onInterceptTouchEvent---------------22222");
                        }else if(dy> 0 && isIntercept){
                            LogUtils.d("onInterceptTouchEvent---------------33333");
                            isIntercept = false;
                            isIntercepted = true;
                        }else {
                            LogUtils.d("onInterceptTouchEvent---------------44444" + " scrollY:" + getScrollY() + ",headHeight:" + headHeight);
                            if (dy > 0 && isIntercept) {
                                LogUtils.d("onInterceptTouchEvent---------------55555 " + " dy:" + dy + ",mTouchSlop:" + touchSlop);
                                isIntercepted = true;
                            }else{
                                LogUtils.d("onInterceptTouchEvent---------------66666" + " ·scrollY:" + getScrollY() + ",headHeight:" + headHeight);
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                long current = System.currentTimeMillis();
                long moveTime = current - touchDownTime;
                // Only logs: a press under 200 ms with a delta below 6 on either axis; the result
                // is not changed.
                if (moveTime < 200 && ((x - lastX) < 6 || (y - lastY) < 6)) {
                    LogUtils.d("onInterceptTouchEvent---------------7777777777777");
                }
                LogUtils.d("onInterceptTouchEvent---------------888888888888888888 moveTime:"+moveTime+",x:"+(x-lastX)+",y:"+(y-lastY));
            default:
                break;
        }
        // Stored for every action so the next event's delta is measured from this one.
        lastX = x;
        lastY = y;
        // The superclass still sees every event so its own drag tracking stays in step, but its
        // answer is replaced by isIntercepted.
        super.onInterceptTouchEvent(ev);
        return isIntercepted;
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        this.scrollY = t;
    }

    /**
     * Lets outside code turn the one-time downward interception back on or off.
     */
    public void setScrollViewIntercept(boolean isIntercept) {
        this.isIntercept = isIntercept;
        LogUtils.d("setScrollViewIntercept---------------isIntercept：" + isIntercept);
    }

    /**
     * @param activity activity
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context activity) {
        // Below KitKat the status bar height is taken as 0, so the ViewPager gets that much more
        // height.
        int result = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            result = ScreenUtils.getStatusBarHeight(activity);
        }
        return result;
    }
}

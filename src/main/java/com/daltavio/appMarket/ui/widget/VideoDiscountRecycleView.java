/*
 * A RecyclerView that passes each touch to a GestureDetector and still scrolls normally, since the
 * detector's result is ignored. On down, scroll and fling gestures it asks the give-up listener
 * whether the current event should be given up and forwards that true or false to the
 * scroll-change listener. The give-up listener is also called directly on every touch event, so it
 * must be set before touches arrive.
 */
package com.daltavio.appMarket.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.base.log.LogUtils;

public class VideoDiscountRecycleView extends RecyclerView {

    private OnScrollChangeListener scrollChangeListener;
    private OnGiveUpTouchListener giveUpListener;
    private GestureDetector gestureDetector;

    public VideoDiscountRecycleView(Context context) {
        this(context, null);
    }

    public VideoDiscountRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public VideoDiscountRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The detector calls back into the inner GestureListener, which reads this view's listener
        // fields, so listeners set after construction are still used.
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        LogUtils.d("onTouchEvent----------------1111");
        gestureDetector.onTouchEvent(e);
        // The answer is discarded here; only the gesture callbacks forward it.
        giveUpListener.shouldGiveUp(e);
        return super.onTouchEvent(e);
    }

    /**
     * Returns true when the given event should be given up by this list; that answer is forwarded
     * as intercept=true.
     */
    public interface OnGiveUpTouchListener {
        boolean shouldGiveUp(MotionEvent event);
    }

    public void setOnGiveUpTouchEventListener(OnGiveUpTouchListener listener) {
        this.giveUpListener = listener;
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.scrollChangeListener = listener;
    }

    /**
     * Receives true when the give-up check passed for the latest down, scroll or fling event, and
     * false otherwise.
     */
    public interface OnScrollChangeListener {
        void onInterceptChanged(boolean intercept);
    }

    class GestureListener extends GestureDetector.SimpleOnGestureListener {
        //用户轻触触摸屏，由1个MotionEvent ACTION_DOWN触发
        @Override
        public boolean onDown(MotionEvent e) {
            LogUtils.d("MyOnGestureListener--onDown");
            // Without a scroll-change listener nothing is reported and the give-up listener is not
            // asked for this gesture.
            if (scrollChangeListener != null) {
                if (giveUpListener.shouldGiveUp(e)) {
                    scrollChangeListener.onInterceptChanged(true);
                } else {
                    scrollChangeListener.onInterceptChanged(false);
                }
            }
            // SimpleOnGestureListener returns false by default, so these callbacks only report and
            // never claim the gesture.
            return super.onDown(e);
        }

        //onDown后触发，表示用户的手指离开屏幕的一瞬间。由1个MotionEvent ACTION_DOWN,3个MotionEvent ACTION_MOVE, 1个MotionEvent ACTION_UP 触发
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            LogUtils.d("MyOnGestureListener--onFling");
            if (scrollChangeListener != null) {
                // Checks the up event e2 rather than the first down e1, so the decision follows
                // where the finger left the screen.
                if (giveUpListener.shouldGiveUp(e2)) {
                    LogUtils.d("MyOnGestureListener--onFling:" + giveUpListener.shouldGiveUp(e2));
                    scrollChangeListener.onInterceptChanged(true);
                }else{
                    scrollChangeListener.onInterceptChanged(false);
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        //按下(onDown)后触发,由1个MotionEvent ACTION_DOWN, >=1个MotionEvent ACTION_MOVE 触发
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            LogUtils.d("MyOnGestureListener--onScroll");
            if (scrollChangeListener != null) {
                // Asked again on each move, so the reported value can switch between true and
                // false within one drag.
                if (giveUpListener.shouldGiveUp(e2)) {
                    scrollChangeListener.onInterceptChanged(true);
                }else{
                    scrollChangeListener.onInterceptChanged(false);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        //单击抬起
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Taps are only logged; nothing is sent to the listeners.
            LogUtils.d("MyOnGestureListener--onSingleTapUp");
            return super.onSingleTapUp(e);
        }
    }
}

/*
 * An image view that shrinks to 95% while pressed and springs back, then reports a click through
 * its own OnClickCallback when the finger is released inside its bounds. Touches that start within
 * 500 ms of the last accepted press are swallowed. During a press it asks the parent not to
 * intercept, and gives interception back once the press ends or the finger moves. onTouchEvent
 * never calls super, so the view's standard click handling does not run and clicks arrive only
 * through the callback.
 */
package com.daltavio.base.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 点击时带缩放效果的ImageView
 */

public class ClickScaleImageView extends AppCompatImageView {

    public interface OnClickCallback{
        void onClick(View view);
    }

    private static final float PRESSED_SCALE = 0.95f;
    private static final float NORMAL_SCALE = 1.0f;
    private static final int ANIMATION_DURATION = 100;
    private static final int TOUCH_SLOP_DP = 5;
    /**
     * Measured from the last accepted press start, not from the last click delivered.
     */
    private static final int CLICK_INTERVAL = 500; //防连续点击（ms）

    private OnClickCallback clickListener;

    private int downX;
    private int downY;

    private AnimatorSet scaleDownSet;
    private AnimatorSet scaleUpSet;

    /**
     * True once the scale-up has been scheduled for the current gesture, which keeps it from
     * starting more than once per gesture.
     */
    private boolean pressScaled;

    private long lastClickTime; //上次点击时间

    /**
     * Set on each ACTION_DOWN and checked on ACTION_UP, so a swallowed press can never produce a
     * click.
     */
    private boolean gestureRejected;


    public ClickScaleImageView(Context context) {
        this(context, null);
    }

    public ClickScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createAnimators();
    }

    private void createAnimators() {
        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(this, "scaleX", NORMAL_SCALE, PRESSED_SCALE).setDuration(ANIMATION_DURATION);
        scaleXDown.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(this, "scaleY", NORMAL_SCALE, PRESSED_SCALE).setDuration(ANIMATION_DURATION);
        scaleYDown.setInterpolator(new LinearInterpolator());

        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(this, "scaleX", PRESSED_SCALE, NORMAL_SCALE).setDuration(ANIMATION_DURATION);
        scaleXUp.setInterpolator(new LinearInterpolator());
        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(this, "scaleY", PRESSED_SCALE, NORMAL_SCALE).setDuration(ANIMATION_DURATION);
        scaleYUp.setInterpolator(new LinearInterpolator());

        scaleDownSet = new AnimatorSet();
        scaleDownSet.play(scaleXDown).with(scaleYDown);

        scaleUpSet = new AnimatorSet();
        scaleUpSet.play(scaleXUp).with(scaleYUp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // isTooFrequent records the time only when it accepts, so a rejected press does
                // not extend the waiting window.
                gestureRejected = isTooFrequent();
                if(gestureRejected){
                    return true; //拦截
                }
                // Keeps the parent from taking over the gesture while the view is shown pressed.
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = (int) event.getX();
                downY = (int) event.getY();
                pressScaled = false;

                // Posting defers the animation start to the next pass of the message queue.
                post(new Runnable() {
                    @Override
                    public void run() {
                        scaleDownSet.start();
                    }
                });
                break;

            case MotionEvent.ACTION_MOVE:
                int x = (int) event.getX();
                int y = (int) event.getY();

                int differX = Math.abs(x) - downX;
                int differY = Math.abs(y) - downY;

                // Distance from the press point to the edge the finger is moving toward, for
                // example width 200 and downX 50 give 150 when moving right and 50 when moving
                // left.
                int offsetX = differX > 0 ? (getWidth() - downX) : downX;

                // With pressScaled false both branches take the same steps, so the first move
                // event of a press restores the scale and returns interception to the parent
                // whatever the distance; once pressScaled is true the move is ignored.
                if (Math.abs(differY) <= dpToPx(TOUCH_SLOP_DP) && Math.abs(differX) < offsetX - dpToPx(TOUCH_SLOP_DP) || pressScaled) {
                    if (!pressScaled) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                        pressScaled = true;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                scaleUpSet.start();
                            }
                        });
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                    pressScaled = true;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            scaleUpSet.start();
                        }
                    });
                }
                break;

            case MotionEvent.ACTION_UP:
                // A release without any prior move still needs the scale restored.
                if (!pressScaled) {
                    pressScaled = true;

                    post(new Runnable() {
                        @Override
                        public void run() {
                            scaleUpSet.start();
                        }
                    });
                }

                // The click fires only for a release inside the view's own area, with the right
                // and bottom edges excluded.
                if (!gestureRejected && event.getX() >= 0 && event.getX() < getWidth()
                        && event.getY() >= 0 && event.getY() < getHeight()) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if(clickListener != null){
                                clickListener.onClick(ClickScaleImageView.this);
                            }
                        }
                    });
                }
                break;
        }

        // Consuming every event keeps this view receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    public void setOnClickListener(OnClickCallback clickListener) {
        this.clickListener = clickListener;
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel, so 5 dp at density 2.75 gives
        // 14.
        return (int) (0.5f + dp * getResources().getDisplayMetrics().density);
    }

    /**
     * 包含防连续点击
     */
    public boolean isTooFrequent() {
        long currentTime =  System.currentTimeMillis();
        // lastClickTime starts at 0, so the first press is always accepted; after an accepted
        // press at 1000 ms, one at 1400 ms is rejected and one at 1550 ms is accepted.
        if (currentTime - lastClickTime < CLICK_INTERVAL){
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}

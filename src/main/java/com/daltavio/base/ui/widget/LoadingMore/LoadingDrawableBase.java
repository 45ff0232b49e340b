/*
 * Base for animated loading graphics that are not Drawables themselves. A repeating linear
 * ValueAnimator from 0 to 1 hands each frame's value to the subclass through updateProgress, then
 * asks the owner to redraw through the stored Drawable.Callback. An owner such as
 * LoadingMoreDrawable must call setCallback before start and passes its size in through setBounds.
 * Its draw call renders into those saved bounds.
 */
package com.daltavio.base.ui.widget.LoadingMore;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public abstract class LoadingDrawableBase {

    /**
     * Filled by copying values on each bounds change, so later edits to the caller's Rect do not
     * affect drawing.
     */
    protected final Rect bounds = new Rect();
    protected float intrinsicWidth;
    protected float intrinsicHeight;
    protected long duration;
    /**
     * The default animation interval is 1333ms
     */
    private static final long DEFAULT_DURATION = 1333L;
    private ValueAnimator animator;
    private Drawable.Callback callback;
    /**
     * Runs once per animation frame. The subclass updates its state from progress first, so the
     * redraw that follows sees the new values.
     */
    private final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(final ValueAnimator animation) {
            final float progress = (float) animation.getAnimatedValue();
            updateProgress(progress);
            invalidate();
        }
    };

    public LoadingDrawableBase(Context context) {
        // The default size is 56 dp in both directions, rounded to whole pixels by dipToPx.
        intrinsicHeight = intrinsicWidth = DensityUtils.dipToPx(context
                ,56);
        this.duration = DEFAULT_DURATION;
        initAnimator();

    }

    private void invalidate() {
        // The callback set by LoadingMoreDrawable ignores its argument and invalidates itself, so
        // null is passed. A callback must be set before the animator runs.
        callback.invalidateDrawable(null);
    }

    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // RESTART jumps back to 0 at the end of each cycle, so progress climbs from 0 to 1 every
        // 1333 ms by default.
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(updateListener);
    }


    protected abstract void updateProgress(float progress);

    protected abstract void setAlpha(int alpha);

    protected abstract void setColorFilter(ColorFilter colorFilter);

    protected abstract void resetState();

    @Deprecated
    protected void drawContent(Canvas canvas, Rect bounds) {

    }

    void start() {
        // resetState runs first so each run begins from the subclass's initial state rather than
        // where the last run stopped.
        resetState();
        animator.addUpdateListener(updateListener);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(duration);
        animator.start();
    }

    boolean isRunning() {
        return animator.isRunning();
    }

    void stop() {
        // The listener is removed before end(), so the final jump to 1 reaches neither
        // updateProgress nor a redraw. Here start re-adds it and restores the repeat count and
        // duration cleared here.
        animator.removeUpdateListener(updateListener);
        animator.setRepeatCount(0);
        animator.setDuration(0);
        animator.end();
    }
    void setBounds(Rect bounds) {
        this.bounds.set(bounds);
    }

    void setCallback(Drawable.Callback callback) {
        this.callback = callback;
    }

    protected void draw(Canvas canvas) {
        drawContent(canvas, bounds);
    }

    protected void addAnimatorListener(Animator.AnimatorListener listener) {
        animator.addListener(listener);
    }
}

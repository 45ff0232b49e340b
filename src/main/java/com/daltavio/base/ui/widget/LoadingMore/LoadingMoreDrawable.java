/*
 * Wraps a LoadingDrawableBase so it can be used as an ordinary animatable Drawable. Bounds, alpha,
 * color filter, start and stop are forwarded to the delegate, and the intrinsic size is read from
 * it. The delegate's redraw requests come back through the private callback as invalidateSelf, so
 * the hosting view repaints on every animator frame.
 */
package com.daltavio.base.ui.widget.LoadingMore;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public class LoadingMoreDrawable extends Drawable implements Animatable {

    private final LoadingDrawableBase delegate;
    /**
     * Routes the delegate's redraw and scheduling requests to this Drawable, which passes them on
     * to whatever view hosts it.
     */
    private final Drawable.Callback callback = new Drawable.Callback() {

        @Override
        public void invalidateDrawable(Drawable who) {
            invalidateSelf();
        }

        @Override
        public void scheduleDrawable(Drawable who, Runnable what, long when) {
            scheduleSelf(what, when);
        }

        @Override
        public void unscheduleDrawable(Drawable who, Runnable what) {
            unscheduleSelf(what);
        }
    };

    public LoadingMoreDrawable(LoadingDrawableBase delegate) {
        this.delegate = delegate;
        // Registered in the constructor so the delegate has a callback before anyone can call
        // start.
        this.delegate.setCallback(callback);
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn until the drawable has been given a non-empty size.
        if (!getBounds().isEmpty()) {
            delegate.draw(canvas);
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // The cast truncates the float size, which is already whole because dipToPx rounds it.
        return (int) delegate.intrinsicHeight;
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) delegate.intrinsicWidth;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return delegate.isRunning();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        delegate.setBounds(bounds);
    }

    @Override
    public void setAlpha(int alpha) {
        delegate.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        delegate.setColorFilter(cf);
    }

    @Override
    public void start() {
        delegate.start();
    }

    @Override
    public void stop() {
        delegate.stop();
    }

}

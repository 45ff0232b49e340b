/*
 * SurfaceView whose resize call fixes both the surface buffer size and the measured view size;
 * until then it measures like a normal SurfaceView.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * A SurfaceView that can be given a size (the camera preview's), which it then measures to
 * instead of its layout size.
 */
public class ResizeAbleSurfaceView extends SurfaceView {

    private int fixedWidth = -1;
    private int fixedHeight = -1;

    public ResizeAbleSurfaceView(Context context) {
        super(context);
    }

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void resize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        // The holder's fixed size sets the buffer the surface draws into, and requestLayout makes
        // onMeasure apply the new view size.
        getHolder().setFixedSize(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both sides must be positive; a zero or negative value falls back to the parent's
        // measuring.
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}

/*
 * A blank view that reserves space equal to the status bar. Its width follows the parent's measure
 * spec and its height is a static value computed on the first construction. That height is 0
 * before KitKat; otherwise it comes from ViewUtils, with a 25 dp fallback.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.daltavio.base.utils.ViewUtils;

public class CustomStatusBar extends View {

    /**
     * Shared by all instances. It stays 0 before KitKat, so in that case each construction
     * computes it again.
     */
    private static int cachedStatusBarHeight;

    public CustomStatusBar(Context context) {
        this(context, null);
    }

    public CustomStatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (cachedStatusBarHeight <= 0)
            cachedStatusBarHeight = getStatusBarHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? resolveStatusBarHeight(context) : 0;
    }

    public static int resolveStatusBarHeight(Context context) {
        int resourceId = ViewUtils.getStatusBarHeight(context);
        if (resourceId <= 0) {
            // A result of 0 or less falls back to 25 dp; for example, at density 2 this gives 50
            // px.
            resourceId = ViewUtils.dipToPx(context, 25);
        }
        return resourceId;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec and its mode are ignored, so the parent cannot resize the bar
        // vertically.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(widthSize, cachedStatusBarHeight);
    }
}

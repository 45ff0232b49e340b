/*
 * Reserves a strip of size pixels after every list item and paints it grey. getItemOffsets makes
 * the gap, and onDraw fills it for each attached child. An orientation of 1 puts the strip below
 * each item and spans the list's width inside its padding. Any other value puts it to the right of
 * each item and spans the height inside the padding.
 */
package com.daltavio.cn.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel grey line after each item of a list: under it for a vertical list (orientation 1),
 * to its right for a horizontal one (0).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Orientation is compared only with this value, so any number other than 1 is drawn as
     * horizontal.
     */
    private static final int VERTICAL = 1;

    private final Paint paint = new Paint();
    private final int orientation;
    private final int size;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // The density is cut to a whole number before the floor of 1 is applied. For example, 2.75
        // gives 2 pixels, and 0.75 gives 0, which is raised to 1.
        this.size = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFE0E0E0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This reserves the gap that onDraw paints, so the strip falls in empty space instead of
        // over the next item.
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached to the list are visited, so only visible items get a
        // strip.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + size, paint);
            } else {
                canvas.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}

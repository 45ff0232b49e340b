/*
 * Lays out children in rows from left to right and wraps to a new row when the next child would
 * not fit the width. `onMeasure` measures every child, counts rows with the same fit test, and
 * sets the height to the row count times the tallest child. `onLayout` places each row at the row
 * index times the current child's height, so the rows line up only when all children are the same
 * height.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ProductServiceLayout extends ViewGroup {
    public ProductServiceLayout(Context context) {
        this(context, null);
    }

    public ProductServiceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int layout_width = getMeasuredWidth();

        int child_count = getChildCount();
        if (child_count > 0) {
            int left = 0;
            int top = 0;
            int index = 0;
            int width = 0;
            int height;

            for (int i = 0; i < child_count; i++) {

                View view = getChildAt(i);

                height = (view).getMeasuredHeight();

                // A child that fits stays on the current row. Otherwise it starts the next row at
                // the left edge.
                if (width + (view).getMeasuredWidth() <= layout_width) {
                    (view).layout(left, top, left + (view).getMeasuredWidth(), top + (view).getMeasuredHeight());
                } else {
                    // The row top is the row index times this child's height, not the sum of
                    // earlier row heights.
                    top = ++index * height;
                    left = 0;
                    width = 0;
                    (view).layout(left, top, left + (view).getMeasuredWidth(), top + (view).getMeasuredHeight());
                }
                left = left + (view).getMeasuredWidth();
                width = width + (view).getMeasuredWidth();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        measureChildren(widthMeasureSpec, heightMeasureSpec);

        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
        }
        int line_count = 0;
        int line_height = 0;
        if (getChildCount() > 0) {
            int line_width = 0;
            int child_count = getChildCount();
            line_count = 1;//设置一行显示
            for (int i = 0; i < child_count; i++) {
                View view = getChildAt(i);
                if (view.getMeasuredHeight() > line_height) {
                    line_height = view.getMeasuredHeight();
                }
                // Same fit test as `onLayout`. Example: width 300 and children 120 wide give 120,
                // then 240, then 360 > 300, so the third child starts row 2.
                if (line_width + view.getMeasuredWidth() > widthSize) {
                    line_width = 0;
                    line_count++;
                }
                line_width += view.getMeasuredWidth();
            }
        }

        // This call replaces the zero size set above. With no children, the result is the full
        // width and a height of 0.
        setMeasuredDimension(widthSize, line_height * line_count);
    }
}

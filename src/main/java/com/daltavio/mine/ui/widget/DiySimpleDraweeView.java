/*
 * Image view that is always measured as a square whose side equals the width it is given.
 */
package com.daltavio.mine.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class DiySimpleDraweeView extends AppCompatImageView {

    public DiySimpleDraweeView(Context context) {
        super(context);
    }

    public DiySimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiySimpleDraweeView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the spec size for exact and at-most specs and 0 for unspecified
        // ones, so an unbounded width gives a view of zero size.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childHeightSize = getMeasuredHeight();

        // 高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Both specs become EXACTLY the width, so a 300 px width gives 300 by 300 whatever the
        // image's shape.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * Reserves a thin strip under each list row and paints a line there across the RecyclerView's
 * padded width.
 */
package com.daltavio.appMarket.ui.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.daltavio.appMarket.R;

public class HorizontalDividerDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private float mDividerHeight;//分割线高度

    public HorizontalDividerDecoration(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(context.getResources().getColor(R.color.cp_color_section_bg));
        // 0.5 dp in pixels, so 1.5 px at density 3.
        mDividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f,
                context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // The cast truncates, so at density 3 only 1 px is reserved while onDraw paints a 1.5 px
        // line.
        outRect.bottom = (int) mDividerHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //画分割线
        //左padding
        int left = parent.getPaddingLeft();
        //右padding
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Stops one short of childCount, so the last attached child gets no line under it.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            // Each line starts at the child's bottom edge, inside the space getItemOffsets added
            // below it.
            c.drawRect(left, child.getBottom(), right,
                    child.getBottom() + mDividerHeight, mPaint);
        }
    }

}

/*
 * Image view that darkens the part of itself not yet covered by progress. The mask shrinks from
 * the bottom up as progress rises from 0 to 100, and setProgress requests the redraw.
 */
package com.daltavio.mine.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ProcessSimpleDraweeView extends AppCompatImageView {
    int mRadius = 0;
    int mBorder = 0;
    Context mContext = null;
    /**
     * Read as a percentage of the view's height, without clamping.
     */
    int progress = 0;
    private Paint paint;
    public ProcessSimpleDraweeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProcessSimpleDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        paint = new Paint();
    }

    public ProcessSimpleDraweeView(Context context) {
        this(context, null);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // With height 200 and progress 25, integer math gives 200 * 25 / 100 = 50, so the mask
        // covers y from 0 to 150.
        paint.setColor(Color.parseColor("#70000000"));
        //绘制上部未完成进度的半透明遮罩
        canvas.drawRect(0, 0, getWidth(), getHeight() - (getHeight() * progress / 100), paint);
        //绘制下部已完成进度的透明区域
        paint.setColor(Color.parseColor("#00000000"));
        // Uses a fully transparent color, so with the default paint mode this rectangle leaves the
        // image unchanged.
        canvas.drawRect(0, getHeight() - (getHeight() * progress / 100), getWidth(), getHeight(), paint);
    }


    public void setProgress(int progress) {
        this.progress = progress;
        // postInvalidate lets progress be updated from a background thread.
        postInvalidate();
    }
}

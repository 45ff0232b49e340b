/*
 * Draws a row of rounded bars for page position. The selected bar is wider, and every bar after it
 * shifts right by the difference. Colours, sizes and count come from XML attributes, with size
 * defaults scaled through `AutoUtils`. The setters change one value and trigger a new measure and
 * draw. Measuring reserves room for exactly one wide bar.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.daltavio.base.R;
import com.zhy.autolayout.utils.AutoUtils;

public class PageIndicator extends View {
    //颜色
    private int unselectedColor;
    private int selectedColor;

    //大小
    private int selectedWidth;
    private int unselectedWidth;
    private int indicatorHeight;
    private int gapWidth;

    //数量
    private int count;
    private int selection = 0;
    private Paint selectedPaint;
    private Paint unselectedPaint;

    public PageIndicator(Context context) {
        this(context, null);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PageIndicator);

        unselectedColor = typedArray.getColor(R.styleable.PageIndicator_unselected_color, ContextCompat.getColor(context, R.color.tab_welfare_indicator_color__unselect));
        selectedColor = typedArray.getColor(R.styleable.PageIndicator_selected_color, ContextCompat.getColor(context, R.color.tab_welfare_indicator_color_select));

        // `getInt` reads these as raw integers, not dimensions, so XML values are taken as plain
        // pixels with no unit conversion.
        selectedWidth = typedArray.getInt(R.styleable.PageIndicator_selected_width, AutoUtils.getPercentWidthSize(32));
        unselectedWidth = typedArray.getInt(R.styleable.PageIndicator_unselected_width, AutoUtils.getPercentWidthSize(17));
        indicatorHeight = typedArray.getInt(R.styleable.PageIndicator_indicator_height, AutoUtils.getPercentWidthSize(6));
        gapWidth = typedArray.getInt(R.styleable.PageIndicator_indicator_gap_width, AutoUtils.getPercentWidthSize(5));
        count = typedArray.getInt(R.styleable.PageIndicator_count, 2);

        typedArray.recycle();

        initPaints(context);
    }

    /**
     * 画笔初始化
     */
    private void initPaints(Context context) {
        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor);
        selectedPaint.setAntiAlias(true);
        selectedPaint.setStyle(Paint.Style.FILL);
        unselectedPaint = new Paint();
        unselectedPaint.setColor(unselectedColor);
        unselectedPaint.setAntiAlias(true);
        unselectedPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //当前点在绘制 之后的点之前
        boolean selected = false;

        for (int i = 0; i < count; i++) {
            if (i == selection) {
                // Example: unselected 17, selected 32, gap 5, selection 1. Bar 0 spans 0 to 17 and
                // bar 1 spans 22 to 54.
                canvas.drawRoundRect(new RectF(
                                (unselectedWidth + gapWidth) * i
                                , 0
                                , (unselectedWidth + gapWidth) * i + selectedWidth
                                , indicatorHeight)
                        , 200
                        , 200
                        , selectedPaint);
                selected = true;
            } else {
                if (selected) {
                    // Continuing the example, bar 2 starts at 22*1 + 37 = 59, which is 5 past the
                    // selected bar's end, and ends at 76.
                    canvas.drawRoundRect(new RectF(
                                    (unselectedWidth + gapWidth) * (i - 1) + (selectedWidth + gapWidth)
                                    , 0
                                    , (i - 1) * (unselectedWidth + gapWidth) + (selectedWidth + gapWidth) + unselectedWidth
                                    , indicatorHeight)
                            , 200
                            , 200
                            , unselectedPaint);
                } else {
                    canvas.drawRoundRect(new RectF(
                                    (unselectedWidth + gapWidth) * i
                                    , 0
                                    , (gapWidth + unselectedWidth) * i + unselectedWidth
                                    , indicatorHeight)
                            , 200
                            , 200
                            , unselectedPaint);
                }
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //宽 间隙、均分部分 + 被选中长度

        setMeasuredDimension((count - 1) * (unselectedWidth + gapWidth) + selectedWidth,
                indicatorHeight);


    }


    public void setCount(int count) {
        this.count = count;
        requestLayout();
        invalidate();
    }

    public void setGapWidth(int gapWidth) {
        this.gapWidth = gapWidth;
        requestLayout();
        invalidate();
    }


    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        requestLayout();
        invalidate();
    }

    public void setSelectedWidth(int selectedWidth) {
        this.selectedWidth = selectedWidth;
        requestLayout();
        invalidate();
    }

    public void setSelection(int selection) {
        this.selection = selection;
        requestLayout();
        invalidate();
    }

    public void setUnSelectedWidth(int unSelectedWidth) {
        this.unselectedWidth = unSelectedWidth;
        requestLayout();
        invalidate();
    }


}

/*
 * Draws a rounded rectangle filling the view inside its padding, with an optional stroked border
 * of the same corner radius. Defaults and attributes are read at construction. Each size change
 * stores the new size and calls refreshView, which rebuilds both rects from the padding and border
 * width, updates the two paints and invalidates; onDraw then only reads that state.
 */
package com.tormedex.view.simpleCheck;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.res.AppResource;

/**
 * 自定义圆角矩形
 */
public class Round extends BView {

    private int height = 0;// 控件高度
    private int width = 0;// 控件宽度

    /**
     * Copies of the view padding, refreshed by updateRects; no centering slack is added, so the
     * rectangle fills the whole padded area.
     */
    private float paddingTop = 0;// 整个View的内部顶部偏移
    private float paddingBottom = 0;// 整个View的内部底部偏移
    private float paddingLeft = 0;// 整个View的内部左边偏移
    private float paddingRight = 0;// 整个View的内部右边偏移

    private int circleColor = 0xFFFF0000;// 矩形内部的颜色
    private int borderColor = 0xFF000000;// 矩形边的颜色
    private float borderWidth = 0;// 边框的宽度

    /**
     * onDraw reads the corner radius directly, so setRadius shows on the next draw without a
     * refresh.
     */
    private float radius;// 矩形边的半径

    private RectF contentRect = new RectF();// 矩形的信息
    private RectF borderRect = new RectF();// 矩形边的信息

    private Paint circlePaint = new Paint();
    private Paint borderPaint = new Paint();

    public Round(Context context) {
        super(context);
        // The default is set before the attributes are read, so a radius attribute overrides it.
        initDefaults();
    }

    public Round(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
        readAttributes(context.obtainStyledAttributes(attrs, AppResource.Styleable.Round));
    }

    /**
     * 读取属性
     *
     * @param attributes
     */
    private void readAttributes(TypedArray attributes) {
        // Each value is read by styleable position and falls back to the current field; radius
        // falls back to the dpToPx(10) default.
        circleColor = attributes.getColor(1, circleColor);
        borderColor = attributes.getColor(2, borderColor);
        borderWidth = attributes.getDimension(3, borderWidth);
        radius = attributes.getDimension(0, radius);
        attributes.recycle();
    }

    /**
     * 初始默认数据
     */
    private void initDefaults() {
        radius = dpToPx(10);
    }

    /**
     * 更新矩形的信息
     */
    private void updateRects() {

        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();

        // For a 100x40 view with no padding and borderWidth 2, contentRect is (2, 2, 98, 38).
        contentRect = new RectF(paddingLeft + borderWidth, paddingTop + borderWidth, width - paddingRight - borderWidth, height - paddingBottom
                - borderWidth);

        float borderWitdhLength = borderWidth / 2;
        // Inset by half the width plus 1, this gives (2, 2, 98, 38) in the same example, so the
        // stroke spans 1 to 3 on each edge and the fill covers its inner half.
        borderRect = new RectF(paddingLeft + borderWitdhLength + 1, paddingTop + borderWitdhLength + 1, width - paddingRight - borderWitdhLength - 1,
                height - paddingBottom - borderWitdhLength - 1);

    }

    /**
     * 更新图形的颜色信息
     */
    private void updatePaints() {
        // 初始化颜色
        circlePaint.setColor(circleColor);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.FILL);

        // 初始化边框颜色
        borderPaint.setColor(borderColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /**
     * 刷新图形
     */
    public void refreshView() {
        // Rects come before the paints, then invalidate, since onDraw reads both.
        updateRects();
        updatePaints();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        // 绘制矩形的边界
        if (borderWidth > 0) {
            // The border is drawn first so the fill painted afterwards covers its inner part.
            canvas.drawRoundRect(borderRect, radius, radius, borderPaint);
        }

        // 绘制矩形
        canvas.drawRoundRect(contentRect, radius, radius, circlePaint);

        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first size change builds the rects and paints.
        this.width = w;
        this.height = h;
        refreshView();
    }

    /**
     * This setter and the next two only store the value; the change shows after the next
     * refreshView, which runs on a size change.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

}

/*
 * Draws a filled circle centered in the largest square that fits inside the padding, with an
 * optional ring border and an optional bitmap in the middle, and switches to pressed colors while
 * touched. A size change stores width and height and calls refreshView, which rebuilds the offsets
 * and rects in updateRects, then the paints, then invalidates. onDraw only reads that state plus
 * the pressed flag, which onTouchEvent sets and clears before redrawing on each event. Colors and
 * border width come from styled attributes or the setters.
 */
package com.tormedex.view.simpleCheck;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.res.AppResource;

/**
 * 自定义圆
 */
public class Circle extends View {

    private int height = 0;//控件高度
    private int width = 0;// 控件宽度

    /**
     * Padding plus half the slack on each side, so the circle sits in a centered square;
     * recomputed by updateRects.
     */
    private float topOffset = 0;// 整个View的内部顶部偏移
    private float bottomOffset = 0;// 整个View的内部底部偏移
    private float leftOffset = 0;// 整个View的内部左边偏移
    private float rightOffset = 0;// 整个View的内部右边偏移

    private int circleColor = 0xFFFFFFFF;// 圆环的颜色
    private int borderColor = 0xFF000000;// 圆边的颜色
    /**
     * 0 means no pressed color: onDraw then leaves the paint color as updatePaints set it, so a
     * fully transparent pressed color cannot be chosen.
     */
    private int pressedCircleColor = 0;// 圆环按下时的颜色
    private int pressedBorderColor = 0;// 圆边按下时的颜色

    private float borderWidth = 0;// 边框的宽度

    private Drawable drawable = null;// 中间图片

    private float radius = 0;// 圆的半径

    private RectF contentRect = new RectF();// 圆的信息
    private RectF borderRect = new RectF();// 圆边的信息
    private Paint circlePaint = new Paint();
    private Paint borderPaint = new Paint();

    /**
     * Set by onTouchEvent and read by onDraw.
     */
    private boolean pressed = false;// 是否点击事件

    /**
     * Created in code, the view keeps the field defaults: white fill, black border color and
     * border width 0, so no ring is drawn.
     */
    public Circle(Context context) {
        super(context);
    }

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before any size is known; the paints and rects are built later, from
        // onSizeChanged.
        readAttributes(context.obtainStyledAttributes(attrs, AppResource.Styleable.Circle));
    }

    /**
     * 读取属性
     *
     * @param attributes
     */
    private void readAttributes(TypedArray attributes) {
        // Each attribute is read by its position in the styleable array and falls back to the
        // current field value; the array is recycled after the last read, so it must not be used
        // again.
        circleColor = attributes.getColor(2, circleColor);
        borderColor = attributes.getColor(3, borderColor);
        pressedCircleColor = attributes.getColor(0, pressedCircleColor);
        pressedBorderColor = attributes.getColor(1, pressedBorderColor);
        borderWidth = attributes.getDimension(4, borderWidth);
        // No fallback here: an unset drawable stays null and nothing is drawn in the middle.
        drawable = attributes.getDrawable(5);
        attributes.recycle();
    }

    /**
     * 更新图形的信息
     */
    private void updateRects() {
        // 计算偏移值
        int contentSize = Math.min(width, height);
        // For a 200x100 view with no padding, contentSize 100 gives xOffset 100 and yOffet 0, so
        // the left and right offsets are 50 and top and bottom 0; an odd slack loses its remainder
        // to integer division.
        int xOffset = width - contentSize;
        int yOffet = height - contentSize;
        topOffset = getPaddingTop() + (yOffet / 2);
        bottomOffset = getPaddingBottom() + (yOffet / 2);
        leftOffset = getPaddingLeft() + (xOffset / 2);
        rightOffset = getPaddingRight() + (xOffset / 2);

        // With borderWidth 4 that example gives contentRect (54, 4, 146, 96) and radius 46, and
        // onDraw centers the circle at (100, 50); the radius uses only the width, relying on the
        // square built from the offsets.
        contentRect = new RectF(leftOffset + borderWidth, topOffset + borderWidth, width - rightOffset - borderWidth, height - bottomOffset
                - borderWidth);
        radius = contentRect.width() / 2;

        float borderWitdhLength = borderWidth / 2;
        // The stroke is centered on this rect, so it is inset by half the width plus 1 pixel: (53,
        // 3, 147, 97) in the same example.
        borderRect = new RectF(leftOffset + borderWitdhLength + 1, topOffset + borderWitdhLength + 1, width - rightOffset - borderWitdhLength - 1,
                height - bottomOffset - borderWitdhLength - 1);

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
        // Rects are rebuilt before the paints and the invalidate, since onDraw reads both;
        // setBorderColor and setBorderWidth take effect only once this runs again.
        updateRects();
        updatePaints();
        invalidate();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Only when a pressed color is set does onDraw choose, frame by frame, between the pressed
        // and the normal color.
        if (pressedCircleColor != 0) {
            if (pressed) {
                circlePaint.setColor(pressedCircleColor);
            } else {
                circlePaint.setColor(circleColor);
            }
        }
        if (pressedBorderColor != 0) {
            if (pressed) {
                borderPaint.setColor(pressedBorderColor);
            } else {
                borderPaint.setColor(borderColor);
            }
        }

        // 绘制圆的边界
        if (borderWidth > 0) {
            // The ring is drawn before the circle, so the fill paints over the edge where the two
            // meet.
            canvas.drawArc(borderRect, 0, 360, false, borderPaint);
        }

        // 绘制圆
        canvas.drawCircle(leftOffset + radius + borderWidth, topOffset + radius + borderWidth, radius, circlePaint);

        // 绘制图形
        if (drawable != null) {
            // The cast requires a BitmapDrawable; the bitmap is centered in the whole view,
            // ignoring padding, at its own pixel size without scaling.
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            int bmpWitdh = bmp.getWidth();
            int bmpHeight = bmp.getHeight();
            canvas.drawBitmap(bmp, (width - bmpWitdh) / 2, (height - bmpHeight) / 2, null);
        }
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // These sizes feed updateRects; running refreshView here means the first layout builds the
        // rects and paints.
        width = w;
        height = h;
        refreshView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only DOWN sets the pressed state; UP, CANCEL or an unhandled event clears it.
                // Every event still triggers a redraw below.
                pressed = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
        }

        // super decides whether the event is consumed, based on the view's clickable settings.
        boolean handled = super.onTouchEvent(event);
        if (!handled) {
            pressed = false;
        }

        invalidate();// 刷新画面

        // Returning false for DOWN means the later events of that gesture are not delivered here,
        // so the pressed look lasts only while this view consumes the gesture.
        return handled;

    }

    /**
     * Unlike setCircleColor, this and setBorderWidth do not refresh; the new value shows after the
     * next refreshView or size change.
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        refreshView();
    }
}

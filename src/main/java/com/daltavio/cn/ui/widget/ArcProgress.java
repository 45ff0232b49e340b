/*
 * Draws a 270-degree round-capped arc: first the whole track in the unfinished colour, then a part
 * proportional to progress in the finished colour. The number sits in the centre and a caption
 * near the bottom. Every setter stores its value and invalidates, so onDraw always reads the
 * current state. Stroke and oval are sized from the view's dimensions on each draw.
 */
package com.daltavio.cn.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A gauge: an open arc filled in proportion to the progress (out of 100), the progress in its
 * middle and a caption under it.
 */
public class ArcProgress extends View {

    private static final float ARC_ANGLE = 270f;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private int finishedColor = Color.WHITE;
    private int unfinishedColor = Color.GRAY;
    private float textSize = 40f;
    private float bottomTextSize = 20f;
    private String bottomText = "";

    public ArcProgress(Context context) {
        this(context, null);
    }

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.WHITE);
    }

    public void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setFinishedStrokeColor(int color) {
        finishedColor = color;
        invalidate();
    }

    public void setUnfinishedStrokeColor(int color) {
        unfinishedColor = color;
        invalidate();
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setBottomText(String text) {
        bottomText = text;
        invalidate();
    }

    public void setBottomTextSize(float size) {
        bottomTextSize = size;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twentieth of the shorter side; a 200 by 300 view gives 10 px. The oval
        // is inset by one stroke on every side, so the thick line stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 20f;
        arcPaint.setStrokeWidth(stroke);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // Canvas angles run clockwise from three o'clock. The start is 90 + 45 = 135 degrees, so
        // the arc runs from lower left over the top to lower right, leaving its gap at the bottom.
        float start = 90f + (360f - ARC_ANGLE) / 2f;
        arcPaint.setColor(unfinishedColor);
        canvas.drawArc(oval, start, ARC_ANGLE, false, arcPaint);
        arcPaint.setColor(finishedColor);
        // The sweep is proportional: progress 40 gives 270 × 40 / 100 = 108 degrees.
        canvas.drawArc(oval, start, ARC_ANGLE * progress / 100f, false, arcPaint);
        textPaint.setTextSize(textSize);
        // Adding a third of the text size lowers the baseline so the digits sit about centred
        // vertically.
        canvas.drawText(String.valueOf(progress), getWidth() / 2f, getHeight() / 2f + textSize / 3f, textPaint);
        textPaint.setTextSize(bottomTextSize);
        // The caption's baseline is two strokes above the bottom edge, inside the arc's gap.
        canvas.drawText(bottomText, getWidth() / 2f, getHeight() - stroke * 2, textPaint);
    }
}

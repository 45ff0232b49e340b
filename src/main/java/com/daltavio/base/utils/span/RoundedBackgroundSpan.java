/*
 * Replaces its characters with a tag; getSize and draw measure the same text, so the box matches
 * the reserved width.
 */
package com.daltavio.base.utils.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a tag: text colour on a rounded rectangle of the background colour, with
 * the given corner radius in pixels.
 */
public class RoundedBackgroundSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final int textColor;
    private final float radius;

    public RoundedBackgroundSpan(int backgroundColor, int textColor, float radius) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The radius also serves as padding on each side; e.g. text 40 px wide with radius 6
        // reserves 52 px.
        return Math.round(paint.measureText(text, start, end) + 2 * radius);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        float width = paint.measureText(text, start, end);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The box runs from ascent to descent around baseline y, fitting the glyphs rather than
        // the whole line.
        RectF rect = new RectF(x, y + fm.ascent, x + width + 2 * radius, y + fm.descent);
        // The paint is shared with the rest of the line, so its colour is saved here and restored
        // at the end.
        int oldColor = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setColor(oldColor);
    }
}

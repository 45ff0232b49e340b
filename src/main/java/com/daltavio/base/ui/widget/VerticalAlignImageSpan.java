/*
 * An image span that can draw its picture centred on the middle of the text, not only at the line
 * bottom or baseline. draw moves the canvas by an offset chosen from the alignment mode. getSize
 * reports the image's right edge as the width and, when metrics are passed, rewrites them so the
 * line height follows the image height. Alignment value 2, given through the three-argument
 * constructor, selects centring.
 */
package com.daltavio.base.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalAlignImageSpan extends ImageSpan {
    public VerticalAlignImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * This alignment value selects centring in draw. Any other value that is not ALIGN_BASELINE
     * keeps bottom placement.
     */
    private int centerAlignment = 2;

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // By default the image's bottom sits on the line bottom; for example, a bottom of 60 and
        // an image 40 high starting at 0 put its top at 20.
        int transy = bottom - b.getBounds().bottom;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            // Baseline mode lifts the image by the descent so that its bottom rests on the
            // baseline.
            transy -= fm.descent;
        } else if (mVerticalAlignment == centerAlignment) {
            // Centers on the text middle, as in CenteredImageSpan.
            transy = (y + fm.descent + y + fm.ascent) / 2 - b.getBounds().bottom / 2;
        }
        canvas.translate(x, transy);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        // fm is null when only the width is wanted, and the metrics are then left untouched.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            // For example, an image 40 high with a font 20 high gives ascent and top of -25 and
            // bottom and descent of 15: the line is 40 high and sits 5 higher.
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // 行高以图片高度为准，整体上移四分之一字体高度
            fm.ascent = -(drHeight / 2 + fontHeight / 4);
            fm.top = fm.ascent;
            fm.bottom = drHeight / 2 - fontHeight / 4;
            fm.descent = fm.bottom;
        }
        // The span's width is the right edge of the image bounds.
        return rect.right;
    }

    public VerticalAlignImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }
}

package com.daltavio.base.ui.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * ImageSpan 默认情况是将图片与文本底部对齐的，所以会出现图片偏下的情况。此类将图片与文本中间对齐。
 */
public class CenteredImageSpan2 extends ImageSpan {
    public CenteredImageSpan2(Drawable d) {
        super(d);
    }

    public CenteredImageSpan2(Bitmap b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Text center is y + (ascent + descent) / 2; half the drawable height is taken off. y=100,
        // ascent -30, descent 10, height 40: 90 - 20 = 70.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}

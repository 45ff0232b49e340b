/*
 * Metric-affecting span that applies a typeface, an optional style and an optional size to text
 * both when measuring and when drawing, so layout and rendering use the same paint settings.
 */
package com.daltavio.appMarket.ui.widget;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSizeSpan extends MetricAffectingSpan {

    private final Typeface typeface;
    private final Integer textStyle;
    private final Float textSize;

    public TypefaceSizeSpan(Float textSize) {
        this(null, null, textSize);
    }

    public TypefaceSizeSpan(Float textSize, Integer textStyle) {
        this(null, textStyle, textSize);
    }

    public TypefaceSizeSpan(Typeface typeface, Integer textStyle, Float textSize) {
        this.typeface = typeface;
        this.textStyle = textStyle;
        this.textSize = textSize;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyToPaint(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyToPaint(paint);
    }

    /**
     * A style is merged with the typeface through Typeface.create, where a null typeface means the
     * default family; e.g. null with Typeface.BOLD gives default bold. Without a style the
     * typeface is set as is, and null resets it; a null size leaves the paint's size unchanged.
     */
    private void applyToPaint(final TextPaint tp) {
        if (textStyle != null) {
            tp.setTypeface(Typeface.create(typeface, textStyle));
        } else {
            tp.setTypeface(typeface);
        }
        if (textSize != null) {
            tp.setTextSize(textSize);
        }
    }

}

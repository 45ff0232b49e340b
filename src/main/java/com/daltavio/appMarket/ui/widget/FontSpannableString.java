/*
 * SpannableString that places one TypefaceSizeSpan over its whole text; each shorter constructor
 * passes null for whichever of typeface, style or size it lacks.
 */
package com.daltavio.appMarket.ui.widget;

import android.graphics.Typeface;
import android.text.SpannableString;

/**
 * 字体尺寸设置
 */
public class FontSpannableString extends SpannableString {
    public FontSpannableString(CharSequence source, int textStyle) {
        this(null, source, Integer.valueOf(textStyle), null);
    }

    public FontSpannableString(CharSequence source, Float textSize) {
        // Resolves to the typeface-and-size constructor, so the style ends up null as well.
        this(null, source, textSize);
    }

    public FontSpannableString(CharSequence source, int textStyle, Float textSize) {
        this(null, source, Integer.valueOf(textStyle), textSize);
    }

    public FontSpannableString(Typeface typeface, CharSequence source, int textStyle) {
        this(typeface, source, Integer.valueOf(textStyle), null);
    }

    public FontSpannableString(Typeface typeface, CharSequence source, Float textSize) {
        this(typeface, source, null, textSize);
    }

    public FontSpannableString(Typeface typeface, CharSequence source, Integer textStyle, Float textSize) {
        super(source);
        // source must be non-null, since its length sets the end of the span, which covers the
        // full text.
        setSpan(new TypefaceSizeSpan(typeface, textStyle, textSize), 0, source.length(), SPAN_INCLUSIVE_EXCLUSIVE);
    }
}

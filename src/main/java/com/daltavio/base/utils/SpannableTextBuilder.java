package com.daltavio.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Builds a text in which one part is coloured and clickable; a click goes to the listener set
 * (also after the text was applied to a view).
 */
public class SpannableTextBuilder {

    public interface SpanClickListener {
        void onClick(String text, String span);
    }

    private SpannableString spannable;
    private SpanClickListener clickListener;

    /**
     * Marks the first occurrence of span in text with the colour, underlined or not.
     */
    public SpannableTextBuilder setClickableText(final String text, final String span, final int color,
                                                 final boolean underline) {
        spannable = new SpannableString(text);
        int start = text.indexOf(span);
        if (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (clickListener != null) {
                        clickListener.onClick(text, span);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(underline);
                }
            }, start, start + span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableTextBuilder applyTo(TextView textView) {
        textView.setText(spannable);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }

    public SpannableTextBuilder setClickListener(SpanClickListener listener) {
        this.clickListener = listener;
        return this;
    }
}

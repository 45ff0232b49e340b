package com.daltavio.base.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * View measurements and drawing helpers.
 */
public class ViewUtils {

    private ViewUtils() {
    }

    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The system's status bar height in pixels, or 0 when the system does not say.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * How far the list is scrolled, assuming rows of the first visible row's height.
     */
    public static int getScrollY(AbsListView view) {
        View first = view.getChildAt(0);
        if (first == null) {
            return 0;
        }
        return -first.getTop() + view.getFirstVisiblePosition() * first.getHeight();
    }

    /**
     * The text with the first occurrence of highlight in the given colour.
     */
    public static CharSequence highlightText(Context context, String text, String highlight, int colorRes) {
        SpannableString s = new SpannableString(text);
        int start = highlight == null ? -1 : text.indexOf(highlight);
        if (start >= 0) {
            s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start,
                    start + highlight.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /**
     * A medium weight between normal and bold: the text is drawn with a thin stroke.
     */
    public static void setMiddleBoldText(TextView textView) {
        TextPaint paint = textView.getPaint();
        paint.setStyle(android.graphics.Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(0.8f);
        textView.invalidate();
    }

    /**
     * Draws the view, laid out at its current size, into a new bitmap.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}

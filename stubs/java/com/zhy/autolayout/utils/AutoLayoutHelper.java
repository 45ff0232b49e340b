// Replacement for the AutoLayout library (com.zhy.autolayout): the helper of the Auto* layouts. Sizes
// that a child's XML gives in px (layout_width/height, layout_margin*, padding*, textSize) are design
// px; adjustChildren() sets the scaled values on each child before it is measured.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

public class AutoLayoutHelper {

    /** Layout params of the Auto* layouts carry the design sizes read from the child's XML. */
    public interface AutoLayoutParams {
        AutoLayoutInfo getAutoLayoutInfo();
    }

    private static final int WIDTH = 0, HEIGHT = 1, MARGIN = 2, MARGIN_LEFT = 3, MARGIN_TOP = 4,
            MARGIN_RIGHT = 5, MARGIN_BOTTOM = 6, PADDING = 7, PADDING_LEFT = 8, PADDING_TOP = 9,
            PADDING_RIGHT = 10, PADDING_BOTTOM = 11, TEXT_SIZE = 12;
    /**
     * Only these thirteen attributes are scaled; the AutoLayout library also scales the min and
     * max width and height, which stay at their raw design px here.
     */
    private static final int[] KIND_ATTRS = {
            android.R.attr.layout_width, android.R.attr.layout_height,
            android.R.attr.layout_margin, android.R.attr.layout_marginLeft, android.R.attr.layout_marginTop,
            android.R.attr.layout_marginRight, android.R.attr.layout_marginBottom,
            android.R.attr.padding, android.R.attr.paddingLeft, android.R.attr.paddingTop,
            android.R.attr.paddingRight, android.R.attr.paddingBottom, android.R.attr.textSize};
    /** obtainStyledAttributes wants the ids in ascending order. */
    private static final int[] SORTED_ATTRS = KIND_ATTRS.clone();

    static {
        Arrays.sort(SORTED_ATTRS);
    }

    /** The design px values given in a child's XML; -1 where the XML gives none in px. */
    public static class AutoLayoutInfo {
        private final int[] design = new int[KIND_ATTRS.length];

        AutoLayoutInfo() {
            Arrays.fill(design, -1);
        }

        /**
         * When the XML gives both a side and the general value, the side's own value is used here,
         * but Android's own layout params let layout_margin or padding override every side.
         */
        private int pick(int own, int all) {
            return design[own] >= 0 ? design[own] : design[all];
        }

        void fillAttrs(View view) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (design[WIDTH] >= 0) lp.width = AutoUtils.getPercentWidthSize(design[WIDTH]);
            if (design[HEIGHT] >= 0) lp.height = AutoUtils.getPercentHeightSize(design[HEIGHT]);
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                int v;
                if ((v = pick(MARGIN_LEFT, MARGIN)) >= 0) mlp.leftMargin = AutoUtils.getPercentWidthSize(v);
                if ((v = pick(MARGIN_TOP, MARGIN)) >= 0) mlp.topMargin = AutoUtils.getPercentHeightSize(v);
                if ((v = pick(MARGIN_RIGHT, MARGIN)) >= 0) mlp.rightMargin = AutoUtils.getPercentWidthSize(v);
                if ((v = pick(MARGIN_BOTTOM, MARGIN)) >= 0) mlp.bottomMargin = AutoUtils.getPercentHeightSize(v);
            }
            int left = pick(PADDING_LEFT, PADDING), top = pick(PADDING_TOP, PADDING);
            int right = pick(PADDING_RIGHT, PADDING), bottom = pick(PADDING_BOTTOM, PADDING);
            if (left >= 0 || top >= 0 || right >= 0 || bottom >= 0) {
                view.setPadding(left >= 0 ? AutoUtils.getPercentWidthSize(left) : view.getPaddingLeft(),
                        top >= 0 ? AutoUtils.getPercentHeightSize(top) : view.getPaddingTop(),
                        right >= 0 ? AutoUtils.getPercentWidthSize(right) : view.getPaddingRight(),
                        bottom >= 0 ? AutoUtils.getPercentHeightSize(bottom) : view.getPaddingBottom());
            }
            if (design[TEXT_SIZE] >= 0 && view instanceof TextView) {
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, AutoUtils.getPercentWidthSize(design[TEXT_SIZE]));
            }
        }
    }

    /** Reads the px sizes of a child's XML; the Auto* layouts call it from generateLayoutParams. */
    public static AutoLayoutInfo getAutoLayoutInfo(Context context, AttributeSet attrs) {
        AutoUtils.init(context);
        AutoLayoutInfo info = new AutoLayoutInfo();
        TypedArray a = context.obtainStyledAttributes(attrs, SORTED_ATTRS);
        for (int i = 0; i < SORTED_ATTRS.length; i++) {
            TypedValue value = a.peekValue(i);
            if (value == null || value.type != TypedValue.TYPE_DIMENSION
                    || value.getComplexUnit() != TypedValue.COMPLEX_UNIT_PX) continue;
            int kind = indexOf(SORTED_ATTRS[i]);
            info.design[kind] = a.getDimensionPixelOffset(i, 0);
        }
        a.recycle();
        return info;
    }

    private static int indexOf(int attr) {
        for (int k = 0; k < KIND_ATTRS.length; k++) {
            if (KIND_ATTRS[k] == attr) return k;
        }
        return -1;
    }

    private final ViewGroup host;

    public AutoLayoutHelper(ViewGroup host) {
        this.host = host;
        AutoUtils.init(host.getContext());
    }

    public void adjustChildren() {
        for (int i = 0, n = host.getChildCount(); i < n; i++) {
            View child = host.getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof AutoLayoutParams) {
                AutoLayoutInfo info = ((AutoLayoutParams) lp).getAutoLayoutInfo();
                if (info != null) info.fillAttrs(child);
            }
        }
    }
}

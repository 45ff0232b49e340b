/*
 * Gives every RecyclerView item the same four pixel offsets, whatever its position or layout
 * manager, by copying the stored values into outRect.
 */
package com.daltavio.base.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;

/**
 * RecyclerView Item 间距
 */

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private int left;
    private int top;
    private int right;
    private int bottom;

    /**
     * Default spacing scales with screen width through AutoUtils: 10 units left and right, 20
     * below, none above.
     */
    public ItemSpacingDecoration() {
        this.left = AutoUtils.getPercentWidthSize(10);
        this.top = 0;
        this.right = AutoUtils.getPercentWidthSize(10);
        this.bottom = AutoUtils.getPercentWidthSize(20);
    }

    /**
     * These values are used as raw pixels with no scaling.
     */
    public ItemSpacingDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}

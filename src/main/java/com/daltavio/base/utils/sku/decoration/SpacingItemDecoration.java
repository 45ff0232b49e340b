/*
 * Adds the same pixel inset on all four sides of every item, whatever its position. Two
 * neighbouring items are therefore twice the spacing apart, while the outer edges get it once.
 */
package com.daltavio.base.utils.sku.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing; // 间距大小（单位：像素）

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 设置上下左右的间距
        outRect.top = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
    }
}

/*
 * Item decoration that splits spacing pixels between neighbouring grid cells by column. It adds a
 * top gap to every row after the first.
 */
package com.daltavio.base.utils.ItemDecorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of spacing pixels between the cells of a grid with spanCount columns; none at the
 * outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int spacing;

    public GridSpacingItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position get no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right offsets of 0/20,
        // 10/10 and 20/0. Each cell gives up 20 pixels, and adjacent cells are 30 apart.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only cells past the first spanCount positions (the first row) get a top gap.
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}

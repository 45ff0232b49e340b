// Replacement for the RecyclerViewDivider item decorations (com.zyyoona7.itemdecoration, not served by
// Maven): coloured dividers between the items of a linear or grid list, and spacing between the items
// of a staggered grid; none on the outer edges.
package com.zyyoona7.itemdecoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class RecyclerViewDivider {

    public static Builder linear() {
        return new Builder(false);
    }

    public static Builder grid() {
        return new Builder(true);
    }

    public static StaggeredGridBuilder staggeredGrid() {
        return new StaggeredGridBuilder();
    }

    public static class Builder {
        private final boolean grid;
        private int color;
        private int size;

        private Builder(boolean grid) {
            this.grid = grid;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /** Divider thickness in px. */
        public Builder dividerSize(int size) {
            this.size = size;
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            return new Divider(grid, color, size);
        }
    }

    public static class StaggeredGridBuilder {
        private int size;

        /** Space between items in px. */
        public StaggeredGridBuilder spacingSize(int size) {
            this.size = size;
            return this;
        }

        public RecyclerView.ItemDecoration build() {
            return new StaggeredSpacing(size);
        }
    }

    /** Splits the gaps of a row of spanCount cells so that every cell keeps the same width. */
    private static void spanOffsets(Rect out, int column, int spanCount, int size) {
        out.left = column * size / spanCount;
        out.right = size - (column + 1) * size / spanCount;
    }

    private static class Divider extends RecyclerView.ItemDecoration {
        private final boolean grid;
        private final int size;
        private final Paint paint = new Paint();
        private final Rect bounds = new Rect();

        Divider(boolean grid, int color, int size) {
            this.grid = grid;
            this.size = size;
            paint.setColor(color);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) return;
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (grid && lm instanceof GridLayoutManager) {
                int spanCount = ((GridLayoutManager) lm).getSpanCount();
                spanOffsets(outRect, position % spanCount, spanCount, size);
                outRect.top = position >= spanCount ? size : 0;
            } else if (position < state.getItemCount() - 1) {
                boolean horizontal = lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
                if (horizontal) outRect.right = size;
                else outRect.bottom = size;
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (paint.getColor() == 0) return;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                parent.getDecoratedBoundsWithMargins(child, bounds);
                float tx = child.getTranslationX(), ty = child.getTranslationY();
                float l = child.getLeft() + tx, t = child.getTop() + ty, r = child.getRight() + tx, b = child.getBottom() + ty;
                c.drawRect(bounds.left + tx, bounds.top + ty, l, bounds.bottom + ty, paint);
                c.drawRect(r, bounds.top + ty, bounds.right + tx, bounds.bottom + ty, paint);
                c.drawRect(l, bounds.top + ty, r, t, paint);
                c.drawRect(l, b, r, bounds.bottom + ty, paint);
            }
        }
    }

    private static class StaggeredSpacing extends RecyclerView.ItemDecoration {
        private final int size;

        StaggeredSpacing(int size) {
            this.size = size;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION
                    || !(parent.getLayoutManager() instanceof StaggeredGridLayoutManager)) return;
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            spanOffsets(outRect, column, spanCount, size);
            outRect.top = position >= spanCount ? size : 0;
        }
    }
}

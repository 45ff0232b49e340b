/*
 * Draws a copy of the nearest section header over the top of a RecyclerView and records where it
 * sits. On each onDrawOver pass it walks back from the first visible row to the closest header,
 * creates and binds a fresh holder, lays it out, shifts it up when the next header scrolls into
 * it, and stores the position and visible rectangle that PinnedHeaderRecyclerView reads for taps.
 */
package com.daltavio.base.ui.widget.pinnedheader;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderItemDecoration extends RecyclerView.ItemDecoration implements PinnedHeader {

    /**
     * Both fields are rewritten on each draw pass, and headerRect is set to null when no header
     * precedes the first visible row. An early return for a foreign adapter or an empty list
     * leaves the previous values in place.
     */
    private Rect headerRect = null;
    private int headerPosition = RecyclerView.NO_POSITION;

    /**
     * Scans backwards, so the result is the closest header at or above fromPosition. A
     * fromPosition of NO_POSITION (-1) skips the loop and yields NO_POSITION.
     */
    private int findHeaderPosition(int fromPosition, PinnedHeaderAdapter adapter) {
        for (int i = fromPosition; i >= 0; i--) {
            if (adapter.isHeaderPosition(i)) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        if (!(parent.getAdapter() instanceof PinnedHeaderAdapter) || parent.getChildCount() <= 0) {
            return;
        }
        PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) parent.getAdapter();
        headerPosition = findHeaderPosition(parent.getChildAdapterPosition(parent.getChildAt(0)), adapter);
        if (headerPosition == RecyclerView.NO_POSITION) {
            headerRect = null;
            return;
        }

        RecyclerView.ViewHolder headerViewHolder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(headerPosition));
        adapter.onBindViewHolder(headerViewHolder, headerPosition);
        View headerView = headerViewHolder.itemView;
        layoutHeaderView(headerView, parent);

        // When a header row's top lies strictly between 0 and the pinned height, the pinned copy
        // moves up by the overlap. With height 60 and a child top of 40 the offset is -20, so the
        // copy slides away as the next header arrives.
        int overlapOffset = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            int childAdapterPosition = parent.getChildAdapterPosition(parent.getChildAt(i));
            if (adapter.isHeaderPosition(childAdapterPosition)) {
                int childTop = parent.getChildAt(i).getTop();
                int headerHeight = headerView.getHeight();
                if (childTop < headerHeight && childTop > 0) {
                    overlapOffset = childTop - headerHeight;
                }
            }
        }

        int saveCount = c.save();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) headerView.getLayoutParams();
        if (layoutParams == null) {
            throw new NullPointerException("PinnedHeaderItemDecoration");
        }
        c.translate(layoutParams.leftMargin, overlapOffset);
        c.clipRect(0, 0, parent.getWidth(), headerView.getMeasuredHeight());
        headerView.draw(c);
        c.restoreToCount(saveCount);

        if (headerRect == null) {
            headerRect = new Rect();
        }
        // The touch area shrinks by the same offset, so only the visible part counts: height 60
        // with offset -20 gives a 40-pixel-tall rectangle from the top.
        headerRect.set(0, 0, parent.getWidth(), headerView.getMeasuredHeight() + overlapOffset);
    }

    private void layoutHeaderView(View headerView, RecyclerView parent) {
        if (!headerView.isLayoutRequested()) {
            return;
        }

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) headerView.getLayoutParams();
        if (layoutParams == null) {
            throw new NullPointerException("PinnedHeaderItemDecoration");
        }

        // Runs only when a layout is pending, and the view needs non-null
        // RecyclerView.LayoutParams. Width is forced to the list width minus the horizontal
        // margins; height is exact for a positive params height, otherwise the view picks its own.
        headerView.measure(
                View.MeasureSpec.makeMeasureSpec(parent.getMeasuredWidth() - layoutParams.leftMargin - layoutParams.rightMargin, View.MeasureSpec.EXACTLY),
                layoutParams.height > 0 ? View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        );
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }


    @Override
    public int getHeaderPosition() {
        return headerPosition;
    }

    @Override
    public Rect getHeaderRect() {
        return headerRect;
    }
}

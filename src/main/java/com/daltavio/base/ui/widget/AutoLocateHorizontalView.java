package com.daltavio.base.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list that shows itemCount items across its width and keeps one of them, the
 * current one, in the middle. Moving to a position centres that item and lets an adapter that is
 * a LocateListener fill in the current item's "next level" text.
 */
public class AutoLocateHorizontalView extends RecyclerView {

    private int itemCount = 3;
    private int initPos = 0;
    private int currentPosition = 0;

    public AutoLocateHorizontalView(Context context) {
        super(context);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** How many items fit across the view (odd, so that one is in the middle). */
    public void setItemCount(int itemCount) {
        this.itemCount = Math.max(1, itemCount);
    }

    /** The position that is current before any move. */
    public void setInitPos(int initPos) {
        this.initPos = initPos;
        this.currentPosition = initPos;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = child.getLayoutParams();
        params.width = width / itemCount;
        child.setLayoutParams(params);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        moveToPosition(initPos);
    }

    /** Makes position the current item, centred, and binds its next-level text. */
    public void moveToPosition(int position) {
        Adapter adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        currentPosition = position;
        // The list starts with the item at position - itemCount / 2, so the current one is centred.
        if (getLayoutManager() instanceof androidx.recyclerview.widget.LinearLayoutManager) {
            ((androidx.recyclerview.widget.LinearLayoutManager) getLayoutManager())
                    .scrollToPositionWithOffset(Math.max(0, position - itemCount / 2), 0);
        } else {
            scrollToPosition(position);
        }
        post(this::bindCurrent);
    }

    private void bindCurrent() {
        Adapter adapter = getAdapter();
        if (adapter instanceof LocateListener) {
            ViewHolder holder = findViewHolderForAdapterPosition(currentPosition);
            if (holder != null) {
                ((LocateListener) adapter).bindNextLevel(currentPosition < adapter.getItemCount() - 1,
                        currentPosition, holder, currentPosition);
            }
        }
    }

    /**
     * Implemented by the adapter of the list: the item view it inflated last, and filling in the
     * current item's next-level text.
     */
    public interface LocateListener {
        View getRankView();

        void bindNextLevel(boolean hasNextLevel, int curRankLevel, ViewHolder viewHolder, int currentItem);
    }
}

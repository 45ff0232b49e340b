/*
 * RecyclerView that turns taps on the pinned header into click callbacks. It finds the decoration
 * implementing PinnedHeader and reads the rectangle and position that decoration stored during its
 * last draw. A DOWN inside the rectangle is intercepted, and a click is reported when the UP also
 * lands inside it. Without a listener every event goes straight to the normal list handling.
 */
package com.daltavio.base.ui.widget.pinnedheader;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class PinnedHeaderRecyclerView extends RecyclerView {

    public interface OnPinnedHeaderClickListener {
        void onPinnedHeaderClick(int position);
    }

    private OnPinnedHeaderClickListener clickListener;
    /**
     * True from a DOWN inside the header rectangle until the next UP or CANCEL; MOVE and UP events
     * get header handling only while it is set.
     */
    private boolean headerPressed;

    public PinnedHeaderRecyclerView(Context context) {
        super(context);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedHeaderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the lowest-index decoration implementing PinnedHeader, or null when none is added.
     */
    public PinnedHeader getPinnedHeaderDecoration() {
        int i = 0;
        ItemDecoration decoration;
        while (i < getItemDecorationCount()) {
            decoration = getItemDecorationAt(i);
            if (decoration instanceof PinnedHeader) {
                return (PinnedHeader) decoration;
            }
            i++;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (clickListener == null) {
            return super.onInterceptTouchEvent(e);
        }

        PinnedHeader headerDecoration = getPinnedHeaderDecoration();
        if (headerDecoration == null) {
            return super.onInterceptTouchEvent(e);
        }

        Rect headerRect = headerDecoration.getHeaderRect();
        int headerPosition = headerDecoration.getHeaderPosition();
        if (headerRect == null || headerPosition == RecyclerView.NO_POSITION) {
            return super.onInterceptTouchEvent(e);
        }

        // Intercepting the DOWN keeps child rows from receiving it, so the rest of the gesture
        // comes to this view's onTouchEvent.
        if (e.getAction() == MotionEvent.ACTION_DOWN && headerRect.contains((int) e.getX(), (int) e.getY())) {
            return true;
        }

        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (clickListener == null) {
            return super.onTouchEvent(e);
        }

        PinnedHeader headerDecoration = getPinnedHeaderDecoration();
        if (headerDecoration == null) {
            return super.onTouchEvent(e);
        }

        Rect headerRect = headerDecoration.getHeaderRect();
        int headerPosition = headerDecoration.getHeaderPosition();
        if (headerRect == null || headerPosition == RecyclerView.NO_POSITION) {
            return super.onTouchEvent(e);
        }

        int action = e.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each DOWN clears the flag first, so a press from an earlier gesture cannot carry
                // over.
                headerPressed = false;
                if (headerRect.contains((int) e.getX(), (int) e.getY())) {
                    headerPressed = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (headerPressed) {
                    if (headerRect.contains((int) e.getX(), (int) e.getY())) {
                        return true;
                    } else {
                        // Sliding out of the rectangle hands the gesture to the list. A copy of
                        // the event sent as CANCEL through the regular dispatch ends the current
                        // gesture. A second copy sent as DOWN at the current point starts a new
                        // one, and its result is returned.
                        MotionEvent cancelEvent = MotionEvent.obtain(e);
                        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancelEvent);
                        cancelEvent.recycle();

                        MotionEvent downEvent = MotionEvent.obtain(e);
                        downEvent.setAction(MotionEvent.ACTION_DOWN);
                        boolean handled = super.dispatchTouchEvent(downEvent);
                        downEvent.recycle();
                        return handled;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float x = e.getX();
                float y = e.getY();

                // A click needs the press to have started inside the rectangle and the UP to land
                // inside it too. A CANCEL, or an UP elsewhere, only clears the flag and passes the
                // event on to the list.
                if (action == MotionEvent.ACTION_UP && headerPressed && headerRect.contains((int) x, (int) y)) {
                    clickListener.onPinnedHeaderClick(headerPosition);
                    headerPressed = false;
                    return true;
                }
                headerPressed = false;
                break;
        }

        return super.onTouchEvent(e);
    }

    public void setOnPinnedHeaderClickListener(OnPinnedHeaderClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

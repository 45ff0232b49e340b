/*
 * Lays a small rounded red label over a corner of another view. On construction it puts a
 * FrameLayout in the target's place in its parent, at the same index and with the target's layout
 * params. It puts the target back inside filling the frame and adds itself on top. applyLayout
 * turns position and margins into FrameLayout gravity and margins and runs again from each setter.
 * The badge stays GONE until show.
 */
package com.daltavio.cn.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count shown over a corner of another view. The target is moved into a frame in its
 * place, and the badge is laid over it there; it starts hidden.
 */
public class BadgeView extends TextView {

    /** Badge positions: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre. */
    private static final int POSITION_TOP_LEFT = 1;
    private static final int POSITION_TOP_RIGHT = 2;
    private static final int POSITION_BOTTOM_LEFT = 3;
    private static final int POSITION_BOTTOM_RIGHT = 4;
    private static final int POSITION_CENTER = 5;

    private final GradientDrawable background = new GradientDrawable();
    /**
     * Starts at top right; any value other than 1, 3, 4 or 5 also falls to top right through the
     * switch's default.
     */
    private int position = POSITION_TOP_RIGHT;
    private int horizontalMargin;
    private int verticalMargin;

    public BadgeView(Context context, View target) {
        super(context);
        background.setCornerRadius(dip(8));
        background.setColor(Color.RED);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(dip(5), 0, dip(5), 0);
        setVisibility(View.GONE);
        attach(target);
    }

    private void attach(View target) {
        ViewParent parent = target.getParent();
        // A target with no ViewGroup parent, such as one not yet added to a layout, gets no frame,
        // and the badge is added to no view.
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        int index = group.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        // A view can have only one parent, so the target is removed before the frame takes it. The
        // index and params are read first so the frame takes its exact place.
        group.removeView(target);
        FrameLayout frame = new FrameLayout(getContext());
        group.addView(frame, index, params);
        frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so it is drawn above it.
        frame.addView(this);
        applyLayout();
    }

    private int dip(float dp) {
        // The cast truncates: 8 dp at density 2.0 is 16 px, and 2.5 dp at density 1.5 is 3 px
        // (3.75 cut down).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void applyLayout() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        switch (position) {
            case POSITION_TOP_LEFT:
                params.gravity = Gravity.LEFT | Gravity.TOP;
                break;
            case POSITION_BOTTOM_LEFT:
                params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                break;
            case POSITION_BOTTOM_RIGHT:
                params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                break;
            case POSITION_CENTER:
                params.gravity = Gravity.CENTER;
                break;
            default:
                params.gravity = Gravity.RIGHT | Gravity.TOP;
                break;
        }
        // Left equals right and top equals bottom. Only the margins on the gravity's sides push
        // the badge from the target's edges.
        params.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
        setLayoutParams(params);
    }

    public void setBadgePosition(int position) {
        this.position = position;
        applyLayout();
    }

    /** The margins from the target's edges, in dp. */
    public void setBadgeMargin(int horizontal, int vertical) {
        // Converted here, so the stored fields hold pixels.
        horizontalMargin = dip(horizontal);
        verticalMargin = dip(vertical);
        applyLayout();
    }

    public void setBadgeBackgroundColor(int color) {
        // Recolours the drawable already set as background; no relayout is needed.
        background.setColor(color);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }
}

// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by Maven):
// a view shown above the content while it is pulled down; the layout calls it at each step.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    /** Once, when the layout takes the header in. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /** While pulled or sliding back; percent is offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** The finger left above the refresh line. */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh starts. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh ended; returns how long, in ms, the header stays before it slides away. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}

/*
 * Pull-to-refresh header for SmartRefreshLayout: a vertical stack with a frame-by-frame animated
 * image above a status label. The layout drives it through callbacks. onStateChanged swaps the
 * label text and rewinds the animation when the header returns to None. onStartAnimator starts the
 * animation and onFinish stops it. Most other callbacks are left empty, because the header only
 * reacts to state and to the start and end of a refresh.
 */
package com.daltavio.base.ui.widget.RefreshHeaders;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltavio.base.R;
import com.daltavio.base.ui.widget.AutoImage;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.zhy.autolayout.utils.AutoUtils;

public class FzsRefreshHeader extends LinearLayout implements RefreshHeader {

    private TextView statusText;
    private AutoImage imageView;
    private AnimationDrawable animationDrawable;

    public FzsRefreshHeader(Context context) {
        this(context, null);
    }

    public FzsRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FzsRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_HORIZONTAL);

        setOrientation(LinearLayout.VERTICAL);

        // Sizes here come from AutoUtils.getPercentWidthSize, which scales design units to the
        // current screen width. Padding, icon and text therefore keep their proportions across
        // screen sizes.
        setPadding(0, AutoUtils.getPercentWidthSize(40), 0, 0);

        //initialize animating imageView
        imageView = new AutoImage(context);
        imageView.setImageResource(R.drawable.animlist_refresh);
        // The cast requires animlist_refresh to be an animation-list resource. The header keeps
        // the AnimationDrawable so it can start, stop and rewind it later.
        animationDrawable = (AnimationDrawable) imageView.getDrawable();
        this.addView(imageView, AutoUtils.getPercentWidthSize(96), AutoUtils.getPercentWidthSize(96));

        //initialize statusText
        statusText = new TextView(context);
        // COMPLEX_UNIT_PX is used because the size is already in pixels; an SP unit would scale it
        // a second time.
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1.0f * AutoUtils.getPercentWidthSize(14));
        statusText.setTextColor(context.getResources().getColor(R.color.text_gray));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int topMargin = AutoUtils.getPercentWidthSize(16);
        int bottomMargin = AutoUtils.getPercentWidthSize(28);
        layoutParams.setMargins(0, topMargin, 0, bottomMargin);
        statusText.setLayoutParams(layoutParams);
        this.addView(statusText);

        //set min-height
        this.setMinimumHeight(AutoUtils.getPercentWidthSize(200));
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header slide down together with the content as it is pulled, instead
        // of staying fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {


    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Apart from the rewind on None, only the label changes here; playback is controlled by
        // onStartAnimator and onFinish.
        switch (newState) {
            case None:
                if (null != animationDrawable) {
                    // Puts the animation back on its first frame so the next pull starts from
                    // frame 0; stopping playback happens in onFinish(refreshLayout, success).
                    animationDrawable.selectDrawable(0);
                }
                break;
            case PullDownToRefresh:
                // Label for a pull that has not yet passed the release point.
                statusText.setText("\u4e0b\u62c9\u5237\u65b0");
                break;
            case Refreshing:
            // Refreshing and RefreshReleased share one label, so the text stays the same from
            // release through the whole refresh.
            case RefreshReleased:
                statusText.setText("\u6b63\u5728\u5237\u65b0");
                break;
            case ReleaseToRefresh:
                // Label once the pull is far enough that letting go will start a refresh.
                statusText.setText("\u677e\u624b\u7acb\u5373\u5237\u65b0");
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        //start the animation
        startAnimation();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        //stop the animation
        stopAnimation();
        // The returned 500 is the number of milliseconds the layout waits before closing the
        // header, so the stopped frame stays visible briefly.
        return 500;
    }

    /**
     * start animation
     */
    private void startAnimation() {
        // animationDrawable becomes null only after releaseAnimation. From then on, starting,
        // stopping and rewinding all do nothing.
        if (null != animationDrawable) {
            animationDrawable.start();
        }
    }

    /**
     * stop animation
     */
    private void stopAnimation() {
        if (null != animationDrawable) {
            animationDrawable.stop();
        }

    }

    /**
     * Stops playback if it is still running and drops the reference. Every later animation call in
     * this class then becomes a no-op through its null check.
     */
    private void releaseAnimation() {
        if (null != animationDrawable) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            animationDrawable = null;
        }
    }

}

// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by Maven): a layout
// holding a header (the child that is a RefreshHeader) above the content (the other child). Pulling the
// content down from its top slides both down; released past the header's height it refreshes: the
// header and the listeners are told, and finishRefresh() slides back. Load-more is never started here:
// no caller enables it.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Tracks the pull in mState and the offset in mSpinner. A drag past the touch slop moves both
 * children down with growing resistance. Release either animates to headerHeight() and starts the
 * refresh, or slides back to None, and finishRefresh() later slides back to None. Unlike
 * SmartRefreshLayout, this stub has no footer, load-more, auto-refresh or nested scrolling, and it
 * takes its header only from its first RefreshHeader child.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout, RefreshKernel {

    /** How far the header may be pulled, as a multiple of its height. */
    private static final float MAX_DRAG_RATE = 2.5f;
    /** Pull distance when there is no header, in dp. */
    private static final int DEFAULT_HEADER_DP = 60;

    private RefreshHeader mHeader;
    private View mContent;
    private boolean mHeaderInitialized;
    private boolean mEnableRefresh = true;
    private OnRefreshListener mRefreshListener;
    private OnMultiPurposeListener mMultiPurposeListener;
    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private ValueAnimator mAnimator;
    private final int mTouchSlop;
    private float mDownY;
    private boolean mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Here the header is the first child that implements RefreshHeader, in whatever order the
        // children are added, while SmartRefreshLayout also accepts a header set in code through
        // setRefreshHeader.
        if (child instanceof RefreshHeader && mHeader == null) {
            mHeader = (RefreshHeader) child;
        } else if (mContent == null) {
            mContent = child;
        }
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }

    @NonNull
    @Override
    public RefreshLayout getRefreshLayout() {
        return this;
    }

    private int headerHeight() {
        int h = mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
        return h > 0 ? h : (int) (DEFAULT_HEADER_DP * getResources().getDisplayMetrics().density);
    }

    private int maxDragHeight() {
        return (int) (headerHeight() * MAX_DRAG_RATE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        if (mContent != null) {
            mContent.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            LayoutParams lp = header.getLayoutParams();
            int hSpec = lp != null && lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            header.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY), hSpec);
            if (!mHeaderInitialized) {
                mHeaderInitialized = true;
                mHeader.onInitialized(this, headerHeight(), maxDragHeight());
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        if (mContent != null) {
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View header = mHeader.getView();
            header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        }
    }

    /** True when the content, or a view inside it, is scrolled away from its top. */
    private static boolean canScrollUp(View view) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return canPull() && startsDrag(ev);
    }

    private boolean canPull() {
        return mEnableRefresh && mContent != null && mState == RefreshState.None;
    }

    /** Follows a gesture until it is a pull down while the content is at its top. */
    private boolean startsDrag(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && ev.getY() - mDownY > mTouchSlop && !canScrollUp(mContent)) {
                    mDownY = ev.getY();
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mDragging) {
            if (!canPull()) return false;
            startsDrag(ev);
            return true;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Resistance grows as the header comes near its longest pull.
                float dy = Math.max(0, ev.getY() - mDownY);
                int max = maxDragHeight();
                int offset = (int) (max * (1 - Math.exp(-dy / max)));
                moveSpinner(offset, true);
                setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mState == RefreshState.ReleaseToRefresh) {
                    setState(RefreshState.RefreshReleased);
                    if (mHeader != null) mHeader.onReleased(this, headerHeight(), maxDragHeight());
                    if (mMultiPurposeListener != null) {
                        mMultiPurposeListener.onHeaderReleased(mHeader, headerHeight(), maxDragHeight());
                    }
                    animateSpinner(headerHeight(), this::startRefresh);
                } else {
                    animateSpinner(0, () -> setState(RefreshState.None));
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        if (mHeader != null) mHeader.onStartAnimator(this, headerHeight(), maxDragHeight());
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderStartAnimator(mHeader, headerHeight(), maxDragHeight());
        }
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        if (mMultiPurposeListener != null && mMultiPurposeListener != mRefreshListener) {
            mMultiPurposeListener.onRefresh(this);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> {
            if (mState != RefreshState.Refreshing) return;
            int stay = mHeader != null ? mHeader.onFinish(this, true) : 0;
            if (mMultiPurposeListener != null) mMultiPurposeListener.onHeaderFinish(mHeader, true);
            setState(RefreshState.RefreshFinish);
            postDelayed(() -> animateSpinner(0, () -> setState(RefreshState.None)), Math.max(0, stay));
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        // This does nothing in this stub, whereas SmartRefreshLayout ends the running load-more
        // and hides its footer after the delay.
        return this;
    }

    private void setState(RefreshState state) {
        if (state == mState) return;
        RefreshState old = mState;
        mState = state;
        if (mHeader != null) mHeader.onStateChanged(this, old, state);
    }

    private void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (mContent != null) mContent.setTranslationY(spinner);
        int height = headerHeight();
        if (mHeader != null) {
            mHeader.getView().setTranslationY(spinner);
            mHeader.onMoving(isDragging, spinner / (float) height, spinner, height, maxDragHeight());
        }
        if (mMultiPurposeListener != null) {
            mMultiPurposeListener.onHeaderMoving(mHeader, isDragging, spinner / (float) height, spinner, height, maxDragHeight());
        }
    }

    private void animateSpinner(int to, Runnable end) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(mSpinner, to);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) end.run();
            }
        });
        mAnimator.start();
    }
}

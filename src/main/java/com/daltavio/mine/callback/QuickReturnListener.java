/*
 * Slides a header view, a footer view or both out of sight as an AbsListView scrolls one way, and
 * back into view as it scrolls the other, in the mode chosen by QuickReturnType. Each onScroll
 * call first forwards to any extra listeners. It then turns the change in the list's scroll
 * position since the previous call into clamped offsets, which are written to the views'
 * translationY. headerOffset, footerOffset and lastScrollY carry state between calls. When idle
 * snapping is on, onScrollStateChanged animates a partly hidden view to fully shown or fully
 * hidden once scrolling stops.
 */
package com.daltavio.mine.callback;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.AbsListView;

import com.daltavio.base.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName QuickReturnListener
 * @Description 快速回滚的滚动监听
 */
public class QuickReturnListener implements AbsListView.OnScrollListener {

    /**
     * 当前滑动的y轴
     */
    private int lastScrollY = 0;

    /**
     * 头部滚动长度
     */
    private int headerOffset = 0;

    /**
     * 底部滚动长度
     */
    private int footerOffset = 0;

    /**
     * 再idel时是否可滚动
     */
    private boolean canSlideInIdle = false;

    /**
     * 滚动类型
     */
    private QuickReturnType returnType;

    /**
     * 头部view
     */
    private View headerView;

    /**
     * 头部的最小滚动间距
     */
    private int headerMinTranslation;

    /**
     * 底部view
     */
    private View footerView;

    /**
     * 底部的滚动间距
     */
    private int footerHeight;

    /**
     * 滚动监听的list
     */
    private List<AbsListView.OnScrollListener> scrollListeners = new ArrayList<>();

    /**
     * headerMinTranslation is the header's most negative translationY, so it is expected to be
     * zero or negative; for example, -120 lets a 120-pixel header leave fully. footerHeight is the
     * positive distance the footer may move down. In HEADER mode both callbacks touch only
     * headerView, and in FOOTER mode only footerView.
     */
    public QuickReturnListener(QuickReturnType returnType, View headerView, int headerMinTranslation, View footerView, int footerHeight) {
        this.returnType = returnType;
        this.headerView = headerView;
        this.headerMinTranslation = headerMinTranslation;
        this.footerView = footerView;
        this.footerHeight = footerHeight;
    }

    /**
     * The listener receives every onScroll and onScrollStateChanged call before this class acts on
     * it. A listener added twice is called twice.
     */
    public void addOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListeners.add(listener);
    }


    /**
     * scrollDiff is the previous position minus the current one. Moving further into the list
     * gives a negative value, which pushes the offsets toward hidden. Moving back gives a positive
     * value, which pulls them toward zero, fully shown.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {

        for (AbsListView.OnScrollListener listener : scrollListeners) {
            listener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }

        // Compared with the value saved at the end of the previous call; the first call compares
        // against zero.
        int currentScrollY = ViewUtils.getScrollY(view);
        int scrollDiff = lastScrollY - currentScrollY;

        if (scrollDiff != 0) {

            switch (returnType) {
                case HEADER:
                    if (scrollDiff < 0) {
                        // In the hiding direction the offset only grows more negative, down to
                        // headerMinTranslation. With -120, an offset of 0 and a 30-pixel scroll
                        // give -30; a further 100 would give -130, clamped to -120.
                        headerOffset = Math.max(headerOffset + scrollDiff, headerMinTranslation);
                    } else {
                        // In the showing direction the offset is clamped to
                        // headerMinTranslation..0, so the header never drops below its resting
                        // place. From -120, scrolling back 50 gives -70; scrolling back 100 more
                        // would give 30, clamped to 0.
                        headerOffset = Math.min(Math.max(headerOffset + scrollDiff, headerMinTranslation), 0);
                    }
                    headerView.setTranslationY(headerOffset);
                    break;
                case FOOTER:
                    if (scrollDiff < 0) {
                        // The footer uses the same negative-means-hidden convention, bounded by
                        // -footerHeight; with footerHeight 80 it ranges from -80 to 0.
                        footerOffset = Math.max(footerOffset + scrollDiff, -footerHeight);
                    } else {
                        footerOffset = Math.min(Math.max(footerOffset + scrollDiff, -footerHeight), 0);
                    }
                    // The sign is flipped so a hidden footer gets a positive translationY and
                    // moves down past the bottom edge: an offset of -80 becomes translationY 80.
                    footerView.setTranslationY(-footerOffset);
                    break;
                case BOTH:
                    if (scrollDiff < 0) {
                        headerOffset = Math.max(headerOffset + scrollDiff, headerMinTranslation);
                        footerOffset = Math.max(footerOffset + scrollDiff, -footerHeight);
                    } else {
                        headerOffset = Math.min(Math.max(headerOffset + scrollDiff, headerMinTranslation), 0);
                        footerOffset = Math.min(Math.max(footerOffset + scrollDiff, -footerHeight), 0);
                    }
                    headerView.setTranslationY(headerOffset);
                    footerView.setTranslationY(-footerOffset);
                    break;
                case TWITTER:
                    if (scrollDiff < 0) {
                        // The header starts hiding only after the list has scrolled past the
                        // header's hide distance. With headerMinTranslation -120, scroll positions
                        // up to 120 leave headerOffset unchanged.
                        if (currentScrollY > -headerMinTranslation) {
                            headerOffset = Math.max(headerOffset + scrollDiff, headerMinTranslation);
                        }
                        // The same rule applies to the footer, using footerHeight. Scrolling back
                        // shows both views without this check.
                        if (currentScrollY > footerHeight) {
                            footerOffset = Math.max(footerOffset + scrollDiff, -footerHeight);
                        }
                    } else {
                        headerOffset = Math.min(Math.max(headerOffset + scrollDiff, headerMinTranslation), 0);
                        footerOffset = Math.min(Math.max(footerOffset + scrollDiff, -footerHeight), 0);
                    }
                    headerView.setTranslationY(headerOffset);
                    footerView.setTranslationY(-footerOffset);
                    break;
            }
        }

        // Saved even when nothing moved, so the next call measures only its own step.
        lastScrollY = currentScrollY;
    }

    /**
     * Only the move to SCROLL_STATE_IDLE with canSlideInIdle set does anything beyond forwarding.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        for (AbsListView.OnScrollListener listener : scrollListeners) {
            listener.onScrollStateChanged(view, scrollState);
        }

        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (canSlideInIdle) {
                // The snap points are half of each travel distance, using integer division: a
                // header range of 121 gives 60, and a footer height of 80 gives 40.
                int thresholdHeight = -headerMinTranslation / 2;
                int footerThresholdHeight = footerHeight / 2;
                switch (returnType) {
                    case HEADER:
                        //向顶部滚动
                        if (-headerOffset > 0 && -headerOffset < thresholdHeight) {
                            // When hidden by less than half (30 of 120), the view animates from
                            // its current translation back to 0 over 100 ms. An offset of exactly
                            // 0 or exactly the full range matches neither branch, so a view
                            // already at rest is not animated.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(headerView, "translationY", headerView.getTranslationY(), 0);
                            animator.setDuration(100);
                            animator.start();
                            // The offset is set to the target at once rather than when the
                            // animation ends, so the next onScroll continues from the snapped
                            // position.
                            headerOffset = 0;
                        } else if ((-headerOffset < -headerMinTranslation && -headerOffset >= thresholdHeight)) {
                            // When hidden by half or more (60 to 119 of 120), the view animates to
                            // fully hidden.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(headerView, "translationY", headerView.getTranslationY(), headerMinTranslation);
                            animator.setDuration(100);
                            animator.start();
                            headerOffset = headerMinTranslation;
                        }
                        break;
                    case FOOTER:
                        if (-footerOffset > 0 && -footerOffset < footerThresholdHeight) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(footerView, "translationY", footerView.getTranslationY(), 0);
                            animator.setDuration(100);
                            animator.start();
                            footerOffset = 0;
                        } else if (-footerOffset < footerHeight && -footerOffset >= footerThresholdHeight) {
                            // The target translationY is a positive footerHeight, matching the
                            // sign flip in onScroll, while footerOffset is stored as
                            // -footerHeight.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(footerView, "translationY", footerView.getTranslationY(), footerHeight);
                            animator.setDuration(100);
                            animator.start();
                            footerOffset = -footerHeight;
                        }
                        break;
                    case BOTH:
                        // BOTH and TWITTER snap header and footer independently, with the same
                        // rules as HEADER and FOOTER.
                        if (-headerOffset > 0 && -headerOffset < thresholdHeight) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(headerView, "translationY", headerView.getTranslationY(), 0);
                            animator.setDuration(100);
                            animator.start();
                            headerOffset = 0;
                        } else if ((-headerOffset < -headerMinTranslation && -headerOffset >= thresholdHeight)) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(headerView, "translationY", headerView.getTranslationY(), headerMinTranslation);
                            animator.setDuration(100);
                            animator.start();
                            headerOffset = headerMinTranslation;
                        }

                        if (-footerOffset > 0 && -footerOffset < footerThresholdHeight) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(footerView, "translationY", footerView.getTranslationY(), 0);
                            animator.setDuration(100);
                            animator.start();
                            footerOffset = 0;
                        } else if (-footerOffset < footerHeight && -footerOffset >= footerThresholdHeight) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(footerView, "translationY", footerView.getTranslationY(), footerHeight);
                            animator.setDuration(100);
                            animator.start();
                            footerOffset = -footerHeight;
                        }
                        break;
                    case TWITTER:
                        if (-headerOffset > 0 && -headerOffset < thresholdHeight) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(headerView, "translationY", headerView.getTranslationY(), 0);
                            animator.setDuration(100);
                            animator.start();
                            headerOffset = 0;
                        } else if ((-headerOffset < -headerMinTranslation && -headerOffset >= thresholdHeight)) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(headerView, "translationY", headerView.getTranslationY(), headerMinTranslation);
                            animator.setDuration(100);
                            animator.start();
                            headerOffset = headerMinTranslation;
                        }

                        if (-footerOffset > 0 && -footerOffset < footerThresholdHeight) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(footerView, "translationY", footerView.getTranslationY(), 0);
                            animator.setDuration(100);
                            animator.start();
                            footerOffset = 0;
                        } else if (-footerOffset < footerHeight && -footerOffset >= footerThresholdHeight) {
                            ObjectAnimator animator = ObjectAnimator.ofFloat(footerView, "translationY", footerView.getTranslationY(), footerHeight);
                            animator.setDuration(100);
                            animator.start();
                            footerOffset = -footerHeight;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Idle snapping is off until this is called with true; the setting takes effect at the next
     * idle state.
     */
    public void setCanSlideInIdleScrollState(boolean canSlide) {
        canSlideInIdle = canSlide;
    }

}

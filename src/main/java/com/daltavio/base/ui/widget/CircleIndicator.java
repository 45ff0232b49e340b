/*
 * Shows one dot per page of a bound ViewPager in a centered horizontal row, drawing the current
 * page's dot with the selected drawable and the others with the unselected one. setViewPager
 * builds the dots, attaches the page-change listener and the adapter observer, then replays the
 * current selection. On each page change the previous dot is switched back and plays the out
 * animator while the new dot plays the in animator; currentPosition tracks which child is selected
 * between calls. Sizes, drawables and animator resources are resolved in initAnimators, so
 * configure calls must come before the dots are built to affect them.
 */
package com.daltavio.base.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.AnimatorRes;
import androidx.annotation.DrawableRes;
import androidx.viewpager.widget.ViewPager;

import com.daltavio.base.R;

/**
 * 圆圈形指示器
 */
public class CircleIndicator extends LinearLayout {

    /**
     * Fallback used for width, height and margin whenever they are still negative after attributes
     * or configure calls.
     */
    private static final int DEFAULT_SIZE = 5; // dp
    /**
     * -1 marks "not set"; initAnimators replaces any negative value with DEFAULT_SIZE converted to
     * pixels.
     */
    private int indicatorMargin = -1;
    private int indicatorWidth = -1;
    private int indicatorHeight = -1;

    private int animatorResId = R.animator.scale_with_alpha;

    /**
     * 0 means no reverse animator resource, in which case the out animator is the in animator
     * played backwards.
     */
    private int animatorReverseResId = 0;

    @DrawableRes
    private int selectedDrawableResId = R.drawable.indicator_radius;

    @DrawableRes
    private int unselectedDrawableResId = R.drawable.indicator_un_radius;

    /**
     * The scale pair animates page changes; the init pair is the same animation with zero
     * duration, used to snap newly created dots straight to their end state.
     */
    private Animator scaleInAnimator;
    private Animator scaleOutAnimator;
    private Animator initSelectedAnimator;
    private Animator initUnselectedAnimator;

    private ViewPager viewPager;

    /**
     * Index of the child currently drawn as selected, or -1 when none is, so the first selection
     * has no previous dot to shrink.
     */
    private int currentPosition = -1;
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // nothing to do
        }

        @Override
        public void onPageSelected(int position) {
            // With no adapter or no pages there are no dots to index, so nothing is changed.
            if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
                return;
            }

            // 停止正在运行的动画
            if (scaleOutAnimator.isRunning()) {
                // end() first jumps the running animation to its final values, so the dot it was
                // moving does not stay at an in-between scale before the animator is retargeted.
                scaleOutAnimator.end();
                scaleOutAnimator.cancel();
            }
            if (scaleInAnimator.isRunning()) {
                scaleInAnimator.end();
                scaleInAnimator.cancel();
            }

            // Only an existing previous selection is reverted; at -1 this step is skipped.
            if (currentPosition >= 0) {
                View currentIndicator = getChildAt(currentPosition);
                currentIndicator.setBackgroundResource(unselectedDrawableResId);
                scaleOutAnimator.setTarget(currentIndicator);
                scaleOutAnimator.start();
            }

            int prevPosition = currentPosition;
            View selectedIndicator = getChildAt(position);
            selectedIndicator.setBackgroundResource(selectedDrawableResId);
            scaleInAnimator.setTarget(selectedIndicator);
            scaleInAnimator.start();

            // Stored after both animations start, so the next page change knows which child to
            // revert.
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // nothing to do
        }
    };

    //data change
    private DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            // Runs when the adapter reports a data change; dots are rebuilt only if the page count
            // differs from the number of child views.
            int newCount = viewPager.getAdapter().getCount();
            int currentCount = getChildCount();
            // Same count means the existing dots and the current selection stay as they are.
            if (newCount == currentCount) {
                return;
            } else if (currentPosition < newCount) {
                currentPosition = viewPager.getCurrentItem();
            } else {
                // The old index is beyond the new count, for example currentPosition 4 after
                // shrinking from 5 pages to 3, so it is cleared to keep onPageSelected from
                // reading a child that no longer exists.
                currentPosition = -1;
            }
            // The rebuild marks the ViewPager's current item as selected through the instant init
            // animators.
            createIndicators();
        }
    };

    public CircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        // 读取参数
        readAttributes(context, attrs);

        // 创建动画
        initAnimators(context);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without XML attributes the field defaults stay in place.
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        // A missing dimension stays -1 and is resolved to the default size later in initAnimators.
        indicatorWidth = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, -1);
        indicatorHeight = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, -1);
        indicatorMargin = typedArray.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, -1);

        animatorResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator, R.animator.scale_with_alpha);
        animatorReverseResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_animator_reverse, 0);
        selectedDrawableResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable, R.drawable.indicator_radius);
        unselectedDrawableResId = typedArray.getResourceId(R.styleable.CircleIndicator_ci_drawable_unselected, R.drawable.indicator_un_radius);
        // The TypedArray must be recycled once all values are read.
        typedArray.recycle();
    }

    private void initAnimators(Context context) {

        // Every negative dimension falls back to the same default, so width, height and margin all
        // become 5 dp when none is set.
        int defaultSize = dpToPx(DEFAULT_SIZE);
        indicatorWidth = (indicatorWidth < 0) ? defaultSize : indicatorWidth;
        indicatorHeight = (indicatorHeight < 0) ? defaultSize : indicatorHeight;
        indicatorMargin = (indicatorMargin < 0) ? defaultSize : indicatorMargin;

        // A zero id, which configureWithAnimators can pass in, falls back to the default animator
        // before any animator is inflated from it.
        animatorResId = (animatorResId == 0) ? R.animator.scale_with_alpha : animatorResId;

        // Each call inflates a separate Animator instance, so the four animators can target
        // different dots at the same time.
        scaleInAnimator = createAnimatorIn(context);
        initSelectedAnimator = createAnimatorIn(context);
        // Zero duration makes the animation apply its end values at once.
        initSelectedAnimator.setDuration(0); //instant

        scaleOutAnimator = createAnimatorOut(context);
        initUnselectedAnimator = createAnimatorOut(context);
        initUnselectedAnimator.setDuration(0); //instant

        selectedDrawableResId = (selectedDrawableResId == 0) ? R.drawable.indicator_radius : selectedDrawableResId;
        unselectedDrawableResId = (unselectedDrawableResId == 0) ? R.drawable.indicator_un_radius : unselectedDrawableResId;

    }

    private Animator createAnimatorIn(Context context) {
        return AnimatorInflater.loadAnimator(context, animatorResId);
    }

    private Animator createAnimatorOut(final Context context) {
        Animator animatorOut;
        // With no reverse resource the in animation is inflated again and driven through
        // ReverseInterpolator, so it starts from the in animation's end state and finishes at its
        // start.
        if (animatorReverseResId == 0) {
            animatorOut = AnimatorInflater.loadAnimator(context, animatorResId);
            animatorOut.setInterpolator(new ReverseInterpolator());
        } else {
            animatorOut = AnimatorInflater.loadAnimator(context, animatorReverseResId);
        }
        return animatorOut;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (this.viewPager != null && this.viewPager.getAdapter() != null) {
            createIndicators();
            // Removing before adding keeps repeated setViewPager calls from attaching the listener
            // twice.
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
            this.viewPager.addOnPageChangeListener(pageChangeListener);
            // The adapter's observable throws IllegalStateException when the observer was never
            // registered, which is the case on the first call.
            try {
                this.viewPager.getAdapter().unregisterDataSetObserver(dataSetObserver);
            } catch (IllegalStateException ignored) {
                // not registered yet
            }
            this.viewPager.getAdapter().registerDataSetObserver(dataSetObserver);
            // Replays the selection for the current page, so its dot plays the in animation.
            pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }
    }

    private class ReverseInterpolator implements Interpolator {
        @Override
        public float getInterpolation(float value) {
            // Maps the animation fraction t to |1 - t|: t = 0 gives 1, t = 0.25 gives 0.75, t = 1
            // gives 0.
            return Math.abs(1.0f - value);
        }
    }

    public void configure(int width, int height, int margin) {
        // Uses the default animator with no reverse resource and the default drawables, so only
        // the three sizes change.
        configureWithAnimators(width, height, margin, R.animator.scale_with_alpha, 0,
                R.drawable.indicator_radius, R.drawable.indicator_un_radius);
    }

    public void configureWithAnimators(int width, int height, int margin, @AnimatorRes int animatorId, @AnimatorRes int animatorReverseId, @DrawableRes int indicatorBackgroundDrawableId, @DrawableRes int indicatorUnselectedBackgroundDrawableId) {

        this.indicatorWidth = width;
        this.indicatorHeight = height;
        this.indicatorMargin = margin;
        this.animatorResId = animatorId;
        this.animatorReverseResId = animatorReverseId;
        this.selectedDrawableResId = indicatorBackgroundDrawableId;
        this.unselectedDrawableResId = indicatorUnselectedBackgroundDrawableId;

        // Only resolves values and rebuilds the animators; dots that already exist keep their old
        // size and drawables until createIndicators runs again.
        initAnimators(getContext());
    }

    private void createIndicators() {
        // All old dots are dropped first, so the child count afterwards always equals the
        // adapter's page count.
        removeAllViews();
        int count = viewPager.getAdapter().getCount();
        if (count <= 0) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();

        // Child index i stands for page i, which onPageSelected relies on when calling
        // getChildAt(position).
        for (int i = 0; i < count; i++) {
            if (currentItem == i) {
                addDot(selectedDrawableResId, initSelectedAnimator);
            } else {
                addDot(unselectedDrawableResId, initUnselectedAnimator);
            }
        }

    }

    private void addDot(@DrawableRes int indicatorBackgroundResId, Animator animator) {
        // The same init animator is retargeted for every dot, so a run still in progress is
        // finished on its old target before it moves to the new one.
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }
        View Indicator = new View(getContext());
        Indicator.setBackgroundResource(indicatorBackgroundResId);

        // addView with a width and height gives the child LinearLayout parameters, which the cast
        // on the next line relies on.
        addView(Indicator, indicatorWidth, indicatorHeight);
        LayoutParams lp = (LayoutParams) Indicator.getLayoutParams();

        // Margins on both sides put twice the margin between neighbouring dots, 10 dp with the 5
        // dp default.
        lp.leftMargin = indicatorMargin;
        lp.rightMargin = indicatorMargin;
        Indicator.setLayoutParams(lp);

        animator.setTarget(Indicator);
        animator.start();
    }

    public int dpToPx(float dp) {
        // The pixel value is truncated by the int cast, so 5 dp at density 1.5 gives 7.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

}

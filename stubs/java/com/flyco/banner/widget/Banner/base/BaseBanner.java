// Replacement for FlycoBanner (com.flyco.banner, not served by Maven): a ViewPager banner. setSource()
// takes the items, startScroll() shows them (a page per item from onCreateItemView; endless, if looping
// is on, when there are two or more) and, with auto scroll on, turns the page every 5 s until a finger
// is down.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    /** Time between two automatic page turns, in ms. */
    private static final long PERIOD = 5000;
    /** Pages an endless banner offers on either side of the first. */
    private static final int LOOP_PAGES = 10000;

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();

    private final ViewPager mViewPager;
    private final TextView mTitle;
    private final LinearLayout mBar;
    private View mIndicator;
    private boolean mAutoScrollEnable = true;
    private boolean mIndicatorShow = true;
    private boolean mLoopEnabled = true;
    private boolean mScrolling;
    private OnItemClickL mOnItemClickL;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            int next = mViewPager.getCurrentItem() + 1;
            mViewPager.setCurrentItem(isLoop() ? next : next % mDatas.size(), true);
            mHandler.postDelayed(this, PERIOD);
        }
    };

    public interface OnItemClickL {
        void onItemClick(int position);
    }

    public BaseBanner(Context context) {
        this(context, null, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBar = new LinearLayout(context);
        mBar.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mBar.setPadding(pad, pad, pad, pad);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mBar, barParams);
        // The title is handed to onTitleSelect on each page; the banner itself shows images only.
        mTitle = new TextView(context);
        mTitle.setVisibility(GONE);
        mBar.addView(mTitle);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(realPosition(position), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                onPageShown(position);
                if (mOnPageChangeListener != null) mOnPageChangeListener.onPageSelected(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) mOnPageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    /** The view of the page for the item at position. */
    public abstract View onCreateItemView(int position);

    /** Called with the item position each time a page is shown. */
    public abstract void onTitleSelect(TextView tv, int position);

    /** The indicator under the pages; called by startScroll once the items are known. */
    public abstract View onCreateIndicator();

    /** Marks the item shown in the indicator. */
    public abstract void setCurrentIndicator(int position);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<>() : list;
        return self();
    }

    public T setAutoScrollEnable(boolean autoScrollEnable) {
        mAutoScrollEnable = autoScrollEnable;
        return self();
    }

    public T setIndicatorShow(boolean indicatorShow) {
        mIndicatorShow = indicatorShow;
        if (mIndicator != null) mIndicator.setVisibility(indicatorShow ? VISIBLE : GONE);
        return self();
    }

    /** Endless paging over two or more items; takes effect at the next startScroll. */
    public T setLoopEnabled(boolean loopEnabled) {
        mLoopEnabled = loopEnabled;
        return self();
    }

    public void setOnItemClickL(OnItemClickL onItemClickL) {
        mOnItemClickL = onItemClickL;
    }

    /** The listener is told item positions, not pager positions. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    private boolean isLoop() {
        return mLoopEnabled && mDatas.size() > 1;
    }

    private int realPosition(int position) {
        return mDatas.isEmpty() ? 0 : position % mDatas.size();
    }

    /** Shows the items of setSource from the first and starts turning pages if auto scroll is on. */
    public void startScroll() {
        pauseScroll();
        if (mIndicator != null) mBar.removeView(mIndicator);
        mIndicator = mDatas.isEmpty() ? null : onCreateIndicator();
        if (mIndicator != null) {
            mBar.addView(mIndicator);
            mIndicator.setVisibility(mIndicatorShow ? VISIBLE : GONE);
        }
        mViewPager.setAdapter(new Pages());
        int first = isLoop() ? LOOP_PAGES * mDatas.size() : 0;
        // A move to another page is reported by the pager; staying on the page is not.
        boolean moves = mViewPager.getCurrentItem() != first;
        mViewPager.setCurrentItem(first, false);
        if (!moves && !mDatas.isEmpty()) onPageShown(first);
        goOnScroll();
    }

    public void pauseScroll() {
        mHandler.removeCallbacks(mTurn);
        mScrolling = false;
    }

    /** Turns pages again after pauseScroll, if auto scroll is on and there is more than one item. */
    public void goOnScroll() {
        if (mScrolling || !mAutoScrollEnable || mDatas.size() < 2) return;
        mScrolling = true;
        mHandler.postDelayed(mTurn, PERIOD);
    }

    private void onPageShown(int position) {
        int real = realPosition(position);
        if (mDatas.isEmpty()) return;
        setCurrentIndicator(real);
        onTitleSelect(mTitle, real);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mScrolling) {
                    mHandler.removeCallbacks(mTurn);
                    mScrolling = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                goOnScroll();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseScroll();
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return isLoop() ? mDatas.size() * LOOP_PAGES * 2 : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final int real = realPosition(position);
            View page = onCreateItemView(real);
            page.setOnClickListener(v -> {
                if (mOnItemClickL != null) mOnItemClickL.onItemClick(real);
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}

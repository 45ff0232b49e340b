// Replacement for FlycoBanner (com.flyco.banner, not served by Maven): a banner whose indicator is a
// row of dots, the one of the shown item filled white.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.banner.widget.Banner.base.BaseBanner;

/**
 * Builds the page indicator as a row of 6 dp dots, one per item, with 3 dp margins on each side;
 * the dots stay blank until setCurrentIndicator paints the shown one white and the rest
 * translucent.
 */
public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends BaseBanner<E, T> {

    private LinearLayout mDots;

    public BaseIndicatorBanner(Context context) {
        this(context, null, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View onCreateIndicator() {
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (6 * density);
        mDots = new LinearLayout(mContext);
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            mDots.addView(dot, lp);
        }
        return mDots;
    }

    @Override
    public void setCurrentIndicator(int position) {
        if (mDots == null) return;
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#88ffffff"));
            mDots.getChildAt(i).setBackground(dot);
        }
    }
}

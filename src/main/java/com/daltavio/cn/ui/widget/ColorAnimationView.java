package com.daltavio.cn.ui.widget;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A background whose colour follows a view pager: each page has a colour, and while the pages
 * scroll the colour blends from one to the next.
 */
public class ColorAnimationView extends View {

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private int[] colors = new int[0];
    private int pageCount;

    public ColorAnimationView(Context context) {
        super(context);
    }

    public ColorAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Follows the pager's first count pages with the colours (one a page). */
    public void bindViewPager(ViewPager pager, int count, int[] pageColors) {
        this.pageCount = count;
        this.colors = pageColors;
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int from = Math.min(position, Math.min(pageCount, colors.length) - 1);
                int to = Math.min(from + 1, Math.min(pageCount, colors.length) - 1);
                setBackgroundColor((Integer) evaluator.evaluate(positionOffset, colors[from], colors[to]));
            }
        });
    }
}

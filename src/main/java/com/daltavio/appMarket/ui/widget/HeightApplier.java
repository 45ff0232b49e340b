/*
 * Sets the ViewPager height to the part of the screen left over after the status bar, tab layout,
 * title bar and bottom bar.
 */
package com.daltavio.appMarket.ui.widget;

import android.widget.LinearLayout;

class HeightApplier implements Runnable {
    final HeightAdjuster adjuster;

    HeightApplier(HeightAdjuster adjuster) {
        this.adjuster = adjuster;
    }

    @Override
    public void run() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adjuster.scrollView.viewPager.getLayoutParams();
        // The heights are read when this runs, not when it was posted; for example 1920 - 60 - 120
        // - 150 - 100 = 1490 pixels.
        params.height = adjuster.height - adjuster.statusBarHeight - adjuster.scrollView.tabLayoutHeight
                - adjuster.scrollView.titlebarHeight - adjuster.scrollView.bottomHeight;
        adjuster.scrollView.viewPager.setLayoutParams(params);
    }
}

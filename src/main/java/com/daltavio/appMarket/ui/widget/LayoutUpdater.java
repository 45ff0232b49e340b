/*
 * Sizes the scroll view's ViewPager from the values a HeightAdjustTask carries.
 */
package com.daltavio.appMarket.ui.widget;

import android.widget.LinearLayout;

class LayoutUpdater implements Runnable {

    final HeightAdjustTask task;

    LayoutUpdater(HeightAdjustTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The cast requires the ViewPager's parent to be a LinearLayout; otherwise a
        // ClassCastException is thrown here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) task.scrollView.viewPager.getLayoutParams();
        // Example: screen 1920, tabs 120, offsets 100 and 150, status bar 60 gives 1490 px.
        layoutParams.height = task.screenHeight - task.scrollView.tabLayoutHeight - task.scrollView.topOffset - task.scrollView.bottomOffset - task.statusBarHeight;
        task.scrollView.viewPager.setLayoutParams(layoutParams);
    }
}

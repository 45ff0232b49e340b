/*
 * Holds the screen and status bar heights taken from a VideoDiscountScrollView and, when run,
 * posts a LayoutUpdater through that view so the ViewPager resize happens later.
 */
package com.daltavio.appMarket.ui.widget;

class HeightAdjustTask implements Runnable {

    final VideoDiscountScrollView scrollView;

    final int screenHeight;

    final int statusBarHeight;

    HeightAdjustTask(VideoDiscountScrollView scrollView, int screenHeight, int statusBarHeight) {
        this.scrollView = scrollView;
        this.screenHeight = screenHeight;
        this.statusBarHeight = statusBarHeight;
    }

    @Override
    public void run() {
        scrollView.post(new LayoutUpdater(this));
    }
}

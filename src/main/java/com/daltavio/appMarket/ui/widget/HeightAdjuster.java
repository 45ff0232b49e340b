/*
 * Runnable that carries the screen height and status bar height and, when run, posts a
 * HeightApplier to the scroll view, putting the ViewPager resize off for one more message-loop
 * pass.
 */
package com.daltavio.appMarket.ui.widget;

class HeightAdjuster implements Runnable {
    final ScrollViewExtend scrollView;
    final int height;
    final int statusBarHeight;

    HeightAdjuster(ScrollViewExtend scrollView, int height,
                   int statusBarHeight) {
        this.scrollView = scrollView;
        this.height = height;
        this.statusBarHeight = statusBarHeight;
    }

    @Override
    public void run() {
        scrollView.post(new HeightApplier(this));

    }

}

package com.daltavio.base.ui.widget;

import android.view.View;

/**
 * 控制每个按钮同一时间只能点击一次
 */

public abstract class OnMultiClickListener implements View.OnClickListener {
    // 两次点击按钮之间的点击间隔需大于500毫秒
    public static final int CLICK_INTERVAL_MS = 500;
    // 上次点击的时间
    private long lastClickTime = 0;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks within 500 ms of the last accepted click are ignored and do not reset the timer.
        // Each listener instance keeps its own timer, which every view using that instance shares.
        if (currentTimeMillis - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = currentTimeMillis;
            onMultiClick(v);
        }
    }

}

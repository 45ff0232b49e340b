/*
 * Callback interface receiving a SuperScrollView's current and previous horizontal and vertical
 * scroll offsets.
 */
package com.daltavio.appMarket.holder;

import com.daltavio.appMarket.ui.widget.SuperScrollView;

/**
 * 定义滚动回调接口
 */

public interface ScrollCallback {


    void onScrollChanged(SuperScrollView scrollView, int x, int y, int oldX, int oldY);

}

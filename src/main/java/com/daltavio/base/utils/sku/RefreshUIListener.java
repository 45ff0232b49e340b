package com.daltavio.base.utils.sku;

/**
 * 提供在点击规格的时候，刷新UI的监听器
 */
public interface RefreshUIListener {
    /**
     * 点击选择规格完毕，刷新UI的时候执行的操作
     */
    void onRefresh();
}

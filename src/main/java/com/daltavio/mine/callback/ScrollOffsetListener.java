/*
 * Callback through which a single integer scroll offset is reported to an implementer.
 */
package com.daltavio.mine.callback;

/**
 * 滚动偏移量回调
 */
public interface ScrollOffsetListener {

    void onOffsetChanged(int offset);

}

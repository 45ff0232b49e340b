// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by Maven):
// the layout as the listeners and headers see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the running refresh after the delay, in ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the running load-more after the delay, in ms. */
    RefreshLayout finishLoadMore(int delayed);
}

// Replacement for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served by Maven):
// what a header is given to reach the layout that holds it.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

public interface RefreshKernel {
    @NonNull
    RefreshLayout getRefreshLayout();
}

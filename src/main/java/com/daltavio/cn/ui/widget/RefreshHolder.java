package com.daltavio.cn.ui.widget;

import android.content.Context;

/**
 * The look of a FZSBGARefreshLayout's refresh: whether pulling past the end of the list loads
 * more.
 */
public class RefreshHolder {

    private final boolean loadMoreEnabled;

    public RefreshHolder(Context context, boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }
}

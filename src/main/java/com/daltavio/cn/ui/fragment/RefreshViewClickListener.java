package com.daltavio.cn.ui.fragment;

import android.view.View;

/**
 * The header of SoftUpdateFragment: loads the updatable apps again.
 */
class RefreshViewClickListener implements View.OnClickListener {

    private final SoftUpdateFragment fragment;

    RefreshViewClickListener(SoftUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showLoading(false);
        fragment.startDownload();
    }
}

package com.daltavio.cn.ui.fragment;

/**
 * Shows the download states on a SoftUpdateFragment (run on the main thread).
 */
class RefreshRunnable implements Runnable {

    private final SoftUpdateFragment fragment;

    RefreshRunnable(SoftUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshButtons();
    }
}

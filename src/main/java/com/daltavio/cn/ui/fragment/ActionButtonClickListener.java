package com.daltavio.cn.ui.fragment;

import android.view.View;

/**
 * The header's button of SoftUpdateFragment: the same as "一键更新".
 */
class ActionButtonClickListener implements View.OnClickListener {

    private final UpdateAllClickListener updateAll;

    ActionButtonClickListener(SoftUpdateFragment fragment) {
        updateAll = new UpdateAllClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        updateAll.onClick(v);
    }
}

package com.daltavio.base.utils.Interface;

import android.view.View;

/**
 * Told by a sticky tab bar what the page below did: a page was selected, or the bar should show
 * (item click) or hide (item long click).
 */
public interface StickyListener {
    void onPageSelected(int position);

    void onItemClick(int position, View view);

    void onItemLongClick(int position, View view);
}

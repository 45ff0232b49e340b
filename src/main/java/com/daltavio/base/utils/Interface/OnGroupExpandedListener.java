package com.daltavio.base.utils.Interface;

/**
 * Told which group of an expandable list was just expanded.
 */
public interface OnGroupExpandedListener {
    void onGroupExpanded(int groupPosition);
}

/*
 * Callback that receives the position of a group that was expanded.
 */
package com.daltavio.base.utils.Interface;

public interface ItemGroupExpandListener {
    void onGroupExpanded(int position);
}

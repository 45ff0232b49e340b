/*
 * Callback that receives the new int position when the index changes.
 */
package com.daltavio.base.utils.Interface;

public interface ItemOnClickListener {
    void onIndexChanged(int position);
}

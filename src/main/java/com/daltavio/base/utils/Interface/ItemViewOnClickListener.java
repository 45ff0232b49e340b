/*
 * Callback for item clicks that passes the clicked View and its position.
 */
package com.daltavio.base.utils.Interface;

import android.view.View;

public interface ItemViewOnClickListener {
    void onItemClick(View v, int pos);
}

/*
 * Read-only view of the pinned header's adapter position and touch area.
 */
package com.daltavio.base.ui.widget.pinnedheader;

import android.graphics.Rect;

public interface PinnedHeader {
    int getHeaderPosition();
    Rect getHeaderRect();
}

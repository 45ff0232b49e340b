/*
 * Puts a fixed left gap before every list item except the one at position 0, so the gaps fall only
 * between items.
 */
package com.daltavio.base.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LeftSpaceDecoration extends RecyclerView.ItemDecoration {

    private int leftSpace;

    public LeftSpaceDecoration(int leftSpace) {
        this.leftSpace = leftSpace;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(parent.getChildPosition(view) != 0 ) {
            outRect.left = leftSpace;
        }
    }
}

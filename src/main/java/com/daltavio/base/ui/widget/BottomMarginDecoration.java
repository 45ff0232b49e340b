/*
 * Gives every list item a bottom offset of 21 in AutoUtils percent-width units, with no offset on
 * the other three sides.
 */
package com.daltavio.base.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;

public class BottomMarginDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0,0,
                0, AutoUtils.getPercentWidthSize(21));
    }

}

/*
 * Gives every list item left and right offsets of 20 in AutoUtils percent-width units, with no top
 * or bottom offset.
 */
package com.daltavio.base.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.autolayout.utils.AutoUtils;

public class SideMarginDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(AutoUtils.getPercentWidthSize(20), 0,
                AutoUtils.getPercentWidthSize(20), AutoUtils.getPercentWidthSize(0));
    }

}

package com.daltavio.base.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.entity.base.NavChildsEntity;

/**
 * The picture section at the bottom of the Mine tab (css bottomPic): the entry's children as a
 * banner whose clicks carry locationOrigin for the statistics.
 */
public class BottomPicAdapter extends BannerAdapter3 {

    public BottomPicAdapter(Context context, NavChildsEntity navigationEntity, LayoutHelper layoutHelper, int count, String locationOrigin) {
        super(context, layoutHelper, count, navigationEntity, locationOrigin);
    }
}

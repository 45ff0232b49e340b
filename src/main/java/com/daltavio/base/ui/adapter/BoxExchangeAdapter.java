package com.daltavio.base.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.entity.base.NavChildsEntity;

/**
 * The Mine tab's box exchange section (css boxDh), shown once a TV box is bound: the entry's
 * children (the exchanges the box offers) as a banner.
 */
public class BoxExchangeAdapter extends BannerAdapter3 {

    public BoxExchangeAdapter(Context context, NavChildsEntity navigationEntity, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper, count, navigationEntity, "");
    }
}

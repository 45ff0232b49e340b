package com.daltavio.base.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;
import com.daltavio.base.entity.base.NavChildsEntity;

/**
 * The Mine tab's box banner (css boxBanner), shown when no TV box is bound: the entry's
 * children as a banner whose clicks carry locationOrigin for the statistics.
 */
public class BoxBannerAdapter extends BannerAdapter3 {

    public BoxBannerAdapter(Context context, NavChildsEntity navigationEntity, LayoutHelper layoutHelper, int count, String locationOrigin) {
        super(context, layoutHelper, count, navigationEntity, locationOrigin);
    }
}

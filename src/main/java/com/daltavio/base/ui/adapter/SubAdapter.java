package com.daltavio.base.ui.adapter;

import android.content.Context;

import com.alibaba.android.vlayout.LayoutHelper;

/**
 * Base of the vlayout section adapters (one DelegateAdapter section each): the layout helper and
 * item count it is built with, and a view type per subclass, as BaseNavAdapter does.
 */
public class SubAdapter extends BaseNavAdapter {

    public SubAdapter(Context context, LayoutHelper layoutHelper, int count) {
        super(context, layoutHelper, count);
    }
}

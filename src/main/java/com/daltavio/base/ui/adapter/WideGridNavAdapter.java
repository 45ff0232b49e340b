package com.daltavio.base.ui.adapter;

import android.content.Context;

import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;

/**
 * The five-column tab grid ("TBDH1") at the top of the life home: smaller pictures, names below.
 */
public class WideGridNavAdapter extends NavGridAdapter {

    public WideGridNavAdapter(Context context, NavChildsEntity section) {
        super(context, section);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.nav_grid_small_item;
    }
}

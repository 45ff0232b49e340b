package com.daltavio.base.ui.adapter;

import android.content.Context;

import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;

/**
 * The privileged services of a section: picture, name and subtitle of each.
 */
public class NavTXFWItemAdapter extends NavGridAdapter {

    public NavTXFWItemAdapter(Context context, NavChildsEntity section) {
        super(context, section);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.nav_grid_service_item;
    }
}

package com.daltavio.base.ui.adapter;

import android.content.Context;

import com.daltavio.base.R;
import com.daltavio.base.entity.base.NavChildsEntity;

/**
 * The services of a service section (two columns): picture, name and, when showSubTitle, the
 * child's subtitle.
 */
public class NavHKFWItemAdapter extends NavGridAdapter {

    private final boolean showSubTitle;

    public NavHKFWItemAdapter(Context context, NavChildsEntity section, boolean showSubTitle) {
        super(context, section);
        this.showSubTitle = showSubTitle;
    }

    @Override
    protected int getItemLayoutId() {
        return showSubTitle ? R.layout.nav_grid_service_item : R.layout.nav_grid_icon_item;
    }
}

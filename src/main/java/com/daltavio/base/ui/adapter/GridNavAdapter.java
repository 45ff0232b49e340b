package com.daltavio.base.ui.adapter;

import android.content.Context;

import com.daltavio.base.entity.base.NavChildsEntity;

/**
 * The four-column entry grid ("GJDH1") at the top of the life home.
 */
public class GridNavAdapter extends NavGridAdapter {

    public GridNavAdapter(Context context, NavChildsEntity section) {
        super(context, section);
    }
}

package com.daltavio.base.ui.adapter;

import android.content.Context;

import com.daltavio.base.entity.base.NavChildsEntity;

import java.util.List;

/**
 * One page of a paged entry grid: the entries of page pageIndex (pageSize a page).
 */
public class NavPageItemAdapter extends NavGridAdapter {

    private final int pageIndex;
    private final int pageSize;

    public NavPageItemAdapter(Context context, List<NavChildsEntity> page, int pageIndex, int pageSize) {
        super(context, page);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /**
     * The entry's place in the whole section.
     */
    public int getSectionPosition(int position) {
        return pageIndex * pageSize + position;
    }
}

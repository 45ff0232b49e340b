/*
 * Loads one page of the must-have apps. setPage stores the paging values and start builds and runs
 * the command, so setPage must come first or both values go out as 0.
 */
package com.daltavio.cn.request;

import com.daltavio.cn.pojo.ResultBean.NecessaryResultBean;
import com.daltavio.cn.viewmodel.BaseViewModel;

/**
 * A page of the must-have apps.
 */
public class PageLoader extends BaseViewModel<NecessaryResultBean> {

    private int pageSize;
    private int index;

    public PageLoader setPage(int pageSize, int index) {
        this.pageSize = pageSize;
        this.index = index;
        return this;
    }

    public void start() {
        load(dataLayer.getNecessaryList(String.valueOf(index), String.valueOf(pageSize))).execute();
    }
}

/*
 * Loads a slice of a category's apps. setRange and setCategoryId store the request, and execute
 * builds the command from them and runs it at once.
 */
package com.daltavio.cn.request;

import com.daltavio.cn.pojo.ResultBean.SoftListApiResultBean;
import com.daltavio.cn.viewmodel.BaseViewModel;
import com.daltavio.cn.viewmodel.Command;

/**
 * A range of the apps of a category (from the given offset).
 */
public class SoftListRequest extends BaseViewModel<SoftListApiResultBean> {

    private int start;
    private int count;
    private String categoryId;

    public SoftListRequest setRange(int start, int count) {
        this.start = start;
        this.count = count;
        return this;
    }

    public SoftListRequest setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public void execute() {
        // The server gets a start and an end offset, not a count: start 20 with count 10 asks for
        // the range 20 to 30.
        Command command = load(dataLayer.getGameAppList("", String.valueOf(start), String.valueOf(start + count), categoryId, ""));
        command.execute();
    }
}

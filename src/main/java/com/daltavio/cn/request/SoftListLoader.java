package com.daltavio.cn.request;

import com.daltavio.cn.pojo.ResultBean.SoftListApiResultBean;
import com.daltavio.cn.viewmodel.BaseViewModel;

/**
 * A range of the apps of a prefecture (a themed section of the market, by its type).
 */
public class SoftListLoader extends BaseViewModel<SoftListApiResultBean> {

    private int start;
    private int count;
    private String type;

    public SoftListLoader setPage(int start, int count) {
        this.start = start;
        this.count = count;
        return this;
    }

    public SoftListLoader setType(String type) {
        this.type = type;
        return this;
    }

    public void load() {
        load(dataLayer.GetAppPrefectureList(String.valueOf(start), String.valueOf(start + count), type, "303", "")).execute();
    }
}

/*
 * Builds, without running, the command that loads the market's activity banners for the three
 * given arguments; the caller executes the returned Command.
 */
package com.daltavio.cn.presenter;

import com.daltavio.cn.pojo.ResultBean.ADApiResultBean;
import com.daltavio.cn.viewmodel.BaseViewModel;
import com.daltavio.cn.viewmodel.Command;

/**
 * The market's activities (its banner list).
 */
public class ActionPresenter extends BaseViewModel<ADApiResultBean> {

    public Command query(String first, String last, String classKey) {
        return load(dataLayer.getADList(first, last, classKey));
    }
}

/*
 * Wraps the reward request in a Command, and nothing is sent until execute is called.
 */
package com.daltavio.cn.viewmodel;

import com.daltavio.cn.pojo.ResultBean.LoginRewordResultBean;

/**
 * The gold a finished task earns.
 */
public class JifenViewModel extends BaseViewModel<LoginRewordResultBean> {

    public Command loadReward(String taskCode, String userId, String token) {
        // DataLayer takes userId before taskCode.
        return load(dataLayer.GetJiFenReword(userId, taskCode, token));
    }
}

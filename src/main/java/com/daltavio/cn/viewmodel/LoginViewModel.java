package com.daltavio.cn.viewmodel;

import com.daltavio.cn.pojo.ResultBean.LoginResultBean;

/**
 * Signing in with user name and password.
 */
public class LoginViewModel extends BaseViewModel<LoginResultBean> {

    public Command login(String userName, String password) {
        return load(dataLayer.login(userName, password));
    }
}

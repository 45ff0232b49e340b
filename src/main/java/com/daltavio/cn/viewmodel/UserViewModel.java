package com.daltavio.cn.viewmodel;

import com.daltavio.cn.pojo.ResultBean.UserGoldResultBean;

/**
 * The signed-in user's gold and experience.
 */
public class UserViewModel extends BaseViewModel<UserGoldResultBean> {

    public Command loadGold(String token) {
        return load(dataLayer.getUserGold(token));
    }
}

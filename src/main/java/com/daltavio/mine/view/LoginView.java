/*
 * Login screen callbacks. getActivity returns the concrete LoginActivity, and the other methods
 * report SMS sending, the login outcome, data to display and the loading state.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;
import com.daltavio.mine.ui.activity.LoginActivity;

/**
 * 类说明 : LoginView
 */
public interface LoginView {
    LoginActivity getActivity();

    void onSmsSent(SendSMSEntity data); //下发短信

    void onResult(boolean isOk,String message); //操作结果(登录结果)

    void showData(Object data); //数据展示

    void hideLoading();

    ACProgressFlower getLoadingDialog();
}

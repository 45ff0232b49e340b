/*
 * Callback contract through which account flows report back to the screen. These flows cover SMS
 * code delivery, registration, login or binding, recommendation, generic results and request
 * errors. getLoadingDialog gives the caller access to the screen's progress dialog, so the caller
 * can show or dismiss it around requests.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.base.RecommendResult;
import com.daltavio.base.entity.mine.RegisterResultEntity;
import com.daltavio.base.entity.mine.SMSResultBean;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.entity.mine.SmsSendResultBean;
import com.daltavio.base.ui.widget.ACProgress.ACProgressFlower;

/**
 * 通用账号业务抽象视图接口
 */
public interface AccountView {
    void onSmsSendResult(SmsSendResultBean result); //短信下发结果

    void onResult(boolean isOk,String message); //操作结果

    void onSmsResult(SMSResultBean result); //获取短信验证码结果

    void onRegister(RegisterResultEntity result); //注册/登陆/绑定

    void onRecommend(RecommendResult result); //推荐

    void onSmsSent(SendSMSEntity result); //下发短信

    void onSmsSendFailed(SendSMSEntity result); //接口请求成功无结果，短信下发失败

    void onError(Throwable e); //网络请求无结果

    ACProgressFlower getLoadingDialog();
}

/*
 * Callbacks a phone-binding view implements to receive results: one per request kind (bind,
 * unbind, app bind, app unbind, SMS) plus a shared network-failure callback.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.base.BindCodeResultBean;
import com.daltavio.base.entity.base.BindMobileResultBean;
import com.daltavio.base.entity.mine.SendSMSEntity;
import com.daltavio.base.entity.mine.UnbindCodeResultBean;

/**
 * 通用手机绑定抽象视图接口
 */
public interface BindMobileView {
    void onNetworkError(); //请求失败

    void onBindMobileResult(BindMobileResultBean result); //绑定

    /**
     * Shares the result type of the bind callback; the app unbind callback below uses its own
     * type.
     */
    void onUnbindMobileResult(BindMobileResultBean result); //解绑


    void onBindCode(BindCodeResultBean result); //app绑定

    void onUnbindCode(UnbindCodeResultBean result); //app解绑

    void onSmsSent(SendSMSEntity result); //下发短信
}

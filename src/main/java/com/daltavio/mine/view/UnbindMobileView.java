/*
 * Mobile-unbinding callbacks: the unbind result, an SMS failure that still carries its
 * SendSMSEntity, and a Throwable for failed requests.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.base.UnBindMobileResultEntity;
import com.daltavio.base.entity.mine.SendSMSEntity;

/**
 * 类说明 : UnbindMobileView
 */
public interface UnbindMobileView {
    void onUnbindMobile(UnBindMobileResultEntity result); //解绑
    void onSmsSendFailed(SendSMSEntity result); //接口请求成功无结果，短信下发失败
    void onError(Throwable e); //网络请求无结果
}

package com.daltavio.mine.view;

import com.daltavio.base.entity.mine.SendSMSEntity;

/**
 * 类说明 : 短信Listener
 * SmsCodeView
 */
public interface SmsCodeView {
    /**
     * Only the sent outcome; no failure callback is declared here.
     */
    void onSmsSent(SendSMSEntity result); //下发短信
}

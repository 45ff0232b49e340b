/*
 * Callbacks for email-based password handling: the email result and the SMS code sending result.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.mine.PsdByEmailEntity;
import com.daltavio.base.entity.mine.SendSMSEntity;

/**
 * 通用修改密码抽象视图接口
 */

public interface PsdEmailView {

    void onPsdByEmail(PsdByEmailEntity result); //修改密码

    void onSmsSent(SendSMSEntity result); //下发短信
}

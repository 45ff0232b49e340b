/*
 * Password-change callbacks: the change result, the SMS code sending result, and a signal to hide
 * loading.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.mine.ModifyPSWEntity;
import com.daltavio.base.entity.mine.SendSMSEntity;

/**
 * 通用修改密码抽象视图接口
 */

public interface ModifyPswView {

    void onModifyPsw(ModifyPSWEntity result); //修改密码

    void onSmsSent(SendSMSEntity result); //下发短信

    void hideLoading();
}

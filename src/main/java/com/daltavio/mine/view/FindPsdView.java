/*
 * Password-recovery callbacks: one for the sent SMS code and one for the account's bind-type
 * lookup result.
 */
package com.daltavio.mine.view;

import com.daltavio.base.entity.mine.FindPsdGetBindTypeEntity;
import com.daltavio.base.entity.mine.SendSMSEntity;

/**
 * 类说明 : 找回登录密码
 * FindPsdView
 */
public interface FindPsdView {
    void onSmsSent(SendSMSEntity result); //下发短信

    void onBindTypeResult(FindPsdGetBindTypeEntity result);

}

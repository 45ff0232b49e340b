package com.daltavio.appMarket.entity;

import com.daltavio.base.entity.base.ExtEntity;

/**
 * The extra data of a video-membership order: the account to charge and its phone number.
 */
public class VideoEXTEntity extends ExtEntity {

    private String account;
    private String phoneNum;

    public String getAccount() {
        return account;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}

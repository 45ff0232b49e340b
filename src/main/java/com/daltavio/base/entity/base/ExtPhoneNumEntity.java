/*
 * Extra order data carrying a single phone number string, null until set.
 */
package com.daltavio.base.entity.base;

public class ExtPhoneNumEntity extends ExtEntity {

    private String phoneNum;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}

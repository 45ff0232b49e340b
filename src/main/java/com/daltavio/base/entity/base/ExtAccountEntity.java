/*
 * Extra order data carrying a single account string, null until set.
 */
package com.daltavio.base.entity.base;

public class ExtAccountEntity extends ExtEntity {

    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}

/*
 * Extra order data with an account and a client id, both plain strings that stay null until their
 * setters run.
 */
package com.daltavio.base.entity.base;

public class ExtNormalEntity extends ExtEntity {

    private String account;
    private String clientId;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}

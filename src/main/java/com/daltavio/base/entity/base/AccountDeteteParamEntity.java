/*
 * Pairs an accountId with an operUserId; both are set by the constructor in that order and can be
 * replaced later through setters.
 */
package com.daltavio.base.entity.base;

public class AccountDeteteParamEntity {

    private String accountId;
    private String operUserId;

    /**
     * Both parameters are String, so swapping the two arguments still compiles.
     */
    public AccountDeteteParamEntity(String accountId, String operUserId) {
        this.accountId = accountId;
        this.operUserId = operUserId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getOperUserId() {
        return operUserId;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }
}

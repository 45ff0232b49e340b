/*
 * Holds an operUserId, a typeCode and an optional appAccount; the first two are set by the only
 * constructor.
 */
package com.daltavio.base.entity.base;

public class RechargeNumBoxParamEntity {

    private String operUserId;
    private String typeCode;
    /**
     * Not a constructor argument, so it stays null until setAppAccount is called.
     */
    private String appAccount;

    /**
     * The only constructor, so every instance gets a value, possibly null, for operUserId and
     * typeCode, and no no-argument form exists.
     */
    public RechargeNumBoxParamEntity(String operUserId, String typeCode) {
        this.operUserId = operUserId;
        this.typeCode = typeCode;
    }

    public String getOperUserId() {
        return operUserId;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getAppAccount() {
        return appAccount;
    }

    public void setAppAccount(String appAccount) {
        this.appAccount = appAccount;
    }
}

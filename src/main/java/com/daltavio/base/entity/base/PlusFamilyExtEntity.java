/*
 * Extends ExtEntity with an account, a client id and four contact fields. All six are plain
 * strings, stored and returned unchanged with no checks.
 */
package com.daltavio.base.entity.base;

/**
 * Plus家庭购
 */
public class PlusFamilyExtEntity extends ExtEntity {

    /**
     * 账户
     */
    private String account = "";
    /**
     * 渠道clientId
     */
    private String clientId = "";
    /**
     * 联系人
     */
    private String CONTACT_USER;
    /**
     * 联系电话
     */
    private String CONTACT_PHONE;
    /**
     * 联系地址
     */
    private String CONTACT_ADDRESS;
    /**
     * 联系地址三级地区码
     */
    private String CONTACT_DISTRICT;


    /**
     * account and clientId start as empty strings, so their getters return "" rather than null
     * unless null is set explicitly.
     */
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

    /**
     * The four upper-case contact fields have no initial value, so unlike account their getters
     * return null until set.
     */
    public String getCONTACT_USER() {
        return CONTACT_USER;
    }

    public void setCONTACT_USER(String CONTACT_USER) {
        this.CONTACT_USER = CONTACT_USER;
    }

    public String getCONTACT_PHONE() {
        return CONTACT_PHONE;
    }

    public void setCONTACT_PHONE(String CONTACT_PHONE) {
        this.CONTACT_PHONE = CONTACT_PHONE;
    }

    public String getCONTACT_ADDRESS() {
        return CONTACT_ADDRESS;
    }

    public void setCONTACT_ADDRESS(String CONTACT_ADDRESS) {
        this.CONTACT_ADDRESS = CONTACT_ADDRESS;
    }

    public String getCONTACT_DISTRICT() {
        return CONTACT_DISTRICT;
    }

    public void setCONTACT_DISTRICT(String CONTACT_DISTRICT) {
        this.CONTACT_DISTRICT = CONTACT_DISTRICT;
    }
}

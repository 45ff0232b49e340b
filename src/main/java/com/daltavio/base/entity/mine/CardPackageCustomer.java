/*
 * Holds a card number, contact details and the strings code and key as independent get/set pairs;
 * each getter returns null until its setter runs.
 */
package com.daltavio.base.entity.mine;

/**
 * Without equals or hashCode overrides, two instances with identical fields stay distinct in sets
 * and maps.
 */
public class CardPackageCustomer {

    private String cardNo;
    private String code;
    private String contactAddress;
    private String contactDistrict;
    private String contactPhone;
    private String contactUser;
    private String key;

    /**
     * Returns the stored value as is, so null stays null, unlike CardData.getCardNo, which returns
     * the text "null".
     */
    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public String getContactDistrict() {
        return contactDistrict;
    }

    public void setContactDistrict(String contactDistrict) {
        this.contactDistrict = contactDistrict;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getContactUser() {
        return contactUser;
    }

    public void setContactUser(String contactUser) {
        this.contactUser = contactUser;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}

/*
 * Carries twelve String values for one account edit: the account's id, name and number, the
 * operating user, an identity card name and number, a travel number, a client id, and type and
 * subtype codes. Every field is filled by the single twelve-argument constructor and can be
 * replaced afterwards through its setter; nothing is validated or derived.
 */
package com.daltavio.base.entity.base;

public class AccountEditParamEntity {

    private String accountId;
    private String accountName;
    private String staffCode;
    private String operUserId;
    private String idCardName;
    private String idCardNo;
    private String travelNo;
    private String typeCode;
    private String accountNo;
    private String clientId;
    /**
     * subTypeCode and subTypeName are independent fields, so setting one does not update the
     * other; typeCode has no matching name field.
     */
    private String subTypeCode;
    private String subTypeName;

    /**
     * Values are stored purely by position, in the order accountId, accountName, staffCode,
     * operUserId, idCardName, idCardNo, travelNo, typeCode, accountNo, clientId, subTypeCode,
     * subTypeName; because all twelve are String, passing any two in swapped order still compiles
     * and silently puts each value in the other's field.
     */
    public AccountEditParamEntity(String accountId, String accountName, String staffCode, String operUserId, String idCardName, String idCardNo, String travelNo, String typeCode, String accountNo, String clientId, String subTypeCode, String subTypeName) {
        this.accountId = accountId;
        this.accountName = accountName;
        this.staffCode = staffCode;
        this.operUserId = operUserId;
        this.idCardName = idCardName;
        this.idCardNo = idCardNo;
        this.travelNo = travelNo;
        this.typeCode = typeCode;
        this.accountNo = accountNo;
        this.clientId = clientId;
        this.subTypeCode = subTypeCode;
        this.subTypeName = subTypeName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public void setStaffCode(String staffCode) {
        this.staffCode = staffCode;
    }

    public String getOperUserId() {
        return operUserId;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }

    public String getIdCardName() {
        return idCardName;
    }

    public void setIdCardName(String idCardName) {
        this.idCardName = idCardName;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getTravelNo() {
        return travelNo;
    }

    public void setTravelNo(String travelNo) {
        this.travelNo = travelNo;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getSubTypeCode() {
        return subTypeCode;
    }

    public void setSubTypeCode(String subTypeCode) {
        this.subTypeCode = subTypeCode;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }
}

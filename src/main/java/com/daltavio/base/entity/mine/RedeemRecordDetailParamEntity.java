/*
 * Groups four strings, login user id, login staff id, order id and ver, as one mutable request
 * object.
 */
package com.daltavio.base.entity.mine;

public class RedeemRecordDetailParamEntity {

    private String loginUserId;
    private String loginStaffId;
    private String orderId;
    /**
     * ver is a plain string stored as given; no format or range is enforced here, and it reads
     * null when unset.
     */
    private String ver;

    public String getLoginUserId() {
        return loginUserId;
    }

    public void setLoginUserId(String loginUserId) {
        this.loginUserId = loginUserId;
    }

    public String getLoginStaffId() {
        return loginStaffId;
    }

    public void setLoginStaffId(String loginStaffId) {
        this.loginStaffId = loginStaffId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getVer() {
        return ver;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }
}

/*
 * Collects the four string parameters of a request that enables point rewards: an auth type, a
 * client id, a user id and a voucher number, each null until set.
 */
package com.daltavio.base.entity.mine;

/**
 * 开启积分奖励接口参数
 */
public class OpenRewardRequestParam {

    private String authType;
    private String clientId;
    private String userId;
    private String rVoucherNo;

    public String getAuthType() {
        return authType;
    }

    public String getClientId() {
        return clientId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * These accessors keep the lowercase r after get and set, and bean introspection of
     * getrVoucherNo yields the property name rVoucherNo, which matches the field.
     */
    public String getrVoucherNo() {
        return rVoucherNo;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setrVoucherNo(String rVoucherNo) {
        this.rVoucherNo = rVoucherNo;
    }
}

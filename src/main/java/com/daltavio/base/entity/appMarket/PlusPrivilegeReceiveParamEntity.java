/*
 * Carries a receive request: an auth type, a user id, a send number, an extra text field and one
 * nested VoucherParam holding a key and a value. The nested object is built and set separately, so
 * a request where setVoucherParams was never called carries null there.
 */
package com.daltavio.base.entity.appMarket;

public class PlusPrivilegeReceiveParamEntity {

    private String authType;
    private String userId;
    private String sendNo;
    /**
     * Free text; no structure is checked here.
     */
    private String ext;
    /**
     * A single VoucherParam under a plural name. It holds one key and value pair, not a list, so
     * setting a second voucher replaces the first.
     */
    private VoucherParam voucherParams;

    public String getAuthType() {
        return authType;
    }

    public String getUserId() {
        return userId;
    }

    public String getSendNo() {
        return sendNo;
    }

    public String getExt() {
        return ext;
    }

    public VoucherParam getVoucherParams() {
        return voucherParams;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setSendNo(String sendNo) {
        this.sendNo = sendNo;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setVoucherParams(VoucherParam voucherParams) {
        this.voucherParams = voucherParams;
    }

    public static class VoucherParam {

        private String voucherKey;
        private String voucherValue;

        public String getVoucherKey() {
            return voucherKey;
        }

        public String getVoucherValue() {
            return voucherValue;
        }

        public void setVoucherKey(String voucherKey) {
            this.voucherKey = voucherKey;
        }

        public void setVoucherValue(String voucherValue) {
            this.voucherValue = voucherValue;
        }
    }
}

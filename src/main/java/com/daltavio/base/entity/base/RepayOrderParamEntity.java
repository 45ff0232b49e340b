/*
 * Pairs an order number with a PayInfo that holds an app id, a pay method code and sub code, and
 * two return URL strings. All values pass through setters and getters unchanged.
 */
package com.daltavio.base.entity.base;

public class RepayOrderParamEntity {

    private String orderNo;
    private PayInfo pay;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public PayInfo getPay() {
        return pay;
    }

    public void setPay(PayInfo pay) {
        this.pay = pay;
    }

    /**
     * An inner class, not static, so a PayInfo can only be made from an existing entity, as
     * entity.new PayInfo(), and each one keeps a hidden reference to that entity; setPay can still
     * attach it to a different entity.
     */
    public class PayInfo {

        private String appId;
        private String payMethodCode;
        private String payMethodSubCode;
        private String payReturnUrl;
        private String unpayReturnUrl;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getPayMethodCode() {
            return payMethodCode;
        }

        public void setPayMethodCode(String payMethodCode) {
            this.payMethodCode = payMethodCode;
        }

        public String getPayMethodSubCode() {
            return payMethodSubCode;
        }

        public void setPayMethodSubCode(String payMethodSubCode) {
            this.payMethodSubCode = payMethodSubCode;
        }

        public String getPayReturnUrl() {
            return payReturnUrl;
        }

        public void setPayReturnUrl(String payReturnUrl) {
            this.payReturnUrl = payReturnUrl;
        }

        public String getUnpayReturnUrl() {
            return unpayReturnUrl;
        }

        public void setUnpayReturnUrl(String unpayReturnUrl) {
            this.unpayReturnUrl = unpayReturnUrl;
        }
    }
}

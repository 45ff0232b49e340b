/*
 * Holds a payment outcome as strings: returnCode and returnMsg describe the result, tradeInfo
 * carries transaction details and reservedStr is kept aside. The public constants are the known
 * returnCode values; because they are strings, matching must use String equals.
 */
package com.huawei.entities;

/**
 * 支付结果
 */
public class PayResult {
    /**
     * 支付成功
     */
    public static final String PAY_SUCCESS  = "0";
    /**
     * 支付失败
     */
    public static final String PAY_FAIL     = "-1";
    /**
     * 支付取消
     */
    public static final String PAY_CANCEL   = "30000";
    /**
     * 参数错误
     */
    public static final String PAY_PARAM_ERROR = "30001";
    /**
     * 未知结果
     */
    public static final String PAY_UNKNOWN  = "30004";
    /**
     * 预留参数
     */
    private String reservedStr;
    /**
     * 付款结果
     */
    private String returnCode;
    /**
     * 付款结果信息
     */
    private String returnMsg;
    /**
     * 交易信息
     */
    private String tradeInfo;

    public String getReservedStr() {
        return reservedStr;
    }

    /**
     * Compare this against the PAY_ constants; a code outside them, or null when never set,
     * matches none of them.
     */
    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getTradeInfo() {
        return tradeInfo;
    }

    public void setReservedStr(String reservedStr) {
        this.reservedStr = reservedStr;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public void setReturnMsg(String returnMsg) {
        this.returnMsg = returnMsg;
    }

    public void setTradeInfo(String tradeInfo) {
        this.tradeInfo = tradeInfo;
    }
}

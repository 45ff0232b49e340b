/*
 * Read-only view of a finished trade: order identifiers, amount, currency, creation time, result,
 * payload and the signature data with its certificate DN. The class has getters only and no
 * constructor taking values. Its private fields can therefore be filled only by code inside the
 * class or by reflection-based deserialization; otherwise they stay at their defaults.
 */
package com.huawei.entities;

/**
 * 支付返回的交易信息。
 */
public class TradeInfo {
    private static final String TAG = "TradeInfo";
    /**
     * 证书DN
     */
    private String certDN;
    /**
     * 订单交易时间
     */
    private String createTime;
    /**
     * 交易币种
     */
    private String currency;

    /**
     * 商户号
     */
    private String mercNo;
    /**
     * 商户订单号
     */
    private String mercOrderNo;
    /**
     * 订单总金额
     */
    private long orderAmount;
    /**
     * payload信息
     */
    private String payLoad;
    /**
     * 签名
     */
    private String sign;
    /**
     * 签名算法
     */
    private String signType;
    /**
     *  华为支付平台订单号
     */
    private String sysTransOrderNo;
    /**
     * 交易小结
     */
    private String tradeSummary;
    /**
     * 订单交易结果
     */
    private String transOrderRst;

    public String getCertDN() {
        return certDN;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMercNo() {
        return mercNo;
    }

    public String getMercOrderNo() {
        return mercOrderNo;
    }

    /**
     * The amount is a long and reads 0 when the source data had no such field.
     */
    public long getOrderAmount() {
        return orderAmount;
    }

    public String getPayLoad() {
        return payLoad;
    }

    /**
     * Sign and signType are returned as received; nothing here checks them.
     */
    public String getSign() {
        return sign;
    }

    public String getSignType() {
        return signType;
    }

    public String getSysTransOrderNo() {
        return sysTransOrderNo;
    }

    public String getTradeSummary() {
        return tradeSummary;
    }

    public String getTransOrderRst() {
        return transOrderRst;
    }
}

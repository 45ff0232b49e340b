/*
 * Builds the parameter object for submitting an order by grouping coupons, card, order, client,
 * invoice, extra properties and commission payment into one graph of nested classes. getOrder,
 * getClient and Order.getOrderItems create their object on first access, so a caller can fill the
 * order by chaining getters. card, coupons, invoice and the commission payment stay null until a
 * setter supplies them. The nested classes are inner, non-static classes, so each instance needs
 * an enclosing one: Card, Coupon, Order, Client, Invoice and CommissionPay are created through a
 * SubmitOrderParamEntity, and OrderItem through an Order.
 */
package com.daltavio.base.entity.appMarket;

import com.daltavio.base.entity.base.ExtEntity;

import java.util.ArrayList;
import java.util.List;

public class SubmitOrderParamEntity {

    /**
     * "couponNo": "优惠券号码",
     * "couponType": "优惠券类型"
     */
    private List<Coupon> coupons;

    /**
     * "cardNo" : "电子卡的序列号"
     */
    private Card card;
    /**
     * "loginUserId" : "登录人",
     * "channelId" : "渠道ID",
     * "channelAccount" : "渠道账号",
     * "channelAccountType" : "渠道账号类型",
     * "fqNum" : "分期月份数",
     * "payReturnUrl" : "支付成功后同步回调地址",
     * "unpayReturnUrl" : "支付失败后同步回调地址",
     */
    private Order order;
    /**
     * "deviceId" : "设备id",
     * "clientVersionId" : "客户端版本",
     * "deviceCode" : "设备编码"
     */
    private Client client;
    /**
     * invoiceType : 发票性质
     * invoiceTitle : 发票抬头
     * invoiceTitleType : 发票抬头类型
     * norCode：  税号
     * receiveMobile : 收取发票信息的手机
     * receiveEmail : 收取发票信息的邮箱
     */

    private Invoice invoice;
    /**
     * otherProperties : 扩展参数
     */

    private String otherProperties;

    /**
     * 佣金支付参数
     * payPassword : 支付密码
     */

    private CommissionPay commisionPay;


    /**
     * Returns the stored list or null; unlike getOrder, no empty list is created here.
     */
    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    /**
     * Holds a single card number; getCard returns null until an instance is stored through
     * setCard.
     */
    public class Card {
        private String cardNo;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

    }

    /**
     * One coupon entry; several can go into the coupons list, each with its own number and type.
     */
    public class Coupon {
        private String couponNo;
        private String couponType;

        public String getCouponNo() {
            return couponNo;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public String getCouponType() {
            return couponType;
        }

        public void setCouponType(String couponType) {
            this.couponType = couponType;
        }

    }


    /**
     * Order details plus the item list; getOrder creates an empty instance the first time it is
     * read.
     */
    public class Order {
        private String loginUserId;
        private String channelId;
        private String channelAccount;
        private String channelAccountType;
        /**
         * payMethodCode and payMethodSubCode are stored like the other order strings, and fqNum is
         * kept as a String rather than a number.
         */
        private String payMethodCode;
        private String payMethodSubCode;
        private String fqNum;
        private String payReturnUrl;
        private String unpayReturnUrl;
        private String appId;
        private List<OrderItem> orderItems;

        public String getLoginUserId() {
            return loginUserId;
        }

        public void setLoginUserId(String loginUserId) {
            this.loginUserId = loginUserId;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelAccount() {
            return channelAccount;
        }

        public void setChannelAccount(String channelAccount) {
            this.channelAccount = channelAccount;
        }

        public String getChannelAccountType() {
            return channelAccountType;
        }

        public void setChannelAccountType(String channelAccountType) {
            this.channelAccountType = channelAccountType;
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

        public String getFqNum() {
            return fqNum;
        }

        public void setFqNum(String fqNum) {
            this.fqNum = fqNum;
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

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        /**
         * Creates and stores an empty ArrayList on first read, so items added to the returned list
         * become part of this order. After setOrderItems(null), the next call starts a fresh empty
         * list.
         */
        public List<OrderItem> getOrderItems() {
            if (orderItems == null) {
                orderItems = new ArrayList<>();
            }
            return orderItems;
        }

        public void setOrderItems(List<OrderItem> orderItems) {
            this.orderItems = orderItems;
        }

        /**
         * Inner class of Order, so an item is created as order.new OrderItem() and keeps a
         * reference to that Order.
         */
        public class OrderItem {
            private String skuId;
            private String channelSkuId;
            /**
             * Quantity as a primitive int, 0 until setNum is called.
             */
            private int num;
            private ExtEntity ext;

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getChannelSkuId() {
                return channelSkuId;
            }

            public void setChannelSkuId(String channelSkuId) {
                this.channelSkuId = channelSkuId;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public ExtEntity getExt() {
                return ext;
            }

            public void setExt(ExtEntity ext) {
                this.ext = ext;
            }

        }

    }

    /**
     * Device and client version data; getClient creates an empty one on first read.
     */
    public class Client {
        private String deviceId;
        private String clientVersionId;
        private String deviceCode;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getClientVersionId() {
            return clientVersionId;
        }

        public void setClientVersionId(String clientVersionId) {
            this.clientVersionId = clientVersionId;
        }

        public String getDeviceCode() {
            return deviceCode;
        }

        public void setDeviceCode(String deviceCode) {
            this.deviceCode = deviceCode;
        }

    }


    /**
     * Invoice fields, all strings; getInvoice returns null until setInvoice stores one.
     */
    public class Invoice {
        private String invoiceType;
        private String invoiceTitle;
        private String invoiceTitleType;
        private String norCode;
        private String receiveMobile;
        private String receiveEmail;

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(String invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getInvoiceTitleType() {
            return invoiceTitleType;
        }

        public void setInvoiceTitleType(String invoiceTitleType) {
            this.invoiceTitleType = invoiceTitleType;
        }

        public String getNorCode() {
            return norCode;
        }

        public void setNorCode(String norCode) {
            this.norCode = norCode;
        }

        public String getReceiveMobile() {
            return receiveMobile;
        }

        public void setReceiveMobile(String receiveMobile) {
            this.receiveMobile = receiveMobile;
        }

        public String getReceiveEmail() {
            return receiveEmail;
        }

        public void setReceiveEmail(String receiveEmail) {
            this.receiveEmail = receiveEmail;
        }


    }

    /**
     * payPassword : 支付密码
     */

    public class CommissionPay {
        private String payPassword;

        public String getPayPassword() {
            return payPassword;
        }

        public void setPayPassword(String payPassword) {
            this.payPassword = payPassword;
        }
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    /**
     * Extension parameters are carried as a single String, not a map, so any structure inside it
     * is up to the caller.
     */
    public String getOtherProperties() {
        return otherProperties;
    }

    public void setOtherProperties(String otherProperties) {
        this.otherProperties = otherProperties;
    }

    public Client getClient() {
        // Creates the Client lazily and keeps it, so repeated calls return the same instance and
        // setClient(null) leads to a new empty one on the next read.
        if (client == null) {
            client = new Client();
        }
        return client;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public Order getOrder() {
        // Same lazy creation as getClient; setOrder replaces the whole Order, including its items.
        if (order == null) {
            order = new Order();
        }
        return order;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * Backed by the field named commisionPay, which is the name to search for when tracing this
     * value.
     */
    public CommissionPay getCommissionPay() {
        return commisionPay;
    }

    public void setCommissionPay(CommissionPay commisionPay) {
        this.commisionPay = commisionPay;
    }

}

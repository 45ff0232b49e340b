/*
 * Bundles eight text fields for an invoice request, filled all at once by the constructor and
 * readable or replaceable through accessors. Declaring this constructor removes the implicit
 * no-argument one, so every instance needs all eight values up front.
 */
package com.daltavio.base.entity.box;

/**
 * Request body for making an invoice of box orders; a personal title sends no tax code.
 */
public class MakeBoxInvoiceParam {

    private String email;
    private String invoiceTitle;
    private String invoiceTitleType;
    private String invoiceType;
    private String mobile;
    private String orderId;
    /**
     * May be passed as null, since the constructor stores whatever it gets without checks.
     */
    private String taxCode;
    private String operUserId;

    /**
     * All parameters are positional strings, so swapping two of them, such as invoiceTitle and
     * invoiceTitleType, still compiles. The order is email, title, title type, invoice type,
     * mobile, order id, tax code, operator user id.
     */
    public MakeBoxInvoiceParam(String email, String invoiceTitle, String invoiceTitleType, String invoiceType, String mobile, String orderId, String taxCode, String operUserId) {
        this.email = email;
        this.invoiceTitle = invoiceTitle;
        this.invoiceTitleType = invoiceTitleType;
        this.invoiceType = invoiceType;
        this.mobile = mobile;
        this.orderId = orderId;
        this.taxCode = taxCode;
        this.operUserId = operUserId;
    }

    public String getEmail() {
        return email;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceTitleType() {
        return invoiceTitleType;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public String getOperUserId() {
        return operUserId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public void setInvoiceTitleType(String invoiceTitleType) {
        this.invoiceTitleType = invoiceTitleType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public void setOperUserId(String operUserId) {
        this.operUserId = operUserId;
    }
}

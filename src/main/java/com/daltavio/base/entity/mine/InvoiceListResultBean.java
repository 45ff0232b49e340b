/*
 * Holds a list reply made of a success flag and a list of Data entries, each an invoice profile of
 * ten strings. The outer setter keeps the given list reference and the getter returns it, so the
 * list is shared and may be null. Each Data is built whole by a ten-argument constructor and can
 * be edited afterwards through its setters.
 */
package com.daltavio.base.entity.mine;

import java.util.List;

public class InvoiceListResultBean {

    private boolean success;
    private List<Data> datas;

    /**
     * The success flag is read through getSuccess here rather than isSuccess.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<Data> getDatas() {
        return datas;
    }

    public void setDatas(List<Data> datas) {
        this.datas = datas;
    }

    public static class Data {

        private String address;
        private String bankAcct;
        private String bankName;
        private String id;
        private String invoiceType;
        private String invoiceUserName;
        private String invoiceUserType;
        private String mailAddr;
        private String phone;
        /**
         * Every value, including id, phone and taxCode, is kept as text with no format check, and
         * nothing requires the bank fields to be filled for any invoiceType.
         */
        private String taxCode;

        /**
         * The ten parameters are all strings, so their order must match the order shown: address,
         * bankAcct, bankName, id, invoiceType, invoiceUserName, invoiceUserType, mailAddr, phone,
         * taxCode. Swapping two, such as phone and taxCode, still compiles and stores each in the
         * other's field. Declaring this constructor also means Data has no no-argument
         * constructor.
         */
        public Data(String address, String bankAcct, String bankName, String id, String invoiceType, String invoiceUserName, String invoiceUserType, String mailAddr, String phone, String taxCode) {
            this.address = address;
            this.bankAcct = bankAcct;
            this.bankName = bankName;
            this.id = id;
            this.invoiceType = invoiceType;
            this.invoiceUserName = invoiceUserName;
            this.invoiceUserType = invoiceUserType;
            this.mailAddr = mailAddr;
            this.phone = phone;
            this.taxCode = taxCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBankAcct() {
            return bankAcct;
        }

        public void setBankAcct(String bankAcct) {
            this.bankAcct = bankAcct;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public String getInvoiceUserName() {
            return invoiceUserName;
        }

        public void setInvoiceUserName(String invoiceUserName) {
            this.invoiceUserName = invoiceUserName;
        }

        public String getInvoiceUserType() {
            return invoiceUserType;
        }

        public void setInvoiceUserType(String invoiceUserType) {
            this.invoiceUserType = invoiceUserType;
        }

        public String getMailAddr() {
            return mailAddr;
        }

        public void setMailAddr(String mailAddr) {
            this.mailAddr = mailAddr;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTaxCode() {
            return taxCode;
        }

        public void setTaxCode(String taxCode) {
            this.taxCode = taxCode;
        }
    }
}

/*
 * Describes a payment method with an id, a name, a selection flag and a list of sub-methods, each
 * sub-method carrying a logo, id, name, and a remark with its color. Both classes implement
 * Serializable, so a method and its sub-methods can be serialized together, provided the List
 * object assigned is itself serializable.
 */
package com.daltavio.base.entity.appMarket;

import java.io.Serializable;
import java.util.List;

public class PayMethodList implements Serializable {

    /**
     * Id and name start as "" so an unset value reads as empty text rather than null, though a
     * setter can still store null.
     */
    private String paymentMethodId = "";
    private String paymentMethodName = "";
    /**
     * Selection starts false. setChecked changes only this entry, so nothing here keeps other
     * methods in a list unchecked.
     */
    private boolean isChecked;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it are
     * seen here.
     */
    private List<PaySubMethodList> paySubMethodList;

    public List<PaySubMethodList> getPaySubMethodList() {
        return paySubMethodList;
    }

    public String getPaymentMethodId() {
        return paymentMethodId;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setPaySubMethodList(List<PaySubMethodList> paySubMethodList) {
        this.paySubMethodList = paySubMethodList;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPaymentMethodName(String paymentMethodName) {
        this.paymentMethodName = paymentMethodName;
    }


    public static class PaySubMethodList implements Serializable{
        /**
         * As in the outer class, logo, id and name default to "", while remark and remarkColor
         * stay null when unset.
         */
        private String paymentMethodLogo = "";
        private String paymentSubMethodId = "";
        private String paymentSubMethodName = "";
        private String remark;
        private String remarkColor;

        public String getPaymentMethodLogo() {
            return paymentMethodLogo;
        }

        public String getPaymentSubMethodId() {
            return paymentSubMethodId;
        }

        public String getPaymentSubMethodName() {
            return paymentSubMethodName;
        }

        public String getRemark() {
            return remark;
        }

        public String getRemarkColor() {
            return remarkColor;
        }

        public void setPaymentMethodLogo(String paymentMethodLogo) {
            this.paymentMethodLogo = paymentMethodLogo;
        }

        public void setPaymentSubMethodId(String paymentSubMethodId) {
            this.paymentSubMethodId = paymentSubMethodId;
        }

        public void setPaymentSubMethodName(String paymentSubMethodName) {
            this.paymentSubMethodName = paymentSubMethodName;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setRemarkColor(String remarkColor) {
            this.remarkColor = remarkColor;
        }
    }
}

/*
 * Carries a list of payment methods as a two-level tree. The result holds a success flag, error
 * fields, a record count and a list of DatasBean, and each DatasBean holds a name, an id and a
 * list of PaySubMethodListBean entries. Nothing here fills or checks the values. Each getter
 * returns exactly what its setter last stored, or null, false or 0 if it was never set.
 */
package com.daltavio.base.entity.base;

import java.util.List;

public class PayMethodsResultEntity {

    private boolean success;
    private String errorCode;
    private String errorMessage;
    /**
     * Stored apart from datas, and no code here keeps it equal to datas.size(); a count of 3 set
     * beside a two-item list stays 3.
     */
    private int recordCount;
    private List<DatasBean> datas;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by every
     * holder of this entity; it is null until setDatas is called.
     */
    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * Declared static, so an instance can be created without an enclosing PayMethodsResultEntity.
     */
    public static class DatasBean {

        private String paymentMethodName;
        private String paymentMethodId;
        private List<PaySubMethodListBean> paySubMethodList;

        public String getPaymentMethodName() {
            return paymentMethodName;
        }

        public void setPaymentMethodName(String paymentMethodName) {
            this.paymentMethodName = paymentMethodName;
        }

        public String getPaymentMethodId() {
            return paymentMethodId;
        }

        public void setPaymentMethodId(String paymentMethodId) {
            this.paymentMethodId = paymentMethodId;
        }

        public List<PaySubMethodListBean> getPaySubMethodList() {
            return paySubMethodList;
        }

        public void setPaySubMethodList(List<PaySubMethodListBean> paySubMethodList) {
            this.paySubMethodList = paySubMethodList;
        }

        /**
         * Each entry carries five string fields, all null until set, and holds no link back to the
         * DatasBean that lists it.
         */
        public static class PaySubMethodListBean {

            private String paymentSubMethodName;
            private String paymentSubMethodId;
            private String remark;
            private String remarkColor;
            private String paymentMethodLogo;

            public String getPaymentSubMethodName() {
                return paymentSubMethodName;
            }

            public void setPaymentSubMethodName(String paymentSubMethodName) {
                this.paymentSubMethodName = paymentSubMethodName;
            }

            public String getPaymentSubMethodId() {
                return paymentSubMethodId;
            }

            public void setPaymentSubMethodId(String paymentSubMethodId) {
                this.paymentSubMethodId = paymentSubMethodId;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getRemarkColor() {
                return remarkColor;
            }

            public void setRemarkColor(String remarkColor) {
                this.remarkColor = remarkColor;
            }

            public String getPaymentMethodLogo() {
                return paymentMethodLogo;
            }

            public void setPaymentMethodLogo(String paymentMethodLogo) {
                this.paymentMethodLogo = paymentMethodLogo;
            }
        }
    }
}

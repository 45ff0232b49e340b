/*
 * Holds a reward result: a success flag, a String error code and message, and a DatasBean carrying
 * a commission amount and a show value, all stored as given.
 */
package com.daltavio.base.entity.appMarket;

public class RewardResultBean {


    private DatasBean datas;
    private String errorCode;
    private String errorMessage;
    /**
     * Primitive, so it is false until setSuccess runs. datas may still be null when success is
     * true, since nothing links them.
     */
    private boolean success;

    public DatasBean getDatas() {
        return datas;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDatas(DatasBean datas) {
        this.datas = datas;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DatasBean {

        private String commissionAmount;
        /**
         * show is a String, not a boolean, so any flag check on it has to compare text.
         */
        private String show;

        public String getCommissionAmount() {
            return commissionAmount;
        }

        public String getShow() {
            return show;
        }

        public void setCommissionAmount(String commissionAmount) {
            this.commissionAmount = commissionAmount;
        }

        public void setShow(String show) {
            this.show = show;
        }
    }
}
